/*
 * Connects each view field of a KZAdapter.KZHolder to its child view in one inflated row, and
 * later releases those references. The constructor finds every view by resource id through
 * Utils.findRequiredViewAsType. That call throws an exception naming the field if a view is absent
 * or has another type. unbind sets the same fields and the stored target to null, so the holder no
 * longer points at the row's views.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class KZAdapter$KZHolder_ViewBinding<T extends KZAdapter.KZHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread. source is the row's root view, and each lookup searches its
   * subtree, so all sixteen ids must exist in that layout.
   */
  @UiThread
  public KZAdapter$KZHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.orderIv = Utils.findRequiredViewAsType(source, R.id.order_iv, "field 'orderIv'", ImageView.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.platformTv = Utils.findRequiredViewAsType(source, R.id.platform_tv, "field 'platformTv'", TextView.class);
    target.wellNumTv = Utils.findRequiredViewAsType(source, R.id.well_num_tv, "field 'wellNumTv'", TextView.class);
    target.updateDateTv = Utils.findRequiredViewAsType(source, R.id.update_date_tv, "field 'updateDateTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.adeptTv = Utils.findRequiredViewAsType(source, R.id.adept_tv, "field 'adeptTv'", TextView.class);
    target.rightContentLayout = Utils.findRequiredViewAsType(source, R.id.right_content_layout, "field 'rightContentLayout'", LinearLayout.class);
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", RelativeLayout.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_RecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
  }

  /**
   * A second call throws IllegalStateException because the first leaves target null. An override
   * must call this method so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderIv = null;
    target.selectIv = null;
    target.leftLayout = null;
    target.companyTv = null;
    target.areaTv = null;
    target.platformTv = null;
    target.wellNumTv = null;
    target.updateDateTv = null;
    target.remarkTv = null;
    target.contentLayout = null;
    target.nameTv = null;
    target.adeptTv = null;
    target.rightContentLayout = null;
    target.deleteIv = null;
    target.rightLayout = null;
    target.itemRecyclerView = null;

    // Clearing target last is what lets the null check above detect a repeated unbind.
    this.target = null;
  }
}

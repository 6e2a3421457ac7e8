/*
 * Binds the twelve views of an allocation list row into the holder's fields and clears them again
 * on unbind. The constructor looks each view up by id under the row's root view, checks its type
 * and stores it on the target. unbind nulls the same fields and drops the target, so it can run
 * only once per binding.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class AllotListAdapter$AllotListHolder_ViewBinding<T extends AllotListAdapter.AllotListHolder> implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public AllotListAdapter$AllotListHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the quoted field name is only used in that error message.
    target.allotIv = Utils.findRequiredViewAsType(source, R.id.allot_iv, "field 'allotIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
    target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
    target.clientSmTv = Utils.findRequiredViewAsType(source, R.id.client_sm_tv, "field 'clientSmTv'", TextView.class);
    target.outAddressTv = Utils.findRequiredViewAsType(source, R.id.out_address_tv, "field 'outAddressTv'", TextView.class);
    target.inAddressTv = Utils.findRequiredViewAsType(source, R.id.in_address_tv, "field 'inAddressTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.foldIv = Utils.findRequiredViewAsType(source, R.id.fold_iv, "field 'foldIv'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here because the first one already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each view reference is nulled so the holder stops holding views once unbound.
    target.allotIv = null;
    target.titleTv = null;
    target.snTv = null;
    target.pnTv = null;
    target.clientSmTv = null;
    target.outAddressTv = null;
    target.inAddressTv = null;
    target.contentLayout = null;
    target.statusTv = null;
    target.nameTv = null;
    target.foldIv = null;
    target.rightLayout = null;

    this.target = null;
  }
}

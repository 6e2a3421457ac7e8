/*
 * Binds the quoted-price fragment's view fields to views found by id under a given root view, and
 * clears them again. The constructor fills all five fields and unbind sets them back to null.
 * unbind may run only once per binding.
 */
package com.pelvonor.app.ui.fragment.mainSearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchQuotedPriceFragment_ViewBinding<T extends SearchQuotedPriceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchQuotedPriceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type, so a
    // layout lacking any of these ids fails here rather than later.
    target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_RecyclerView, "field 'orderRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'noDataIv'", ImageView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.mNoDataLt = Utils.findRequiredViewAsType(source, R.id.no_data_lt, "field 'mNoDataLt'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderRecyclerView = null;
    target.refreshLayout = null;
    target.noDataIv = null;
    target.noDataTv = null;
    target.mNoDataLt = null;

    // Dropping the reference marks the binding as cleared for the check above.
    this.target = null;
  }
}

/*
 * Butter Knife binder for OrderBatchOperation3Fragment. The constructor finds each required view
 * in the source view, casts it and assigns it to the fragment's package-visible fields. It also
 * sends clicks on the four action views to onViewClicked. unbind clears those fields, removes the
 * listeners and drops target, after which a second unbind is rejected.
 */
package com.pelvonor.app.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonor.app.R;
import com.pelvonor.app.widget.swipe.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderBatchOperation3Fragment_ViewBinding<T extends OrderBatchOperation3Fragment> implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * This field and the three below keep each clickable view, so unbind can remove its listener
   * after the fragment's fields are cleared.
   */
  private View view2131231218;

  private View view2131230801;

  private View view2131231186;

  private View view2131231276;

  @UiThread
  public OrderBatchOperation3Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view has another type. The quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_RecyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'noDataIv'", ImageView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noDataLt = Utils.findRequiredViewAsType(source, R.id.no_data_lt, "field 'noDataLt'", RelativeLayout.class);
    // Lookup and cast are split here because the uncast view is also kept for its listener.
    view = Utils.findRequiredView(source, R.id.select_all_iv, "field 'selectAllIv' and method 'onViewClicked'");
    target.selectAllIv = Utils.castView(view, R.id.select_all_iv, "field 'selectAllIv'", ImageView.class);
    view2131231218 = view;
    // Butter Knife's DebouncingOnClickListener suppresses repeated clicks in quick succession, so
    // a rapid double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectCountTv = Utils.findRequiredViewAsType(source, R.id.select_count_tv, "field 'selectCountTv'", TextView.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_sign_layout, "field 'cancelSignLayout' and method 'onViewClicked'");
    target.cancelSignLayout = Utils.castView(view, R.id.cancel_sign_layout, "field 'cancelSignLayout'", RelativeLayout.class);
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_return_layout, "field 'salesReturnLayout' and method 'onViewClicked'");
    target.salesReturnLayout = Utils.castView(view, R.id.sales_return_layout, "field 'salesReturnLayout'", RelativeLayout.class);
    view2131231186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_layout, "field 'sureLayout' and method 'onViewClicked'");
    target.sureLayout = Utils.castView(view, R.id.sure_layout, "field 'sureLayout'", RelativeLayout.class);
    view2131231276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.noDataIv = null;
    target.noDataTv = null;
    target.noDataLt = null;
    target.selectAllIv = null;
    target.selectCountTv = null;
    target.selectLayout = null;
    target.leftLayout = null;
    target.cancelSignLayout = null;
    target.salesReturnLayout = null;
    target.sureLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;

    this.target = null;
  }
}

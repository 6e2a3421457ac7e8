/*
 * Connects the fields and click handler of OrderBatchOperation2Fragment to views in its layout,
 * and detaches them again. The constructor looks up each view by id, casts it and stores it in the
 * target. The select-all icon and the sign button also get click listeners that forward to
 * onViewClicked. unbind reverses all of this and can succeed only once, since a second call
 * throws.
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

public class OrderBatchOperation2Fragment_ViewBinding<T extends OrderBatchOperation2Fragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131231218;

  private View view2131231236;

  @UiThread
  public OrderBatchOperation2Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws, naming the field, if an id is missing from the layout or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_RecyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'noDataIv'", ImageView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noDataLt = Utils.findRequiredViewAsType(source, R.id.no_data_lt, "field 'noDataLt'", RelativeLayout.class);
    // Found first and cast separately because the same view also receives a click listener.
    view = Utils.findRequiredView(source, R.id.select_all_iv, "field 'selectAllIv' and method 'onViewClicked'");
    target.selectAllIv = Utils.castView(view, R.id.select_all_iv, "field 'selectAllIv'", ImageView.class);
    view2131231218 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectCountTv = Utils.findRequiredViewAsType(source, R.id.select_count_tv, "field 'selectCountTv'", TextView.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_layout, "field 'signLayout' and method 'onViewClicked'");
    target.signLayout = Utils.castView(view, R.id.sign_layout, "field 'signLayout'", RelativeLayout.class);
    view2131231236 = view;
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
    // A second unbind fails here instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.noDataIv = null;
    target.noDataTv = null;
    target.noDataLt = null;
    target.selectAllIv = null;
    target.selectCountTv = null;
    target.selectLayout = null;
    target.signLayout = null;

    // Removing the listeners stops the views from holding onto the fragment after unbinding.
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231236.setOnClickListener(null);
    view2131231236 = null;

    this.target = null;
  }
}

/*
 * Connects an OrderBatchOperation4Fragment to its layout. The constructor looks up twelve views in
 * the source hierarchy by id and stores them in the fragment's fields. Four of those views also
 * get click listeners that forward to the fragment's onViewClicked, and they are kept in this
 * object so unbind can later detach their listeners. unbind may run only once, and afterwards all
 * of the fragment's bound view fields are null.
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

public class OrderBatchOperation4Fragment_ViewBinding<T extends OrderBatchOperation4Fragment> implements Unbinder {
  /**
   * Null once unbind has run, which is how unbind detects a second call.
   */
  protected T target;

  /**
   * Same view as target.selectAllIv, held separately because unbind nulls the fragment's field
   * before removing this view's listener.
   */
  private View selectAllIvView;

  private View cancelSureLayoutView;

  private View resaleRecoveryLayoutView;

  private View recyclingOldLayoutView;

  /**
   * A missing id or a view of the wrong class makes the lookup throw, with the quoted field
   * description in the message, so the layout must keep all twelve ids with these view types.
   */
  @UiThread
  public OrderBatchOperation4Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_RecyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_iv, "field 'noDataIv'", ImageView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
    target.noDataLt = Utils.findRequiredViewAsType(source, R.id.no_data_lt, "field 'noDataLt'", RelativeLayout.class);
    // Looked up once as a plain View so the same object serves as the typed field, the reference
    // kept for unbind, and the click target.
    view = Utils.findRequiredView(source, R.id.select_all_iv, "field 'selectAllIv' and method 'onViewClicked'");
    target.selectAllIv = Utils.castView(view, R.id.select_all_iv, "field 'selectAllIv'", ImageView.class);
    selectAllIvView = view;
    // Clicks are swallowed until a re-enable task posted to the main thread runs, so a fast double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this handler; the fragment tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.selectCountTv = Utils.findRequiredViewAsType(source, R.id.select_count_tv, "field 'selectCountTv'", TextView.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_sure_layout, "field 'cancelSureLayout' and method 'onViewClicked'");
    target.cancelSureLayout = Utils.castView(view, R.id.cancel_sure_layout, "field 'cancelSureLayout'", RelativeLayout.class);
    cancelSureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resale_recovery_layout, "field 'resaleRecoveryLayout' and method 'onViewClicked'");
    target.resaleRecoveryLayout = Utils.castView(view, R.id.resale_recovery_layout, "field 'resaleRecoveryLayout'", RelativeLayout.class);
    resaleRecoveryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recycling_old_layout, "field 'recyclingOldLayout' and method 'onViewClicked'");
    target.recyclingOldLayout = Utils.castView(view, R.id.recycling_old_layout, "field 'recyclingOldLayout'", RelativeLayout.class);
    recyclingOldLayoutView = view;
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
    // A second unbind throws here, because the last step below clears target.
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
    target.cancelSureLayout = null;
    target.resaleRecoveryLayout = null;
    target.recyclingOldLayout = null;

    // Removing the listeners drops the anonymous classes' captured reference to the fragment.
    selectAllIvView.setOnClickListener(null);
    selectAllIvView = null;
    cancelSureLayoutView.setOnClickListener(null);
    cancelSureLayoutView = null;
    resaleRecoveryLayoutView.setOnClickListener(null);
    resaleRecoveryLayoutView = null;
    recyclingOldLayoutView.setOnClickListener(null);
    recyclingOldLayoutView = null;

    this.target = null;
  }
}

/*
 * Wires KZFilterActivity's views to its fields and its click handler. The constructor finds each
 * view by id in source, fails if a required view is missing or has the wrong type, stores it on
 * target, and sends debounced clicks from the eight clickable ids to onViewClicked. The clickable
 * views are also kept here so that unbind can detach their listeners. unbind may be called only
 * once.
 */
package com.pelvonor.app.ui.activity.kz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class KZFilterActivity_ViewBinding<T extends KZFilterActivity> implements Unbinder {
  /**
   * Cleared by unbind, and that null is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Each clickable view is kept only so unbind can remove its click listener.
   */
  private View backIvView;
  private View companyLayoutView;
  private View areaLayoutView;
  private View wellSectionIvView;
  private View timeStartTvView;
  private View timeEndTvView;
  private View resetTvView;
  private View commitTvView;

  /**
   * Must run on the UI thread. Views without a handler are bound with findRequiredViewAsType,
   * while clickable ones are found with findRequiredView and then cast, so the same View object
   * can also receive the listener.
   */
  @UiThread
  public KZFilterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Debounces repeated taps and then passes the tapped view to onViewClicked, where its id picks
    // the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain label that is only bound, with no listener attached.
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.company_layout, "field 'companyLayout' and method 'onViewClicked'");
    target.companyLayout = Utils.castView(view, R.id.company_layout, "field 'companyLayout'", LinearLayout.class);
    companyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout' and method 'onViewClicked'");
    target.areaLayout = Utils.castView(view, R.id.area_layout, "field 'areaLayout'", LinearLayout.class);
    areaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both edit texts are bound only; their text is read when the filter is committed.
    target.platformEt = Utils.findRequiredViewAsType(source, R.id.platform_et, "field 'platformEt'", EditText.class);
    target.wellNumberEt = Utils.findRequiredViewAsType(source, R.id.well_number_et, "field 'wellNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.well_section_iv, "field 'wellSectionIv' and method 'onViewClicked'");
    target.wellSectionIv = Utils.castView(view, R.id.well_section_iv, "field 'wellSectionIv'", ImageView.class);
    wellSectionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wellSectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.well_section_RecyclerView, "field 'wellSectionRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.time_start_tv, "field 'timeStartTv' and method 'onViewClicked'");
    target.timeStartTv = Utils.castView(view, R.id.time_start_tv, "field 'timeStartTv'", TextView.class);
    timeStartTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_end_tv, "field 'timeEndTv' and method 'onViewClicked'");
    target.timeEndTv = Utils.castView(view, R.id.time_end_tv, "field 'timeEndTv'", TextView.class);
    timeEndTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stateRecyclerView = Utils.findRequiredViewAsType(source, R.id.state_RecyclerView, "field 'stateRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reset_tv, "field 'resetTv' and method 'onViewClicked'");
    target.resetTv = Utils.castView(view, R.id.reset_tv, "field 'resetTv'", TextView.class);
    resetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field on the activity, then removes the listeners so the views no longer
   * point back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after a failed bind, is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.companyTv = null;
    target.companyLayout = null;
    target.areaTv = null;
    target.areaLayout = null;
    target.platformEt = null;
    target.wellNumberEt = null;
    target.wellSectionIv = null;
    target.wellSectionRecyclerView = null;
    target.timeStartTv = null;
    target.timeEndTv = null;
    target.stateRecyclerView = null;
    target.resetTv = null;
    target.commitTv = null;

    // The views are still held at this point, which is why the fields are cleared first and the
    // listeners afterwards.
    backIvView.setOnClickListener(null);
    backIvView = null;
    companyLayoutView.setOnClickListener(null);
    companyLayoutView = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
    wellSectionIvView.setOnClickListener(null);
    wellSectionIvView = null;
    timeStartTvView.setOnClickListener(null);
    timeStartTvView = null;
    timeEndTvView.setOnClickListener(null);
    timeEndTvView = null;
    resetTvView.setOnClickListener(null);
    resetTvView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;

    // Clearing target last makes any later unbind fail at the check above.
    this.target = null;
  }
}

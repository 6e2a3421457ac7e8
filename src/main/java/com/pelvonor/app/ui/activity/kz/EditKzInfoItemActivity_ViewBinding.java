/*
 * Binds EditKzInfoItemActivity's view fields to the views of its layout and sends clicks on its
 * five clickable views to onViewClicked. The constructor looks up each view by id, checks its type
 * and assigns it to the activity's field. It keeps a reference to every clickable view so that
 * unbind can detach the listeners later. unbind clears the activity's fields and the stored views,
 * and may be called only once.
 */
package com.pelvonor.app.ui.activity.kz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class EditKzInfoItemActivity_ViewBinding<T extends EditKzInfoItemActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * This and the four fields below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131230776;

  private View view2131230877;

  private View view2131231391;

  private View view2131230872;

  private View view2131230830;

  @UiThread
  public EditKzInfoItemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks the id, and castView checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131230776 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // one double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step, and no reference to them is
    // kept here.
    target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title_1_tv, "field 'title1Tv'", TextView.class);
    target.title2Tv = Utils.findRequiredViewAsType(source, R.id.title_2_tv, "field 'title2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onViewClicked'");
    target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wellSectionTv = Utils.findRequiredViewAsType(source, R.id.well_section_tv, "field 'wellSectionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.well_section_layout, "field 'wellSectionLayout' and method 'onViewClicked'");
    target.wellSectionLayout = Utils.castView(view, R.id.well_section_layout, "field 'wellSectionLayout'", LinearLayout.class);
    view2131231391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.date_layout, "field 'dateLayout' and method 'onViewClicked'");
    target.dateLayout = Utils.castView(view, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The state grid is bound only as a field; its item taps go through the adapter listener set
    // in initView.
    target.stateRecyclerView = Utils.findRequiredViewAsType(source, R.id.state_RecyclerView, "field 'stateRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    view2131230830 = view;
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
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding its views after unbind.
    target.backIv = null;
    target.title1Tv = null;
    target.title2Tv = null;
    target.deleteIv = null;
    target.wellSectionTv = null;
    target.wellSectionLayout = null;
    target.dateTv = null;
    target.dateLayout = null;
    target.stateRecyclerView = null;
    target.commitTv = null;

    // Each listener is removed before its view reference is dropped, so a click arriving later
    // cannot call the unbound activity.
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131231391.setOnClickListener(null);
    view2131231391 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;

    this.target = null;
  }
}

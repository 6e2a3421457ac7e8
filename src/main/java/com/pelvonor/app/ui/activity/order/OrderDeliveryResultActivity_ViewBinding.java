/*
 * Binds OrderDeliveryResultActivity's fields to views found in the given source view and routes
 * clicks on commit_tv and back_detail_tv to its onViewClicked; unbind reverses all of it. The
 * constructor must run before the activity touches those fields, and unbind works only once, since
 * it clears target and throws on a second call.
 */
package com.pelvonor.app.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonor.app.R;
import com.pelvonor.app.widget.HeaderView;

public class OrderDeliveryResultActivity_ViewBinding<T extends OrderDeliveryResultActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the commit_tv view so unbind can detach its click listener.
   */
  private View view2131230830;

  /**
   * Holds the back_detail_tv view for the same reason.
   */
  private View view2131230775;

  @UiThread
  public OrderDeliveryResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the view is missing or of
    // the wrong type, instead of leaving the field null.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.resultIv = Utils.findRequiredViewAsType(source, R.id.result_iv, "field 'resultIv'", ImageView.class);
    target.resultTitleTv = Utils.findRequiredViewAsType(source, R.id.result_title_tv, "field 'resultTitleTv'", TextView.class);
    target.resultTipTv = Utils.findRequiredViewAsType(source, R.id.result_tip_tv, "field 'resultTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commitTv' and method 'onViewClicked'");
    target.commitTv = Utils.castView(view, R.id.commit_tv, "field 'commitTv'", TextView.class);
    view2131230830 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_detail_tv, "field 'backDetailTv' and method 'onViewClicked'");
    target.backDetailTv = Utils.castView(view, R.id.back_detail_tv, "field 'backDetailTv'", TextView.class);
    view2131230775 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerView = null;
    target.resultIv = null;
    target.resultTitleTv = null;
    target.resultTipTv = null;
    target.commitTv = null;
    target.backDetailTv = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // released activity.
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;

    this.target = null;
  }
}

/*
 * Wires the views of an OrderQueryFilterActivity layout into the activity's fields, routes clicks
 * from seven of them to the activity's single onViewClicked method, and undoes all of it in
 * unbind. The constructor looks up each required view in source and casts it to the field's type.
 * For each clickable view it also keeps the View in a private field, so that unbind can later
 * detach its listener. Call unbind once after construction: it clears target at the end, and any
 * further call throws.
 */
package com.pelvonor.app.ui.activity.orderQuery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

/**
 * Generic over T so that the same binding code also serves subclasses of OrderQueryFilterActivity,
 * whose fields it assigns directly.
 */
public class OrderQueryFilterActivity_ViewBinding<T extends OrderQueryFilterActivity> implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value means the bindings have already been
   * cleared.
   */
  protected T target;

  /**
   * This field and the six like it hold the clickable views only so that unbind can remove their
   * listeners; the plain input fields are not kept here.
   */
  private View view2131230776;

  private View view2131230859;

  private View view2131230858;

  private View view2131230881;

  private View view2131230880;

  private View view2131231157;

  private View view2131230830;

  @UiThread
  public OrderQueryFilterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error that ButterKnife raises when the layout lacks
    // this id, so it names both the field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    // Reuses the view found on the line above, so one lookup serves both the field and the click
    // listener.
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131230776 = view;
    // Every click listener in this constructor forwards to the same onViewClicked, so that method
    // must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These input fields take no listener, so no private reference is kept, and unbind only has to
    // null the activity's field.
    target.serialNumEt = Utils.findRequiredViewAsType(source, R.id.serial_num_et, "field 'serialNumEt'", EditText.class);
    target.pnEt = Utils.findRequiredViewAsType(source, R.id.pn_et, "field 'pnEt'", EditText.class);
    target.productNameEt = Utils.findRequiredViewAsType(source, R.id.product_name_et, "field 'productNameEt'", EditText.class);
    target.smEt = Utils.findRequiredViewAsType(source, R.id.sm_et, "field 'smEt'", EditText.class);
    target.clientSmEt = Utils.findRequiredViewAsType(source, R.id.client_sm_et, "field 'clientSmEt'", EditText.class);
    target.seriesEt = Utils.findRequiredViewAsType(source, R.id.series_et, "field 'seriesEt'", EditText.class);
    target.snEt = Utils.findRequiredViewAsType(source, R.id.sn_et, "field 'snEt'", EditText.class);
    target.customerEt = Utils.findRequiredViewAsType(source, R.id.customer_et, "field 'customerEt'", EditText.class);
    target.areaEt = Utils.findRequiredViewAsType(source, R.id.area_et, "field 'areaEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.create_time_start_tv, "field 'createTimeStartTv' and method 'onViewClicked'");
    target.createTimeStartTv = Utils.castView(view, R.id.create_time_start_tv, "field 'createTimeStartTv'", TextView.class);
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_time_end_tv, "field 'createTimeEndTv' and method 'onViewClicked'");
    target.createTimeEndTv = Utils.castView(view, R.id.create_time_end_tv, "field 'createTimeEndTv'", TextView.class);
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_time_start_tv, "field 'deliveryTimeStartTv' and method 'onViewClicked'");
    target.deliveryTimeStartTv = Utils.castView(view, R.id.delivery_time_start_tv, "field 'deliveryTimeStartTv'", TextView.class);
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_time_end_tv, "field 'deliveryTimeEndTv' and method 'onViewClicked'");
    target.deliveryTimeEndTv = Utils.castView(view, R.id.delivery_time_end_tv, "field 'deliveryTimeEndTv'", TextView.class);
    view2131230880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The state list is bound as a field only; any item clicks must be set up by the activity
    // itself.
    target.orderQueryStateRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_query_state_RecyclerView, "field 'orderQueryStateRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.reset_tv, "field 'resetTv' and method 'onViewClicked'");
    target.resetTv = Utils.castView(view, R.id.reset_tv, "field 'resetTv'", TextView.class);
    view2131231157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // A local copy lets the null check and the field clearing work on one reference while
    // this.target is still set.
    T target = this.target;
    // Guards against a second unbind, since the last step of this method nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views, so the views can be
    // released along with the layout.
    target.backIv = null;
    target.serialNumEt = null;
    target.pnEt = null;
    target.productNameEt = null;
    target.smEt = null;
    target.clientSmEt = null;
    target.seriesEt = null;
    target.snEt = null;
    target.customerEt = null;
    target.areaEt = null;
    target.createTimeStartTv = null;
    target.createTimeEndTv = null;
    target.deliveryTimeStartTv = null;
    target.deliveryTimeEndTv = null;
    target.orderQueryStateRecyclerView = null;
    target.resetTv = null;
    target.commitTv = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that captures target.
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131231157.setOnClickListener(null);
    view2131231157 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;

    // Clearing target makes any later unbind call hit the guard above.
    this.target = null;
  }
}

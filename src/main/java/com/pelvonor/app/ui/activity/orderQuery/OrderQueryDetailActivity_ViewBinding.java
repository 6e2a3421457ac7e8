/*
 * Butter Knife binding for OrderQueryDetailActivity. The constructor finds each annotated view in
 * source by id, casts it to the field's type, stores it on target, and wires the back icon to
 * onViewClicked. unbind reverses this by nulling the fields and removing the click listener, and
 * calling it a second time throws. The activity's view fields are usable only between construction
 * and unbind.
 */
package com.pelvonor.app.ui.activity.orderQuery;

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

public class OrderQueryDetailActivity_ViewBinding<T extends OrderQueryDetailActivity> implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view2131230776;

  @UiThread
  public OrderQueryDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131230776 = view;
    // The debouncing listener ignores a tap that follows another too closely, so rapid repeated
    // taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType finds and casts in one step, and fails with the description if the
    // view is missing or has the wrong type.
    target.serialNumTitleTv = Utils.findRequiredViewAsType(source, R.id.serial_num_title_tv, "field 'serialNumTitleTv'", TextView.class);
    target.flowRecyclerView = Utils.findRequiredViewAsType(source, R.id.flow_RecyclerView, "field 'flowRecyclerView'", RecyclerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", LinearLayout.class);
    target.serialNumTv = Utils.findRequiredViewAsType(source, R.id.serial_num_tv, "field 'serialNumTv'", TextView.class);
    target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
    target.smTv = Utils.findRequiredViewAsType(source, R.id.sm_tv, "field 'smTv'", TextView.class);
    target.clientSmTv = Utils.findRequiredViewAsType(source, R.id.client_sm_tv, "field 'clientSmTv'", TextView.class);
    target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series_tv, "field 'seriesTv'", TextView.class);
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
    target.customerTv = Utils.findRequiredViewAsType(source, R.id.customer_tv, "field 'customerTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.deliveryTimeTv = Utils.findRequiredViewAsType(source, R.id.delivery_time_tv, "field 'deliveryTimeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from nulling fields on an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.serialNumTitleTv = null;
    target.flowRecyclerView = null;
    target.flowLayout = null;
    target.serialNumTv = null;
    target.pnTv = null;
    target.productNameTv = null;
    target.smTv = null;
    target.clientSmTv = null;
    target.seriesTv = null;
    target.snTv = null;
    target.customerTv = null;
    target.areaTv = null;
    target.deliveryTimeTv = null;
    target.statusTv = null;

    // Removing the listener drops the view's reference back to the target.
    view2131230776.setOnClickListener(null);
    view2131230776 = null;

    // Marks this binding as cleared for the guard above.
    this.target = null;
  }
}

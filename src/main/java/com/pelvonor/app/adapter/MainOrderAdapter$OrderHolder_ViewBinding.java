/*
 * Binds the eight views of an order row holder, an image, six text views and a layout, to the
 * row's views by id, and nulls them on unbind. Each lookup throws if its id is missing or the view
 * has another type, so a layout that lacks any one of them cannot bind. unbind clears the holder's
 * fields first and then its own target, so each binding can be unbound once.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class MainOrderAdapter$OrderHolder_ViewBinding<T extends MainOrderAdapter.OrderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainOrderAdapter$OrderHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.orderIv = Utils.findRequiredViewAsType(source, R.id.order_iv, "field 'orderIv'", ImageView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    target.methodTv = Utils.findRequiredViewAsType(source, R.id.method_tv, "field 'methodTv'", TextView.class);
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // rightLayout is looked up as LinearLayout, so the view with this id must be a LinearLayout or
    // a subclass of it.
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderIv = null;
    target.companyTv = null;
    target.methodTv = null;
    target.snTv = null;
    target.timeTv = null;
    target.statusTv = null;
    target.nameTv = null;
    target.rightLayout = null;

    this.target = null;
  }
}

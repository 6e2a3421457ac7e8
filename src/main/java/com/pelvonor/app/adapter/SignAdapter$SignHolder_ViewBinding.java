/*
 * Wires the four text views of a SignAdapter row holder by looking each one up by id in the row
 * view and casting it to TextView, then clears them again on unbind. The constructor stores target
 * first, and unbind nulls target last, so a second unbind finds it empty and throws.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class SignAdapter$SignHolder_ViewBinding<T extends SignAdapter.SignHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SignAdapter$SignHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here while the
    // holder is being built, not later when a row is bound.
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
    target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
    target.smTv = Utils.findRequiredViewAsType(source, R.id.sm_tv, "field 'smTv'", TextView.class);
    target.u9SaleBillTv = Utils.findRequiredViewAsType(source, R.id.u9_sale_bill_tv, "field 'u9SaleBillTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.snTv = null;
    target.pnTv = null;
    target.smTv = null;
    target.u9SaleBillTv = null;

    this.target = null;
  }
}

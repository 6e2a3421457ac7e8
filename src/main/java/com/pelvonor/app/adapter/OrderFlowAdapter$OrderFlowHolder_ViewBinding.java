/*
 * Assigns the three TextView fields of an OrderFlowHolder by looking up sn_tv, status_tv and pn_tv
 * in the row view when constructed, and clears them again in unbind. findRequiredViewAsType fails
 * if an id is absent or the view is not a TextView.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class OrderFlowAdapter$OrderFlowHolder_ViewBinding<T extends OrderFlowAdapter.OrderFlowHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderFlowAdapter$OrderFlowHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: the target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.snTv = null;
    target.statusTv = null;
    target.pnTv = null;

    this.target = null;
  }
}

/*
 * Binds the serial-number, code, spec, customer-spec and repair views of an allotment row holder
 * by id, and nulls them on unbind. Each lookup throws if its id is missing, so the row layout must
 * define all seven. unbind clears the holder's fields and then its own target, so a second call
 * throws.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class NewAllotAdapter$NewAllotHolder_ViewBinding<T extends NewAllotAdapter.NewAllotHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewAllotAdapter$NewAllotHolder_ViewBinding(T target, View source) {
    this.target = target;

    // snEt is looked up as a TextView, so the view may be any TextView subclass, such as an
    // EditText.
    target.snEt = Utils.findRequiredViewAsType(source, R.id.sn_et, "field 'snEt'", TextView.class);
    target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
    target.smTv = Utils.findRequiredViewAsType(source, R.id.sm_tv, "field 'smTv'", TextView.class);
    target.clientSmTv = Utils.findRequiredViewAsType(source, R.id.client_sm_tv, "field 'clientSmTv'", TextView.class);
    // findRequiredView applies no type check, so repairLineView accepts any kind of view.
    target.repairLineView = Utils.findRequiredView(source, R.id.repair_line_view, "field 'repairLineView'");
    target.repairTv = Utils.findRequiredViewAsType(source, R.id.repair_tv, "field 'repairTv'", TextView.class);
    target.repairLayout = Utils.findRequiredViewAsType(source, R.id.repair_layout, "field 'repairLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.snEt = null;
    target.pnTv = null;
    target.smTv = null;
    target.clientSmTv = null;
    target.repairLineView = null;
    target.repairTv = null;
    target.repairLayout = null;

    this.target = null;
  }
}

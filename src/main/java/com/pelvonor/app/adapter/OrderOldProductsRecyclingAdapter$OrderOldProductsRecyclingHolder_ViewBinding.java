/*
 * Looks up each child view of an old-product recycling row by resource id and stores it in the
 * matching holder field, so the adapter can use the fields directly. unbind later sets all eleven
 * fields back to null. The constructor must run before unbind. Because unbind also clears target,
 * the binder is single-use, and a second unbind throws.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class OrderOldProductsRecyclingAdapter$OrderOldProductsRecyclingHolder_ViewBinding<T extends OrderOldProductsRecyclingAdapter.OrderOldProductsRecyclingHolder> implements Unbinder {
  /**
   * The holder whose fields are filled in. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * source is the row's root view. Each lookup passes a field description that the library puts in
   * its error message when the id is absent from the layout or the view has another type.
   */
  @UiThread
  public OrderOldProductsRecyclingAdapter$OrderOldProductsRecyclingHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
    target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
    target.clientSmTv = Utils.findRequiredViewAsType(source, R.id.client_sm_tv, "field 'clientSmTv'", TextView.class);
    target.switch1Iv = Utils.findRequiredViewAsType(source, R.id.switch_1_iv, "field 'switch1Iv'", ImageView.class);
    target.switch1Layout = Utils.findRequiredViewAsType(source, R.id.switch_1_layout, "field 'switch1Layout'", RelativeLayout.class);
    // The line views are declared as plain View, so they use the lookup without a type check.
    target.switch1LineView = Utils.findRequiredView(source, R.id.switch_1_line_view, "field 'switch1LineView'");
    target.switch2Iv = Utils.findRequiredViewAsType(source, R.id.switch_2_iv, "field 'switch2Iv'", ImageView.class);
    target.switch2Layout = Utils.findRequiredViewAsType(source, R.id.switch_2_layout, "field 'switch2Layout'", RelativeLayout.class);
    target.switch2LineView = Utils.findRequiredView(source, R.id.switch_2_line_view, "field 'switch2LineView'");
    target.switch3Iv = Utils.findRequiredViewAsType(source, R.id.switch_3_iv, "field 'switch3Iv'", ImageView.class);
    target.switch3Layout = Utils.findRequiredViewAsType(source, R.id.switch_3_layout, "field 'switch3Layout'", RelativeLayout.class);
  }

  /**
   * Clears every bound field so the holder no longer references the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.snTv = null;
    target.pnTv = null;
    target.clientSmTv = null;
    target.switch1Iv = null;
    target.switch1Layout = null;
    target.switch1LineView = null;
    target.switch2Iv = null;
    target.switch2Layout = null;
    target.switch2LineView = null;
    target.switch3Iv = null;
    target.switch3Layout = null;

    // Cleared after the fields, so a later call reaches the guard above.
    this.target = null;
  }
}

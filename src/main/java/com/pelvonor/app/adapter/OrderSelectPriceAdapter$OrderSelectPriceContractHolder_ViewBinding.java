/*
 * Finds each view of a contract row by id inside a given root view, casts it and stores it in the
 * matching field of an OrderSelectPriceContractHolder, and unbind clears those ten fields again.
 * The constructor has to run before unbind, and unbind may run only once per instance, because the
 * target field doubles as the "still bound" flag.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class OrderSelectPriceAdapter$OrderSelectPriceContractHolder_ViewBinding<T extends OrderSelectPriceAdapter.OrderSelectPriceContractHolder> implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Runs on the UI thread because it reads the inflated view hierarchy; the holder's fields must
   * not be private, or these direct assignments would not compile.
   */
  @UiThread
  public OrderSelectPriceAdapter$OrderSelectPriceContractHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id, or if the view is not of the given
    // class; the quoted text names the field in that error message.
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
    target.contractBumTv = Utils.findRequiredViewAsType(source, R.id.contract_bum_tv, "field 'contractBumTv'", TextView.class);
    target.contractCodeTv = Utils.findRequiredViewAsType(source, R.id.contract_code_tv, "field 'contractCodeTv'", TextView.class);
    target.contractNameTv = Utils.findRequiredViewAsType(source, R.id.contract_name_tv, "field 'contractNameTv'", TextView.class);
    target.clientSmTv = Utils.findRequiredViewAsType(source, R.id.client_sm_tv, "field 'clientSmTv'", TextView.class);
    target.hasTaxTv = Utils.findRequiredViewAsType(source, R.id.has_tax_tv, "field 'hasTaxTv'", TextView.class);
    target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
    target.taxComposeTv = Utils.findRequiredViewAsType(source, R.id.tax_compose_tv, "field 'taxComposeTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series_tv, "field 'seriesTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectIv = null;
    target.contractBumTv = null;
    target.contractCodeTv = null;
    target.contractNameTv = null;
    target.clientSmTv = null;
    target.hasTaxTv = null;
    target.unitPriceTv = null;
    target.taxComposeTv = null;
    target.dateTv = null;
    target.seriesTv = null;

    // Clearing the reference marks the binding as finished and drops this object's hold on the
    // holder.
    this.target = null;
  }
}

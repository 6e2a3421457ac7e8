/*
 * Binds the eight view fields of an OrderSelectPriceTurnkeyHolder to views found by id in a
 * turnkey row, and nulls them on unbind. It is created through ButterKnife.bind in the holder's
 * constructor, and unbind may be called once.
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

public class OrderSelectPriceAdapter$OrderSelectPriceTurnkeyHolder_ViewBinding<T extends OrderSelectPriceAdapter.OrderSelectPriceTurnkeyHolder> implements Unbinder {
  protected T target;

  /**
   * Each required id must be present in the turnkey row layout with the stated view class;
   * otherwise the lookup throws and the holder is never built.
   */
  @UiThread
  public OrderSelectPriceAdapter$OrderSelectPriceTurnkeyHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
    target.contractNameTv = Utils.findRequiredViewAsType(source, R.id.contract_name_tv, "field 'contractNameTv'", TextView.class);
    target.contractClientTv = Utils.findRequiredViewAsType(source, R.id.contract_client_tv, "field 'contractClientTv'", TextView.class);
    target.wellNameTv = Utils.findRequiredViewAsType(source, R.id.well_name_tv, "field 'wellNameTv'", TextView.class);
    target.currencyNameTv = Utils.findRequiredViewAsType(source, R.id.currency_name_tv, "field 'currencyNameTv'", TextView.class);
    target.hasTaxTv = Utils.findRequiredViewAsType(source, R.id.has_tax_tv, "field 'hasTaxTv'", TextView.class);
    // The last field filled; after this the holder can be bound to data.
    target.contractPriceTv = Utils.findRequiredViewAsType(source, R.id.contract_price_tv, "field 'contractPriceTv'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version so that the eight fields are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectIv = null;
    target.titleNameTv = null;
    target.contractNameTv = null;
    target.contractClientTv = null;
    target.wellNameTv = null;
    target.currencyNameTv = null;
    target.hasTaxTv = null;
    target.contractPriceTv = null;

    // Marks the binding as cleared.
    this.target = null;
  }
}

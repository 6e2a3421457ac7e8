/*
 * Fills the twelve view fields of an OrderSelectPriceHolder from a quotation row's root view, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor creates an instance of
 * this class by looking it up by name, so the name must stay the holder's binary class name
 * followed by _ViewBinding. unbind is valid only once per instance.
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

public class OrderSelectPriceAdapter$OrderSelectPriceHolder_ViewBinding<T extends OrderSelectPriceAdapter.OrderSelectPriceHolder> implements Unbinder {
  /**
   * Holder whose fields are assigned; null once unbind has run.
   */
  protected T target;

  /**
   * Expects the root view of the row layout that the adapter inflates for quotation rows; each id
   * below has to exist there, or construction throws at the first one that is missing.
   */
  @UiThread
  public OrderSelectPriceAdapter$OrderSelectPriceHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", ImageView.class);
    target.oddUnmTv = Utils.findRequiredViewAsType(source, R.id.odd_unm_tv, "field 'oddUnmTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series_tv, "field 'seriesTv'", TextView.class);
    target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
    target.clientSmTv = Utils.findRequiredViewAsType(source, R.id.client_sm_tv, "field 'clientSmTv'", TextView.class);
    target.quotedCountTv = Utils.findRequiredViewAsType(source, R.id.quoted_count_tv, "field 'quotedCountTv'", TextView.class);
    target.salesOrderCountTv = Utils.findRequiredViewAsType(source, R.id.sales_order_count_tv, "field 'salesOrderCountTv'", TextView.class);
    // Every lookup also checks the view's class, so changing a TextView in the layout to another
    // widget type fails here with this field's name in the message.
    target.salesOrderForecastCountTv = Utils.findRequiredViewAsType(source, R.id.sales_order_forecast_count_tv, "field 'salesOrderForecastCountTv'", TextView.class);
    target.hasTaxTv = Utils.findRequiredViewAsType(source, R.id.has_tax_tv, "field 'hasTaxTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the null check and all the clearing work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectIv = null;
    target.oddUnmTv = null;
    target.nameTv = null;
    target.dateTv = null;
    target.seriesTv = null;
    target.pnTv = null;
    target.clientSmTv = null;
    target.quotedCountTv = null;
    target.salesOrderCountTv = null;
    target.salesOrderForecastCountTv = null;
    target.hasTaxTv = null;
    target.priceTv = null;

    // Later calls to unbind now throw IllegalStateException.
    this.target = null;
  }
}

/*
 * Connects a NewOrderDetailHolder to the views of one inflated row. The constructor looks up each
 * view by its id inside the given root and stores it in the matching holder field, and unbind
 * later sets all those fields back to null. The two must run in that order: unbind relies on
 * target having been set by the constructor, and it clears target so that a second call fails.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

/**
 * Typed on T so the same binding serves the holder or any subclass of it; it keeps only the one
 * target it was created with.
 */
public class NewOrderDetailAdapter$NewOrderDetailHolder_ViewBinding<T extends NewOrderDetailAdapter.NewOrderDetailHolder> implements Unbinder {
    /**
     * Holder whose fields are filled; it becomes null once unbind has run, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Must run on the UI thread. Every lookup is required: if an id is absent from source, or the
     * view is not of the requested class, ButterKnife throws IllegalStateException with the quoted
     * field description in its message, so a layout change that removes or retypes a view fails
     * here rather than later.
     */
    @UiThread
    public NewOrderDetailAdapter$NewOrderDetailHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.snHeaderTv = Utils.findRequiredViewAsType(source, R.id.sn_header_tv, "field 'snHeaderTv'", TextView.class);
        target.editIv = Utils.findRequiredViewAsType(source, R.id.edit_iv, "field 'editIv'", ImageView.class);
        target.pnHeaderTv = Utils.findRequiredViewAsType(source, R.id.pn_header_tv, "field 'pnHeaderTv'", TextView.class);
        target.priceTaxAmountHeaderTv = Utils.findRequiredViewAsType(source, R.id.price_tax_amount_header_tv, "field 'priceTaxAmountHeaderTv'", TextView.class);
        target.clientHeaderSmTv = Utils.findRequiredViewAsType(source, R.id.client_header_sm_tv, "field 'clientHeaderSmTv'", TextView.class);
        target.unfoldIv = Utils.findRequiredViewAsType(source, R.id.unfold_iv, "field 'unfoldIv'", ImageView.class);
        target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
        target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
        target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
        target.smTv = Utils.findRequiredViewAsType(source, R.id.sm_tv, "field 'smTv'", TextView.class);
        target.clientSmTv = Utils.findRequiredViewAsType(source, R.id.client_sm_tv, "field 'clientSmTv'", TextView.class);
        target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series_tv, "field 'seriesTv'", TextView.class);
        target.isResearchTv = Utils.findRequiredViewAsType(source, R.id.is_research_tv, "field 'isResearchTv'", TextView.class);
        target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
        target.unitPriceLayout = Utils.findRequiredViewAsType(source, R.id.unit_price_layout, "field 'unitPriceLayout'", RelativeLayout.class);
        target.meterFeeTv = Utils.findRequiredViewAsType(source, R.id.meter_fee_tv, "field 'meterFeeTv'", TextView.class);
        target.meterFeeLayout = Utils.findRequiredViewAsType(source, R.id.meter_fee_layout, "field 'meterFeeLayout'", RelativeLayout.class);
        target.taxComposeTv = Utils.findRequiredViewAsType(source, R.id.tax_compose_tv, "field 'taxComposeTv'", TextView.class);
        target.noTaxAmountTv = Utils.findRequiredViewAsType(source, R.id.no_tax_amount_tv, "field 'noTaxAmountTv'", TextView.class);
        target.noTaxAmountLayout = Utils.findRequiredViewAsType(source, R.id.no_tax_amount_layout, "field 'noTaxAmountLayout'", RelativeLayout.class);
        target.taxAmountTv = Utils.findRequiredViewAsType(source, R.id.tax_amount_tv, "field 'taxAmountTv'", TextView.class);
        target.taxAmountLayout = Utils.findRequiredViewAsType(source, R.id.tax_amount_layout, "field 'taxAmountLayout'", RelativeLayout.class);
        target.priceTaxAmountTv = Utils.findRequiredViewAsType(source, R.id.price_tax_amount_tv, "field 'priceTaxAmountTv'", TextView.class);
        target.priceTaxAmountLayout = Utils.findRequiredViewAsType(source, R.id.price_tax_amount_layout, "field 'priceTaxAmountLayout'", RelativeLayout.class);
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
        // taxComposeView is stored as a plain View, so no class check is made for it; only its
        // presence is required.
        target.taxComposeView = Utils.findRequiredView(source, R.id.tax_compose_view, "field 'taxComposeView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call, or any call after the target was cleared, throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping each view reference means the holder no longer keeps the row's views reachable
        // through these fields.
        target.snHeaderTv = null;
        target.editIv = null;
        target.pnHeaderTv = null;
        target.priceTaxAmountHeaderTv = null;
        target.clientHeaderSmTv = null;
        target.unfoldIv = null;
        target.snTv = null;
        target.pnTv = null;
        target.productNameTv = null;
        target.smTv = null;
        target.clientSmTv = null;
        target.seriesTv = null;
        target.isResearchTv = null;
        target.unitPriceTv = null;
        target.unitPriceLayout = null;
        target.meterFeeTv = null;
        target.meterFeeLayout = null;
        target.taxComposeTv = null;
        target.noTaxAmountTv = null;
        target.noTaxAmountLayout = null;
        target.taxAmountTv = null;
        target.taxAmountLayout = null;
        target.priceTaxAmountTv = null;
        target.priceTaxAmountLayout = null;
        target.detailLayout = null;
        target.taxComposeView = null;

        // Cleared last, so the null check above trips on any later call.
        this.target = null;
    }
}

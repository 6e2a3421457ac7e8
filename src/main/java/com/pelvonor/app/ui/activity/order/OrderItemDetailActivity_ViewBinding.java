/*
 * Binds an OrderItemDetailActivity to the views of an inflated layout. The constructor looks up
 * each required view by resource id under source, casts it, and stores it in the matching field of
 * target. It also wires back_iv and unfold_layout to target.onViewClicked through debounced click
 * listeners. unbind undoes this by nulling every assigned field, removing those two listeners and
 * clearing target. It must run after the constructor and only once. A view that is missing from
 * the layout or has the wrong type makes the lookup fail inside the constructor, not later when
 * the field is used.
 */
package com.pelvonor.app.ui.activity.order;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T lets the same binding serve OrderItemDetailActivity or any subclass of it, with every field
 * write typed to T.
 */
public class OrderItemDetailActivity_ViewBinding<T extends OrderItemDetailActivity> implements Unbinder {
    /**
     * Set only between construction and unbind; a null here marks the bindings as already cleared.
     */
    protected T target;

    /**
     * These two are kept apart from target.backIv and target.unfoldLayout so unbind can still
     * detach the listeners after it has nulled those fields.
     */
    private View backIvView;
    private View unfoldLayoutView;

    /**
     * source is the root view searched for every id; the target's fields are filled here, so they
     * are only usable after this constructor returns.
     */
    @UiThread
    public OrderItemDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message raised when the view is absent
        // or of another type.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled, so a fast double tap reaches onViewClicked once; the clicked view is passed on
        // so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flowRecyclerView = Utils.findRequiredViewAsType(source, R.id.flow_RecyclerView, "field 'flowRecyclerView'", RecyclerView.class);
        target.unfoldTv = Utils.findRequiredViewAsType(source, R.id.unfold_tv, "field 'unfoldTv'", TextView.class);
        target.unfoldIv = Utils.findRequiredViewAsType(source, R.id.unfold_iv, "field 'unfoldIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.unfold_layout, "field 'unfoldLayout' and method 'onViewClicked'");
        target.unfoldLayout = Utils.castView(view, R.id.unfold_layout, "field 'unfoldLayout'", LinearLayout.class);
        unfoldLayoutView = view;
        // This uses the same forwarding as the back button: both clicks share one handler on the
        // target, which tells them apart only by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views get no listener, and findRequiredViewAsType does in one call the
        // lookup and cast done in two steps above.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", LinearLayout.class);
        target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
        target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
        target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
        target.smTv = Utils.findRequiredViewAsType(source, R.id.sm_tv, "field 'smTv'", TextView.class);
        target.clientSmTv = Utils.findRequiredViewAsType(source, R.id.client_sm_tv, "field 'clientSmTv'", TextView.class);
        target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series_tv, "field 'seriesTv'", TextView.class);
        target.isResearchTv = Utils.findRequiredViewAsType(source, R.id.is_research_tv, "field 'isResearchTv'", TextView.class);
        target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
        target.unitPriceLayout = Utils.findRequiredViewAsType(source, R.id.unit_price_layout, "field 'unitPriceLayout'", LinearLayout.class);
        target.meterFeeTv = Utils.findRequiredViewAsType(source, R.id.meter_fee_tv, "field 'meterFeeTv'", TextView.class);
        target.meterFeeLayout = Utils.findRequiredViewAsType(source, R.id.meter_fee_layout, "field 'meterFeeLayout'", LinearLayout.class);
        target.taxComposeTv = Utils.findRequiredViewAsType(source, R.id.tax_compose_tv, "field 'taxComposeTv'", TextView.class);
        target.taxComposeLayout = Utils.findRequiredViewAsType(source, R.id.tax_compose_layout, "field 'taxComposeLayout'", LinearLayout.class);
        target.noTaxAmountTv = Utils.findRequiredViewAsType(source, R.id.no_tax_amount_tv, "field 'noTaxAmountTv'", TextView.class);
        target.noTaxAmountLayout = Utils.findRequiredViewAsType(source, R.id.no_tax_amount_layout, "field 'noTaxAmountLayout'", LinearLayout.class);
        target.taxAmountTv = Utils.findRequiredViewAsType(source, R.id.tax_amount_tv, "field 'taxAmountTv'", TextView.class);
        target.taxAmountLayout = Utils.findRequiredViewAsType(source, R.id.tax_amount_layout, "field 'taxAmountLayout'", LinearLayout.class);
        target.priceTaxAmountTv = Utils.findRequiredViewAsType(source, R.id.price_tax_amount_tv, "field 'priceTaxAmountTv'", TextView.class);
        target.priceAndTaxLayout = Utils.findRequiredViewAsType(source, R.id.price_and_tax_layout, "field 'priceAndTaxLayout'", LinearLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    }

    /**
     * A second call throws, because target is set to null at the end; nulling the fields first
     * stops the activity from holding views after teardown.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be checked now and cleared last.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backIv = null;
        target.flowRecyclerView = null;
        target.unfoldTv = null;
        target.unfoldIv = null;
        target.unfoldLayout = null;
        target.refreshLayout = null;
        target.flowLayout = null;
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
        target.taxComposeLayout = null;
        target.noTaxAmountTv = null;
        target.noTaxAmountLayout = null;
        target.taxAmountTv = null;
        target.taxAmountLayout = null;
        target.priceTaxAmountTv = null;
        target.priceAndTaxLayout = null;
        target.contentLayout = null;
        target.dateTv = null;
        target.statusTv = null;

        // The kept View references are used here because the matching fields on target are already
        // null at this point.
        backIvView.setOnClickListener(null);
        backIvView = null;
        unfoldLayoutView.setOnClickListener(null);
        unfoldLayoutView = null;

        this.target = null;
    }
}

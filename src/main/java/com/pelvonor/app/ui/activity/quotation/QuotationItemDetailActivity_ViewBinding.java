/*
 * Binds the quotation item detail layout to QuotationItemDetailActivity. The constructor finds the
 * back icon and eleven text views under the given root and stores them in the activity's fields.
 * It also makes the back icon forward clicks to the activity's no-argument onViewClicked().
 * unbind() clears those fields, removes the back icon's listener and drops the target; a second
 * call throws.
 */
package com.pelvonor.app.ui.activity.quotation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class QuotationItemDetailActivity_ViewBinding<T extends QuotationItemDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind() can remove the back icon's listener after the activity's field is
     * cleared.
     */
    private View view2131230776;

    @UiThread
    public QuotationItemDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        view2131230776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back icon is the only clickable view here, so the handler takes no argument
                // and the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
        target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
        target.smTv = Utils.findRequiredViewAsType(source, R.id.sm_tv, "field 'smTv'", TextView.class);
        target.clientSmTv = Utils.findRequiredViewAsType(source, R.id.client_sm_tv, "field 'clientSmTv'", TextView.class);
        target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series_tv, "field 'seriesTv'", TextView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
        target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
        target.taxComposeNameTv = Utils.findRequiredViewAsType(source, R.id.tax_Compose_Name_tv, "field 'taxComposeNameTv'", TextView.class);
        target.noTaxAmountTv = Utils.findRequiredViewAsType(source, R.id.no_tax_amount_tv, "field 'noTaxAmountTv'", TextView.class);
        target.taxAmountTv = Utils.findRequiredViewAsType(source, R.id.tax_amount_tv, "field 'taxAmountTv'", TextView.class);
        target.taxPriceAmountTv = Utils.findRequiredViewAsType(source, R.id.tax_price_amount_tv, "field 'taxPriceAmountTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind(): once target is null, the bindings are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.backIv = null;
        target.pnTv = null;
        target.productNameTv = null;
        target.smTv = null;
        target.clientSmTv = null;
        target.seriesTv = null;
        target.countTv = null;
        target.unitPriceTv = null;
        target.taxComposeNameTv = null;
        target.noTaxAmountTv = null;
        target.taxAmountTv = null;
        target.taxPriceAmountTv = null;

        // The listener captures target, so it is removed through the saved view, which is still
        // set after the fields above were nulled.
        view2131230776.setOnClickListener(null);
        view2131230776 = null;

        this.target = null;
    }
}

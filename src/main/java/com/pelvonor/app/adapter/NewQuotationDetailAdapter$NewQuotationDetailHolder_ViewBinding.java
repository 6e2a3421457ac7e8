/*
 * Connects each view field of a quotation-detail row holder to its view in an inflated row layout,
 * and later releases those references. The constructor looks up nineteen views by resource id
 * under the given root and writes them straight into the holder's package-visible fields. unbind
 * reverses this by nulling the same fields and then dropping the holder. ButterKnife.bind in the
 * holder's constructor creates this object, so the fields are filled before the adapter reads
 * them.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class NewQuotationDetailAdapter$NewQuotationDetailHolder_ViewBinding<T extends NewQuotationDetailAdapter.NewQuotationDetailHolder> implements Unbinder {
    /**
     * The holder whose fields are filled in. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    protected T target;

    @UiThread
    public NewQuotationDetailAdapter$NewQuotationDetailHolder_ViewBinding(T target, View source) {
        // Each lookup below searches the row view given as source by resource id. The quoted text
        // names the target field in the exception ButterKnife throws when the id is absent or the
        // view has another type, so the layout must contain all nineteen ids with matching widget
        // classes.
        this.target = target;

        target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
        target.editIv = Utils.findRequiredViewAsType(source, R.id.edit_iv, "field 'editIv'", ImageView.class);
        target.clientSmTv = Utils.findRequiredViewAsType(source, R.id.client_sm_tv, "field 'clientSmTv'", TextView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
        target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
        target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
        target.unfoldIv = Utils.findRequiredViewAsType(source, R.id.unfold_iv, "field 'unfoldIv'", ImageView.class);
        target.pnValueTv = Utils.findRequiredViewAsType(source, R.id.pn_value_tv, "field 'pnValueTv'", TextView.class);
        target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
        target.smTv = Utils.findRequiredViewAsType(source, R.id.sm_tv, "field 'smTv'", TextView.class);
        target.clientSmValueTv = Utils.findRequiredViewAsType(source, R.id.client_sm_value_tv, "field 'clientSmValueTv'", TextView.class);
        target.seriesTv = Utils.findRequiredViewAsType(source, R.id.series_tv, "field 'seriesTv'", TextView.class);
        target.countValueTv = Utils.findRequiredViewAsType(source, R.id.count_value_tv, "field 'countValueTv'", TextView.class);
        target.unitPriceValueTv = Utils.findRequiredViewAsType(source, R.id.unit_price_value_tv, "field 'unitPriceValueTv'", TextView.class);
        target.taxComposeNameTv = Utils.findRequiredViewAsType(source, R.id.tax_Compose_Name_tv, "field 'taxComposeNameTv'", TextView.class);
        target.noTaxAmountTv = Utils.findRequiredViewAsType(source, R.id.no_tax_amount_tv, "field 'noTaxAmountTv'", TextView.class);
        target.taxTv = Utils.findRequiredViewAsType(source, R.id.tax_tv, "field 'taxTv'", TextView.class);
        target.taxPriceTv = Utils.findRequiredViewAsType(source, R.id.tax_price_tv, "field 'taxPriceTv'", TextView.class);
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
    }

    /**
     * Nulls every bound field so the holder no longer references the row's views, then clears
     * target. The order matters because the fields are reached through target.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pnTv = null;
        target.editIv = null;
        target.clientSmTv = null;
        target.countTv = null;
        target.unitPriceTv = null;
        target.totalPriceTv = null;
        target.unfoldIv = null;
        target.pnValueTv = null;
        target.productNameTv = null;
        target.smTv = null;
        target.clientSmValueTv = null;
        target.seriesTv = null;
        target.countValueTv = null;
        target.unitPriceValueTv = null;
        target.taxComposeNameTv = null;
        target.noTaxAmountTv = null;
        target.taxTv = null;
        target.taxPriceTv = null;
        target.detailLayout = null;

        // Clearing the reference last marks this binding as spent for the check above.
        this.target = null;
    }
}

/*
 * Connects a NewOrderDialog to its inflated layout. The constructor looks up each view by id in
 * source, casts it to the expected widget type and stores it in the target's fields. Each
 * clickable view also gets a DebouncingOnClickListener that forwards the tap to
 * target.onViewClicked with the tapped view, so the dialog must tell the views apart by id. The
 * clickable views are kept in this object's own fields so that unbind can detach their listeners
 * and clear every reference. After unbind, the binding cannot be used again.
 */
package com.pelvonor.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonor.app.R;

public class NewOrderDialog_ViewBinding<T extends NewOrderDialog> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    protected T target;

    /**
     * One field per view that received a click listener, 18 in all. unbind walks these to set each
     * listener back to null. Views bound only for display are not kept here.
     */
    private View closeIvView;
    private View type1LayoutView;
    private View type2LayoutView;
    private View clientLayoutView;
    private View methodLayoutView;
    private View generalContractLayoutView;
    private View generalContractPriceLayoutView;
    private View quotationLayoutView;
    private View salesAgreementLayoutView;
    private View currencyLayoutView;
    private View switchIvView;
    private View taxLayoutView;
    private View nextTvView;
    private View contentLayoutView;
    private View containerLayoutView;
    private View priceWay1LayoutView;
    private View priceWay2LayoutView;
    private View storageLocationLayoutView;

    /**
     * Must run on the main thread after the layout is inflated, since it reads views and sets
     * listeners. target is final because every anonymous listener below captures it.
     */
    @UiThread
    public NewOrderDialog_ViewBinding(final T target, View source) {
        // Stored so that unbind can later clear the target's fields.
        this.target = target;

        // Reused for each clickable view. It holds the raw lookup result until the view is cast
        // into the target field and saved in the matching private field.
        View view;
        // findRequiredView throws an IllegalStateException if close_iv is not in source. The
        // description string names the field and method in that error, so a layout mismatch points
        // to what was expected.
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws, using the field
        // description, if the layout holds a different type.
        target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
        closeIvView = view;
        // DebouncingOnClickListener lets one click through, then ignores further debounced clicks
        // until the main thread re-enables them, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views use findRequiredViewAsType, which finds and casts in one call. They
        // get no listener and no private field.
        target.type1Tv = Utils.findRequiredViewAsType(source, R.id.type_1_tv, "field 'type1Tv'", TextView.class);
        target.type1Iv = Utils.findRequiredViewAsType(source, R.id.type_1_iv, "field 'type1Iv'", ImageView.class);
        // Each type option follows one pattern: its text and icon are bound for display, and its
        // row layout is the click target passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.type_1_layout, "field 'type1Layout' and method 'onViewClicked'");
        target.type1Layout = Utils.castView(view, R.id.type_1_layout, "field 'type1Layout'", RelativeLayout.class);
        type1LayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The type_2 row mirrors type_1. Both rows reach the same onViewClicked, so the handler
        // must switch on the view id to tell them apart.
        target.type2Tv = Utils.findRequiredViewAsType(source, R.id.type_2_tv, "field 'type2Tv'", TextView.class);
        target.type2Iv = Utils.findRequiredViewAsType(source, R.id.type_2_iv, "field 'type2Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.type_2_layout, "field 'type2Layout' and method 'onViewClicked'");
        target.type2Layout = Utils.castView(view, R.id.type_2_layout, "field 'type2Layout'", RelativeLayout.class);
        type2LayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clientTv = Utils.findRequiredViewAsType(source, R.id.client_tv, "field 'clientTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.client_Layout, "field 'clientLayout' and method 'onViewClicked'");
        // castView confirms client_Layout is a LinearLayout, matching the field. The other form
        // rows here are LinearLayout too, while the option rows use RelativeLayout.
        target.clientLayout = Utils.castView(view, R.id.client_Layout, "field 'clientLayout'", LinearLayout.class);
        clientLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // areaLayout gets no click listener, so taps on the area row do nothing through this
        // binding.
        target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
        target.areaLayout = Utils.findRequiredViewAsType(source, R.id.area_layout, "field 'areaLayout'", LinearLayout.class);
        target.methodTv = Utils.findRequiredViewAsType(source, R.id.method_tv, "field 'methodTv'", TextView.class);
        // method_layout and the form rows after it all share one handler; each listener passes the
        // tapped view as p0.
        view = Utils.findRequiredView(source, R.id.method_layout, "field 'methodLayout' and method 'onViewClicked'");
        target.methodLayout = Utils.castView(view, R.id.method_layout, "field 'methodLayout'", LinearLayout.class);
        methodLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.generalContractTv = Utils.findRequiredViewAsType(source, R.id.general_contract_tv, "field 'generalContractTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.general_contract_layout, "field 'generalContractLayout' and method 'onViewClicked'");
        target.generalContractLayout = Utils.castView(view, R.id.general_contract_layout, "field 'generalContractLayout'", LinearLayout.class);
        generalContractLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Divider lines are bound as plain View with findRequiredView, without a cast.
        target.generalContractLineView = Utils.findRequiredView(source, R.id.general_contract_line_view, "field 'generalContractLineView'");
        target.generalContractPriceTv = Utils.findRequiredViewAsType(source, R.id.general_contract_price_tv, "field 'generalContractPriceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.general_contract_price_layout, "field 'generalContractPriceLayout' and method 'onViewClicked'");
        target.generalContractPriceLayout = Utils.castView(view, R.id.general_contract_price_layout, "field 'generalContractPriceLayout'", LinearLayout.class);
        generalContractPriceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.generalContractPriceLineView = Utils.findRequiredView(source, R.id.general_contract_price_line_view, "field 'generalContractPriceLineView'");
        // priceWayLayout and its line are bound for display only. Its two options are bound near
        // the end with their own click listeners.
        target.priceWayLayout = Utils.findRequiredViewAsType(source, R.id.price_way_layout, "field 'priceWayLayout'", RelativeLayout.class);
        target.priceWayLineView = Utils.findRequiredView(source, R.id.price_way_line_view, "field 'priceWayLineView'");
        target.quotationTv = Utils.findRequiredViewAsType(source, R.id.quotation_tv, "field 'quotationTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.quotation_layout, "field 'quotationLayout' and method 'onViewClicked'");
        target.quotationLayout = Utils.castView(view, R.id.quotation_layout, "field 'quotationLayout'", LinearLayout.class);
        quotationLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.quotationLineView = Utils.findRequiredView(source, R.id.quotation_line_view, "field 'quotationLineView'");
        target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sales_agreement_layout, "field 'salesAgreementLayout' and method 'onViewClicked'");
        target.salesAgreementLayout = Utils.castView(view, R.id.sales_agreement_layout, "field 'salesAgreementLayout'", LinearLayout.class);
        salesAgreementLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.salesAgreementLineView = Utils.findRequiredView(source, R.id.sales_agreement_line_view, "field 'salesAgreementLineView'");
        target.currencyTv = Utils.findRequiredViewAsType(source, R.id.currency_tv, "field 'currencyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.currency_layout, "field 'currencyLayout' and method 'onViewClicked'");
        target.currencyLayout = Utils.castView(view, R.id.currency_layout, "field 'currencyLayout'", LinearLayout.class);
        currencyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // switch_iv is an image rather than a row layout, yet it uses the same click path and is
        // cast to ImageView.
        view = Utils.findRequiredView(source, R.id.switch_iv, "field 'switchIv' and method 'onViewClicked'");
        target.switchIv = Utils.castView(view, R.id.switch_iv, "field 'switchIv'", ImageView.class);
        switchIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // taxEt is cast to TextView, while remarkEt below is cast to EditText. Taps on the tax row
        // go through tax_layout.
        target.taxEt = Utils.findRequiredViewAsType(source, R.id.tax_et, "field 'taxEt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tax_layout, "field 'taxLayout' and method 'onViewClicked'");
        target.taxLayout = Utils.castView(view, R.id.tax_layout, "field 'taxLayout'", LinearLayout.class);
        taxLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // remarkEt gets no click listener and no private field.
        target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onViewClicked'");
        // nextTv is a TextView used directly as a click target; its taps arrive in onViewClicked
        // with the next_tv id.
        target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
        nextTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Setting a click listener makes content_layout clickable. Taps on its empty area are
        // therefore consumed by it and arrive with the content_layout id, rather than passing to a
        // view underneath.
        view = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout' and method 'onViewClicked'");
        target.contentLayout = Utils.castView(view, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        contentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // container_layout also forwards to onViewClicked, and the dialog tells its taps apart
        // from content_layout taps only by id.
        view = Utils.findRequiredView(source, R.id.container_layout, "field 'containerLayout' and method 'onViewClicked'");
        target.containerLayout = Utils.castView(view, R.id.container_layout, "field 'containerLayout'", RelativeLayout.class);
        containerLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two price-way options follow the same text, icon and clickable-row pattern as the
        // type options above.
        target.priceWay1Tv = Utils.findRequiredViewAsType(source, R.id.price_way_1_tv, "field 'priceWay1Tv'", TextView.class);
        target.priceWay1Iv = Utils.findRequiredViewAsType(source, R.id.price_way_1_iv, "field 'priceWay1Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.price_way_1_layout, "field 'priceWay1Layout' and method 'onViewClicked'");
        target.priceWay1Layout = Utils.castView(view, R.id.price_way_1_layout, "field 'priceWay1Layout'", RelativeLayout.class);
        priceWay1LayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.priceWay2Tv = Utils.findRequiredViewAsType(source, R.id.price_way_2_tv, "field 'priceWay2Tv'", TextView.class);
        target.priceWay2Iv = Utils.findRequiredViewAsType(source, R.id.price_way_2_iv, "field 'priceWay2Iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.price_way_2_layout, "field 'priceWay2Layout' and method 'onViewClicked'");
        target.priceWay2Layout = Utils.castView(view, R.id.price_way_2_layout, "field 'priceWay2Layout'", RelativeLayout.class);
        priceWay2LayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last binding. If any earlier lookup or cast threw, the constructor aborts and no binding
        // object exists to unbind.
        target.storageLocationTv = Utils.findRequiredViewAsType(source, R.id.storage_location_tv, "field 'storageLocationTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.storage_location_layout, "field 'storageLocationLayout' and method 'onViewClicked'");
        target.storageLocationLayout = Utils.castView(view, R.id.storage_location_layout, "field 'storageLocationLayout'", LinearLayout.class);
        storageLocationLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local so the check and the nulling below work on one reference.
        T target = this.target;
        // Null means unbind already ran. Throwing here stops a second pass from calling
        // setOnClickListener on private view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target's fields first drops the dialog's references to every bound view, 44
        // fields in all.
        target.closeIv = null;
        target.type1Tv = null;
        target.type1Iv = null;
        target.type1Layout = null;
        target.type2Tv = null;
        target.type2Iv = null;
        target.type2Layout = null;
        target.clientTv = null;
        target.clientLayout = null;
        target.areaTv = null;
        target.areaLayout = null;
        target.methodTv = null;
        target.methodLayout = null;
        target.generalContractTv = null;
        target.generalContractLayout = null;
        target.generalContractLineView = null;
        target.generalContractPriceTv = null;
        target.generalContractPriceLayout = null;
        target.generalContractPriceLineView = null;
        target.priceWayLayout = null;
        target.priceWayLineView = null;
        target.quotationTv = null;
        target.quotationLayout = null;
        target.quotationLineView = null;
        target.agreementTv = null;
        target.salesAgreementLayout = null;
        target.salesAgreementLineView = null;
        target.currencyTv = null;
        target.currencyLayout = null;
        target.switchIv = null;
        target.taxEt = null;
        target.taxLayout = null;
        target.remarkEt = null;
        target.nextTv = null;
        target.contentLayout = null;
        target.containerLayout = null;
        target.priceWay1Tv = null;
        target.priceWay1Iv = null;
        target.priceWay1Layout = null;
        target.priceWay2Tv = null;
        target.priceWay2Iv = null;
        target.priceWay2Layout = null;
        target.storageLocationTv = null;
        target.storageLocationLayout = null;

        // Removing each listener breaks the link from the view back to its anonymous listener,
        // which captures target. The private reference is then cleared as well.
        closeIvView.setOnClickListener(null);
        closeIvView = null;
        type1LayoutView.setOnClickListener(null);
        type1LayoutView = null;
        type2LayoutView.setOnClickListener(null);
        type2LayoutView = null;
        clientLayoutView.setOnClickListener(null);
        clientLayoutView = null;
        methodLayoutView.setOnClickListener(null);
        methodLayoutView = null;
        generalContractLayoutView.setOnClickListener(null);
        generalContractLayoutView = null;
        generalContractPriceLayoutView.setOnClickListener(null);
        generalContractPriceLayoutView = null;
        quotationLayoutView.setOnClickListener(null);
        quotationLayoutView = null;
        salesAgreementLayoutView.setOnClickListener(null);
        salesAgreementLayoutView = null;
        currencyLayoutView.setOnClickListener(null);
        currencyLayoutView = null;
        switchIvView.setOnClickListener(null);
        switchIvView = null;
        taxLayoutView.setOnClickListener(null);
        taxLayoutView = null;
        nextTvView.setOnClickListener(null);
        nextTvView = null;
        contentLayoutView.setOnClickListener(null);
        contentLayoutView = null;
        containerLayoutView.setOnClickListener(null);
        containerLayoutView = null;
        priceWay1LayoutView.setOnClickListener(null);
        priceWay1LayoutView = null;
        priceWay2LayoutView.setOnClickListener(null);
        priceWay2LayoutView = null;
        storageLocationLayoutView.setOnClickListener(null);
        storageLocationLayoutView = null;

        // Marks the binding as cleared, so any later unbind call hits the IllegalStateException
        // above.
        this.target = null;
    }
}

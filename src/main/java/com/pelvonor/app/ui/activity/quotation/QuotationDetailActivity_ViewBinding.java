/*
 * Connects the quotation detail layout to its activity. The constructor looks up each required
 * view under the given root and stores it in the matching field of the target activity. Seven of
 * those views (close, delete, edit, the unfold row, back, refuse and agree) also get a click
 * listener that forwards to the activity's single onViewClicked(View) handler. unbind() reverses
 * this: it clears those fields, detaches the listeners and drops the target, and it may run only
 * once per binding. A lookup fails with an exception naming the field if the layout lacks the view
 * or the view has the wrong type.
 */
package com.pelvonor.app.ui.activity.quotation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvonor.app.R;
import com.pelvonor.app.widget.swipe.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The binding is generic over T, so a subclass of QuotationDetailActivity can reuse it; the fields
 * it writes on the activity must be reachable from this class, not private.
 */
public class QuotationDetailActivity_ViewBinding<T extends QuotationDetailActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It doubles as the bound flag: unbind() sets it to null
     * and refuses to run again once it is null.
     */
    protected T target;

    /**
     * This field and the six below keep each clickable view only so that unbind() can remove its
     * listener; nothing else reads them.
     */
    private View view2131230825;

    private View view2131230877;

    private View view2131230900;

    private View view2131231366;

    private View view2131230776;

    private View view2131231149;

    private View view2131230760;

    @UiThread
    public QuotationDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are split here, unlike the plain fields below, because the same view
        // object is used three times: for the field, for the saved reference and for the listener.
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
        target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
        view2131230825 = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the previous click has
        // been handled on the main thread, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view in this binding forwards here with the clicked view as the
                // argument, so the activity's one handler must tell the buttons apart from that
                // view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_iv, "field 'deleteIv' and method 'onViewClicked'");
        target.deleteIv = Utils.castView(view, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
        view2131230877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_iv, "field 'editIv' and method 'onViewClicked'");
        target.editIv = Utils.castView(view, R.id.edit_iv, "field 'editIv'", ImageView.class);
        view2131230900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that have no click handler are looked up and cast in one call and are not kept in
        // this binding.
        target.companyIv = Utils.findRequiredViewAsType(source, R.id.company_iv, "field 'companyIv'", ImageView.class);
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
        target.unfoldTv = Utils.findRequiredViewAsType(source, R.id.unfold_tv, "field 'unfoldTv'", TextView.class);
        target.unfoldIv = Utils.findRequiredViewAsType(source, R.id.unfold_iv, "field 'unfoldIv'", ImageView.class);
        // Of the unfold views, only this row gets a listener; unfoldTv and unfoldIv above are
        // plain fields.
        view = Utils.findRequiredView(source, R.id.unfold_Layout, "field 'unfoldLayout' and method 'onViewClicked'");
        target.unfoldLayout = Utils.castView(view, R.id.unfold_Layout, "field 'unfoldLayout'", LinearLayout.class);
        view2131231366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.unfoldContentLayout = Utils.findRequiredViewAsType(source, R.id.unfold_content_Layout, "field 'unfoldContentLayout'", LinearLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);
        target.topContentLayout = Utils.findRequiredViewAsType(source, R.id.top_content_Layout, "field 'topContentLayout'", LinearLayout.class);
        target.quotationRecyclerView = Utils.findRequiredViewAsType(source, R.id.quotation_RecyclerView, "field 'quotationRecyclerView'", SwipeMenuRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        view2131230776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.bottomContentLayout = Utils.findRequiredViewAsType(source, R.id.bottom_content_layout, "field 'bottomContentLayout'", LinearLayout.class);
        // Refuse and agree are TextViews rather than images, but they are wired the same way,
        // through the shared onViewClicked(View).
        view = Utils.findRequiredView(source, R.id.refuse_tv, "field 'refuseTv' and method 'onViewClicked'");
        target.refuseTv = Utils.castView(view, R.id.refuse_tv, "field 'refuseTv'", TextView.class);
        view2131231149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_tv, "field 'agreeTv' and method 'onViewClicked'");
        target.agreeTv = Utils.castView(view, R.id.agree_tv, "field 'agreeTv'", TextView.class);
        view2131230760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining header and value views are bound as plain fields for the activity to fill;
        // none of these lookups depends on another.
        target.companyHeaderTv = Utils.findRequiredViewAsType(source, R.id.company_header_tv, "field 'companyHeaderTv'", TextView.class);
        target.statusHeaderTv = Utils.findRequiredViewAsType(source, R.id.status_header_tv, "field 'statusHeaderTv'", TextView.class);
        target.nameHeaderTv = Utils.findRequiredViewAsType(source, R.id.name_header_tv, "field 'nameHeaderTv'", TextView.class);
        target.billTypeHeaderTv = Utils.findRequiredViewAsType(source, R.id.bill_type_header_tv, "field 'billTypeHeaderTv'", TextView.class);
        target.taxTotalAmountHeaderTv = Utils.findRequiredViewAsType(source, R.id.tax_Total_Amount_header_tv, "field 'taxTotalAmountHeaderTv'", TextView.class);
        target.snHeaderTv = Utils.findRequiredViewAsType(source, R.id.sn_header_tv, "field 'snHeaderTv'", TextView.class);
        target.timeHeaderTv = Utils.findRequiredViewAsType(source, R.id.time_header_tv, "field 'timeHeaderTv'", TextView.class);
        target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
        target.u9SnTv = Utils.findRequiredViewAsType(source, R.id.u9_sn_tv, "field 'u9SnTv'", TextView.class);
        target.billTypeTv = Utils.findRequiredViewAsType(source, R.id.bill_type_tv, "field 'billTypeTv'", TextView.class);
        target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
        target.currencyTv = Utils.findRequiredViewAsType(source, R.id.currency_tv, "field 'currencyTv'", TextView.class);
        target.hasTaxTv = Utils.findRequiredViewAsType(source, R.id.has_tax_tv, "field 'hasTaxTv'", TextView.class);
        target.taxTotalAmountTv = Utils.findRequiredViewAsType(source, R.id.tax_Total_Amount_tv, "field 'taxTotalAmountTv'", TextView.class);
        target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() call fails here instead of running on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling every bound field stops the activity from pointing at views of a torn-down
        // layout; this list must match the fields assigned in the constructor.
        target.closeIv = null;
        target.deleteIv = null;
        target.editIv = null;
        target.companyIv = null;
        target.rightLayout = null;
        target.unfoldTv = null;
        target.unfoldIv = null;
        target.unfoldLayout = null;
        target.unfoldContentLayout = null;
        target.contentLayout = null;
        target.nestedScrollview = null;
        target.topContentLayout = null;
        target.quotationRecyclerView = null;
        target.refreshLayout = null;
        target.statusTv = null;
        target.backIv = null;
        target.bottomLayout = null;
        target.bottomContentLayout = null;
        target.refuseTv = null;
        target.agreeTv = null;
        target.companyHeaderTv = null;
        target.statusHeaderTv = null;
        target.nameHeaderTv = null;
        target.billTypeHeaderTv = null;
        target.taxTotalAmountHeaderTv = null;
        target.snHeaderTv = null;
        target.timeHeaderTv = null;
        target.snTv = null;
        target.u9SnTv = null;
        target.billTypeTv = null;
        target.companyTv = null;
        target.currencyTv = null;
        target.hasTaxTv = null;
        target.taxTotalAmountTv = null;
        target.remarkTv = null;
        target.nameTv = null;
        target.timeTv = null;

        // Each anonymous listener captures target, so detaching it breaks the link from view to
        // activity; the saved views are used because the target fields were already nulled above.
        view2131230825.setOnClickListener(null);
        view2131230825 = null;
        view2131230877.setOnClickListener(null);
        view2131230877 = null;
        view2131230900.setOnClickListener(null);
        view2131230900 = null;
        view2131231366.setOnClickListener(null);
        view2131231366 = null;
        view2131230776.setOnClickListener(null);
        view2131230776 = null;
        view2131231149.setOnClickListener(null);
        view2131231149 = null;
        view2131230760.setOnClickListener(null);
        view2131230760 = null;

        // Cleared last, after all work that reads target; from then on the guard above makes any
        // further unbind() call throw.
        this.target = null;
    }
}

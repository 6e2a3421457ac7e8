/*
 * Connects the eight views of a quotation detail row to the holder's fields, including its
 * SwipeItemLayout and the delete area inside it, and clears them again on unbind. Each view is
 * found by resource id inside the row view and cast to the widget type its field declares. unbind
 * nulls the fields and its own target, so a second call throws.
 */
package com.pelvonor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvonor.app.R;
import com.pelvonor.app.widget.swipe.SwipeItemLayout;

public class QuotationDetailAdapter$QuotationDetailHolder_ViewBinding<T extends QuotationDetailAdapter.QuotationDetailHolder> implements Unbinder {
    protected T target;

    /**
     * Runs on the UI thread as each holder is created; source must be the inflated row.
     */
    @UiThread
    public QuotationDetailAdapter$QuotationDetailHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the row layout lacks that id or
        // holds another widget type there.
        target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteLayout'", RelativeLayout.class);
        target.rightMenu = Utils.findRequiredViewAsType(source, R.id.right_menu, "field 'rightMenu'", RelativeLayout.class);
        target.pnTv = Utils.findRequiredViewAsType(source, R.id.pn_tv, "field 'pnTv'", TextView.class);
        target.clientSmTv = Utils.findRequiredViewAsType(source, R.id.client_sm_tv, "field 'clientSmTv'", TextView.class);
        target.unitPriceTv = Utils.findRequiredViewAsType(source, R.id.unit_price_tv, "field 'unitPriceTv'", TextView.class);
        target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
        // The view in the layout must be a SwipeItemLayout, or the type check fails.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeItemLayout.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.deleteLayout = null;
        target.rightMenu = null;
        target.pnTv = null;
        target.clientSmTv = null;
        target.unitPriceTv = null;
        target.totalPriceTv = null;
        target.swipeLayout = null;
        target.countTv = null;

        this.target = null;
    }
}

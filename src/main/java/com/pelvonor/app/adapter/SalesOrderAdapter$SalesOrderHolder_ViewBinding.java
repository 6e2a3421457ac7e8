/*
 * Connects the ten views of a sales order row to the holder's fields and releases them on unbind.
 * Each view is found by resource id inside the row view and checked against the field's widget
 * type. unbind clears every field and then the target, which makes a repeated call throw.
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

public class SalesOrderAdapter$SalesOrderHolder_ViewBinding<T extends SalesOrderAdapter.SalesOrderHolder> implements Unbinder {
    /**
     * Null after unbind; used to detect a second call.
     */
    protected T target;

    /**
     * Runs on the UI thread as each new holder is created. source must be the inflated row.
     */
    @UiThread
    public SalesOrderAdapter$SalesOrderHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing or holds another widget type.
        target.orderIv = Utils.findRequiredViewAsType(source, R.id.order_iv, "field 'orderIv'", ImageView.class);
        target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
        target.methodTv = Utils.findRequiredViewAsType(source, R.id.method_tv, "field 'methodTv'", TextView.class);
        target.snTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'snTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        // Here right_layout must be a RelativeLayout, while the audit row binds the same id as a
        // LinearLayout. Each layout file must therefore keep its own widget type for that id.
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", RelativeLayout.class);
        target.downIv = Utils.findRequiredViewAsType(source, R.id.down_iv, "field 'downIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.orderIv = null;
        target.companyTv = null;
        target.methodTv = null;
        target.snTv = null;
        target.timeTv = null;
        target.contentLayout = null;
        target.statusTv = null;
        target.nameTv = null;
        target.rightLayout = null;
        target.downIv = null;

        this.target = null;
    }
}

/*
 * Supplies a RecyclerView with one row per SaleOrderItemListBean in the list given to the
 * constructor. onCreateViewHolder inflates the row layout, and OrderFlowHolder binds its three
 * TextViews through ButterKnife. onBindViewHolder then fills those views from the item at the
 * position, turning the item's status into a SaleOrderStatus description and a text color. The
 * list is held by reference, shared with the caller and handed back by getMyResults.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.SaleOrderItemListBean;
import com.pelvonor.app.utils.order.SaleOrderStatus;

import java.util.List;

public class OrderFlowAdapter extends RecyclerView.Adapter<OrderFlowAdapter.OrderFlowHolder> {


    /**
     * Stored as passed, not copied; getItemCount and every bind read it directly, so it must stay
     * non-null.
     */
    private List<SaleOrderItemListBean> listData;
    /**
     * Returns the same list object the adapter renders from, so changes made through it affect
     * later binds and the row count.
     */
    public List<SaleOrderItemListBean> getMyResults(){
        return listData;
    }

    /**
     * Used both to inflate rows and to resolve the color resources applied in onBindViewHolder.
     */
    private Context context;

    public OrderFlowAdapter(Context context , List<SaleOrderItemListBean> listData) {
        this.context=context;
        this.listData=listData;
    }

    @NonNull
    @Override
    public OrderFlowAdapter.OrderFlowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the root's layout params are resolved against it.
        View view = inflater.inflate(R.layout.item_order_flow_list_view, parent, false);
        return new OrderFlowAdapter.OrderFlowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderFlowAdapter.OrderFlowHolder holder, int position) {
        // position indexes listData directly, so it has to lie in 0..size-1, matching what
        // getItemCount reports.
        SaleOrderItemListBean saleOrderItemListBean=listData.get(position);
        // The status is compared with each SaleOrderStatus value in turn, and the first match sets
        // both label text and color. DRAFT uses color_64C0A0, CLOSE_PROCESSING and CLOSE use
        // color_CCCCCC, and every other listed status uses color_904C27. For example, an item
        // whose status equals SHIPMENT.getValue() shows SHIPMENT's description in color_904C27.
        if (saleOrderItemListBean.getStatus() == SaleOrderStatus.DRAFT.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_64C0A0));
            holder.statusTv.setText(SaleOrderStatus.DRAFT.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.SUBMIT.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.SUBMIT.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.GENERATE_SALE_ORDER.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.GENERATE_SALE_ORDER.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.SHIPMENT_PROCESSING.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.SHIPMENT_PROCESSING.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.SHIPMENT.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.SHIPMENT.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.RETURN_GOODS_PROCESSING.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.RETURN_GOODS_PROCESSING.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.RETURN_GOODS.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.RETURN_GOODS.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.SIGN_PROCESSING.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.SIGN_PROCESSING.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.SIGN.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.SIGN.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.CANCEL_SIGN_PROCESSING.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.CANCEL_SIGN_PROCESSING.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.CANCEL_SIGN.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.CANCEL_SIGN.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.USE_CONFIRMATION_PROCESSING.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.USE_CONFIRMATION_PROCESSING.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.USE_CONFIRMATION.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.USE_CONFIRMATION.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.CANCEL_USE_CONFIRMATION.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.CANCEL_USE_CONFIRMATION.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.RECYCLING_IN_SALES_PROCESSING.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.RECYCLING_IN_SALES_PROCESSING.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.RECYCLING_IN_SALES.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.RECYCLING_IN_SALES.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.OLD_PRODUCT_PROCESSING.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.OLD_PRODUCT_PROCESSING.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.OLD_PRODUCT.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
            holder.statusTv.setText(SaleOrderStatus.OLD_PRODUCT.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.CLOSE_PROCESSING.getValue()) {
            // Both closing states share the color_CCCCCC text color.
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            holder.statusTv.setText(SaleOrderStatus.CLOSE_PROCESSING.getDescription());
        }else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.CLOSE.getValue()) {
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            holder.statusTv.setText(SaleOrderStatus.CLOSE.getDescription());
        }
        // If the status matched none of the branches, statusTv was not touched and keeps the text
        // and color from whatever item this recycled holder showed before. Part number and serial,
        // by contrast, are set on every bind, taken from getItemCode and getSerialNum.
        holder.pnTv.setText(saleOrderItemListBean.getItemCode());
        holder.snTv.setText(saleOrderItemListBean.getSerialNum());

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so any change to that list changes what
        // RecyclerView sees here.
        return listData.size();
    }

    /**
     * Non-static inner holder whose three view fields have package access, so the generated
     * OrderFlowAdapter$OrderFlowHolder_ViewBinding in the same package can assign and clear them.
     */
    class OrderFlowHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.sn_tv)
        TextView snTv;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.pn_tv)
        TextView pnTv;
        public OrderFlowHolder(View itemView) {
            super(itemView);
            // Assigns snTv, statusTv and pnTv from the inflated row so onBindViewHolder can use
            // them; a layout lacking any of those ids fails here rather than at bind time.
            ButterKnife.bind(this,itemView);
        }
    }
}

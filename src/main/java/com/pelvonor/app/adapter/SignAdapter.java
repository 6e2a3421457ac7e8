/*
 * Shows the items of a sale order as RecyclerView rows, one row per SaleOrderItemListBean in
 * listData. Each bind fills the serial number, item code and customer specification, passing each
 * value through StringUtils.judgeEmpty. The type given at construction decides whether the
 * shipment-number line is shown.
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
import com.pelvonor.app.utils.StringUtils;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.SignHolder> {

    private List<SaleOrderItemListBean> listData;
    private Context context;
    /**
     * Display mode fixed for the adapter's life: 1 shows u9SaleBillTv with the shipment number,
     * and any other value hides it.
     */
    private int type;

    public List<SaleOrderItemListBean> getMyResults() {
        return listData;
    }

    public SignAdapter(Context context, List<SaleOrderItemListBean> listData,int type) {
        this.context = context;
        this.listData = listData;
        this.type=type;
    }

    @NonNull
    @Override
    public SignHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_sign_view, parent, false);
        return new SignHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SignHolder holder, final int position) {
        SaleOrderItemListBean saleOrderItemListBean = listData.get(position);
        if (type==1){
            holder.u9SaleBillTv.setVisibility(View.VISIBLE);
            holder.u9SaleBillTv.setText(StringUtils.judgeEmpty(saleOrderItemListBean.getU9ShipmentNum()));
        }else {
            holder.u9SaleBillTv.setVisibility(View.GONE);
        }
        holder.snTv.setText(StringUtils.judgeEmpty(saleOrderItemListBean.getSerialNum()));
        // The item code and the specification get a fixed label prefix, while the serial number is
        // shown bare.
        holder.pnTv.setText("料号："+ StringUtils.judgeEmpty(saleOrderItemListBean.getItemCode()));
        holder.smTv.setText("客户规格型号："+ StringUtils.judgeEmpty(saleOrderItemListBean.getCustomerSpecification()));
    }

    @Override
    public int getItemCount() {
        // The row count follows listData, so listData must be non-null once the list lays out.
        return listData.size();
    }

    class SignHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.u9_sale_bill_tv)
        TextView u9SaleBillTv;
        @BindView(R.id.sn_tv)
        TextView snTv;
        @BindView(R.id.pn_tv)
        TextView pnTv;
        @BindView(R.id.sm_tv)
        TextView smTv;
        public SignHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}

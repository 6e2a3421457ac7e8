/*
 * Binds each stock bean into five labelled text lines: part number, name, specification, storage
 * location and quantity. Rows have no click handling. getMyResults returns the list held by the
 * adapter, so callers change that list and then notify.
 */
package com.pelvonor.app.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.InventoryInquiryBean;

import java.util.List;

/**
 * Stock rows of the inventory inquiry: part number, name, specification, storage place and
 * quantity.
 */
public class InventoryInquiryAdapter extends RecyclerView.Adapter<InventoryInquiryAdapter.InventoryInquiryHolder> {

    private Activity context;
    private List<InventoryInquiryBean> listData;

    public InventoryInquiryAdapter(Activity context, List<InventoryInquiryBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    /**
     * Returns the held list itself, so adding a page to it and notifying updates the rows.
     */
    public List<InventoryInquiryBean> getMyResults() {
        return listData;
    }

    @NonNull
    @Override
    public InventoryInquiryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_inventory_inquiry_list_view, parent, false);
        return new InventoryInquiryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InventoryInquiryHolder holder, int position) {
        InventoryInquiryBean bean = listData.get(position);
        // Each value is joined to its label by string concatenation, so a null field shows as the
        // text "null" after the label.
        holder.pnTv.setText("料号：" + bean.getCode());
        holder.nameTv.setText("品名：" + bean.getName());
        holder.modelTv.setText("规格：" + bean.getSpecs());
        holder.addressTv.setText("存储地点：" + bean.getStoreAddressName());
        // The quantity is appended with whatever string form getQty's value has.
        holder.countTv.setText("数量：" + bean.getQty());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class InventoryInquiryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pn_tv)
        TextView pnTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.model_tv)
        TextView modelTv;
        @BindView(R.id.address_tv)
        TextView addressTv;
        @BindView(R.id.count_tv)
        TextView countTv;

        public InventoryInquiryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

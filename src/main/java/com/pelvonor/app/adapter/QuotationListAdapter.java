/*
 * Binds each quotation's customer, sale method, number, creation time, creator and status into one
 * row. The sale method text comes from the bill type, and the status text and colour come from the
 * status code. A tap starts QuotationDetailActivity with the quotation id in the "id" extra. The
 * list is held by reference, and callers change it through getMyResults and then notify.
 */
package com.pelvonor.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.QuotedListBean;
import com.pelvonor.app.ui.activity.quotation.QuotationDetailActivity;
import com.pelvonor.app.utils.StringUtils;

import java.util.List;

/**
 * Lists quotations on the quotation list, the quotation search and the main search. No screen sets
 * a listener, so a row tap opens the quotation detail itself.
 */
public class QuotationListAdapter extends RecyclerView.Adapter<QuotationListAdapter.QuotationListHolder> {
    private Activity context;
    private List<QuotedListBean> listData;

    public QuotationListAdapter(Activity context, List<QuotedListBean> listData) {
        // An Activity is required because the row tap starts the detail screen from this context.
        this.context = context;
        this.listData = listData;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<QuotedListBean> getMyResults() {
        return listData;
    }

    @NonNull
    @Override
    public QuotationListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_quotation_list_view, parent, false);
        return new QuotationListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuotationListHolder holder, int position) {
        final QuotedListBean quotedListBean = listData.get(position);
        holder.companyTv.setText(StringUtils.judgeEmpty(quotedListBean.getCustomerName()));
        // Only bill types 0 and 1 set a method text.
        switch (quotedListBean.getBillType()) {
            case 0:
                // Type 0 reads "one-time quotation"; type 1 reads "project quotation".
                holder.methodTv.setText("销售方式：一次性报价");
                break;
            case 1:
                holder.methodTv.setText("销售方式：项目报价");
                break;
        }
        // Order number, creation time and creator go through judgeEmpty, so missing values show
        // judgeEmpty's text.
        holder.snTv.setText("单号：" + StringUtils.judgeEmpty(quotedListBean.getOddNum()));
        holder.timeTv.setText("创建时间：" + StringUtils.judgeEmpty(quotedListBean.getCreateTime()));
        holder.nameTv.setText(StringUtils.judgeEmpty(quotedListBean.getUserName()));
        // Same texts and colours as the detail screen's status header.
        switch (quotedListBean.getStatus()) {
            // Status codes map as follows: 0 draft, 10 awaiting review, 20 approved, 21 rejected,
            // 30 quoted, 40 close, 50 closed. Codes 10 and 30 share one colour, and so do 20 and
            // 21.
            case 0:
                holder.statusTv.setText("草稿");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_64C0A0));
                break;
            case 10:
                holder.statusTv.setText("待审核");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_FF4823));
                break;
            case 20:
                holder.statusTv.setText("已核准");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                break;
            case 21:
                holder.statusTv.setText("已拒绝");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                break;
            case 30:
                holder.statusTv.setText("已报价");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_FF4823));
                break;
            case 40:
                holder.statusTv.setText("关闭");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                break;
            case 50:
                holder.statusTv.setText("已关闭");
                // Only the codes listed in this switch change the status text or its colour.
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the quotation id; the detail screen gets everything else from that
                // id.
                context.startActivity(new Intent(context, QuotationDetailActivity.class)
                        .putExtra("id", quotedListBean.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per quotation; the list's current size is read each time RecyclerView asks.
        return listData.size();
    }

    class QuotationListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.company_tv)
        TextView companyTv;
        @BindView(R.id.method_tv)
        TextView methodTv;
        @BindView(R.id.sn_tv)
        TextView snTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.name_tv)
        TextView nameTv;

        public QuotationListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

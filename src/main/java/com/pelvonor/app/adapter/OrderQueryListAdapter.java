/*
 * Displays a list of OrderQueryBean rows in a RecyclerView, one inflated item layout per bean, and
 * reports row taps to an optional listener. The adapter keeps a reference to the caller's list, so
 * getItemCount and binding read whatever that list currently holds. A caller that changes the list
 * must notify the adapter before the rows will match.
 */
package com.pelvonor.app.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.OrderQueryBean;

import java.util.List;

public class OrderQueryListAdapter extends RecyclerView.Adapter<OrderQueryListAdapter.OrderQueryListHolder> {
    private Activity context;
    private List<OrderQueryBean> listData;
    private MyItemClickListener myItemClickListener;

    public List<OrderQueryBean> getMyResults() {
        return listData;
    }

    public OrderQueryListAdapter(Activity context, List<OrderQueryBean> listData) {

        this.context = context;

        this.listData = listData;

    }

    @NonNull
    @Override
    public OrderQueryListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_query_list_view, parent, false);
        return new OrderQueryListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderQueryListHolder holder, final int position) {
        final OrderQueryBean orderQueryBean = listData.get(position);
        // The getters do not match the view ids by name: getSn fills seriesTv, getCustSpecs fills
        // smTv, getCode fills pnTv and getOrderNum fills snTv.
        holder.seriesTv.setText(orderQueryBean.getSn());
        holder.smTv.setText(orderQueryBean.getCustSpecs());
        holder.pnTv.setText(orderQueryBean.getCode());
        holder.snTv.setText(orderQueryBean.getOrderNum());
        holder.statusTv.setText(orderQueryBean.getStatusName());
        // The click is set on the whole item view rather than on contentLayout. The bean and
        // position are captured when the row is bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, position, orderQueryBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class OrderQueryListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.series_tv)
        TextView seriesTv;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.pn_tv)
        TextView pnTv;
        @BindView(R.id.sn_tv)
        TextView snTv;
        @BindView(R.id.sm_tv)
        TextView smTv;
        @BindView(R.id.content_layout)
        LinearLayout contentLayout;

        public OrderQueryListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Only one listener is kept: a new call replaces the previous one, and passing null turns
     * reporting off.
     */
    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;

    }

    public interface MyItemClickListener {

        public void onItemClick(View v, int position, OrderQueryBean orderQueryBean);

    }

}

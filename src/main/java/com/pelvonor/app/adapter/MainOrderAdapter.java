/*
 * Renders sales orders as clickable rows showing customer, sale mode, order number, creation time,
 * user name and a colored status label. Each text value passes through StringUtils.judgeEmpty
 * before it is shown, and four of them get a fixed prefix. Row clicks go to an optional
 * MyItemClickListener set by setOnItemClick. The click handler reads that field when the tap
 * happens, so the listener can be set or replaced after the rows are bound. The adapter keeps the
 * list reference it was given.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.SaleListBean;
import com.pelvonor.app.utils.StringUtils;

import java.util.List;

public class MainOrderAdapter extends RecyclerView.Adapter<MainOrderAdapter.OrderHolder> {
    private Context context;
    private List<SaleListBean> listData;
    /**
     * Null until setOnItemClick is called; taps made while it is null do nothing.
     */
    private MyItemClickListener myItemClickListener;

    public List<SaleListBean> getMyResults() {
        return listData;
    }

    public MainOrderAdapter(Context context, List<SaleListBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_order_view, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        // Declared final so the click listener created below can capture it.
        final SaleListBean bean = listData.get(position);

        holder.companyTv.setText(StringUtils.judgeEmpty(bean.getCustomerName()));
        holder.methodTv.setText("销售方式：" + StringUtils.judgeEmpty(bean.getSaleModeName()));
        holder.snTv.setText("单号：" + StringUtils.judgeEmpty(bean.getOrderNum()));

        holder.timeTv.setText("创建时间：" + StringUtils.judgeEmpty(bean.getCreateTime()));
        holder.nameTv.setText(StringUtils.judgeEmpty(bean.getUserName()));

        // Code 0 takes one color, codes 10 and 20 share a second, and codes 180 and 190 share a
        // third; each code has its own label. Any other code clears the text but sets no color.
        switch (bean.getStatus()) {
            case 0:
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_64C0A0));
                holder.statusTv.setText("草稿");
                break;
            case 10:
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                holder.statusTv.setText("下单处理中");
                break;
            case 20:
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                holder.statusTv.setText("已下单");
                break;
            case 180:
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
                holder.statusTv.setText("关闭处理中");
                break;
            case 190:
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
                holder.statusTv.setText("已关闭");
                break;
            default:
                holder.statusTv.setText("");
                break;
        }

        // Each bind installs a new listener, replacing the previous one, so a recycled row reports
        // the bean and position it was last bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Passing null turns click forwarding off.
     */
    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View v, SaleListBean bean, int position);
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_iv)
        ImageView orderIv;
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
        @BindView(R.id.right_layout)
        LinearLayout rightLayout;

        public OrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

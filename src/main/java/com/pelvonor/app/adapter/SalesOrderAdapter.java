/*
 * Feeds a RecyclerView with one row per sales order, showing customer, sale mode name, order
 * number, creation time, creator and a colored status label. The caller's list is kept by
 * reference, and inflated rows are bound through the nested holder and ButterKnife. Each bind sets
 * texts and status, then attaches handlers for downIv and for the whole row, both reporting to one
 * listener. That listener takes position before type, the reverse of the other list adapters in
 * this package. Arguments must therefore be matched by name when implementing it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.SaleListBean;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.order.SaleOrderStatus;

import java.util.List;

public class SalesOrderAdapter extends RecyclerView.Adapter<SalesOrderAdapter.SalesOrderHolder>
{
    private Context context;
    /**
     * Must not be null, because getItemCount calls size on it. getMyResults hands out this same
     * list.
     */
    private List<SaleListBean> listData;
    private MyItemClickListener myItemClickListener;

    public List<SaleListBean> getMyResults()
    {
        return listData;
    }

    public SalesOrderAdapter(Context context, List<SaleListBean> listData)
    {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public SalesOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sales_order_list_view, parent, false);
        return new SalesOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SalesOrderHolder holder, int position)
    {
        final SaleListBean saleListBean = listData.get(position);

        holder.companyTv.setText(StringUtils.judgeEmpty(saleListBean.getCustomerName()));
        // The prefix is concatenated unconditionally, so it appears whatever judgeEmpty returns.
        holder.methodTv.setText("销售方式：" + StringUtils.judgeEmpty(saleListBean.getSaleModeName()));
        holder.snTv.setText("单号：" + StringUtils.judgeEmpty(saleListBean.getOrderNum()));
        holder.timeTv.setText("创建时间：" + StringUtils.judgeEmpty(saleListBean.getCreateTime()));
        holder.nameTv.setText(StringUtils.judgeEmpty(saleListBean.getUserName()));
        // Codes 0, 10, 20, 180 and 190 have labels. 0 uses color_64C0A0, 10 and 20 use
        // color_904C27, and 180 and 190 use color_CCCCCC.
        switch (saleListBean.getStatus())
        {
            case 0:
                //草稿
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_64C0A0));
                holder.statusTv.setText("草稿");
                break;
            case 10:
                //下单处理中
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                holder.statusTv.setText("下单处理中");
                break;
            case 20:
                //已下单
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                holder.statusTv.setText("已下单");
                break;
            case 180:
                //关闭处理中
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
                holder.statusTv.setText("关闭处理中");
                break;
            case 190:
                //已关闭
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
                holder.statusTv.setText("已关闭");
                break;
            // An unknown code clears the label text but leaves the text color the holder already
            // had.
            default:
                holder.statusTv.setText("");
                break;
        }

        // Handlers are attached again on each bind, so a recycled holder reports its current bean.
        holder.downIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (myItemClickListener != null)
                {
                    // Type 1 marks a tap on downIv. Here position comes before type in the
                    // argument list.
                    myItemClickListener.onItemClick(v, saleListBean, position, 1);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (myItemClickListener != null)
                {
                    // Type 0 marks a tap on the rest of the row.
                    myItemClickListener.onItemClick(v, saleListBean, position, 0);
                }
            }
        });
    }

    private void setStatus(SalesOrderHolder holder, SaleOrderStatus saleOrderStatus)
    {
        switch (saleOrderStatus)
        {

        }
    }


    @Override
    public int getItemCount()
    {
        // The count follows the list directly, so removing from it needs a matching notify call
        // before the next layout pass.
        return listData.size();
    }

    public void setOnItemClick(MyItemClickListener listener)
    {
        this.myItemClickListener = listener;
    }

    /**
     * Argument order is view, bean, position, type, with type 0 for the row and 1 for downIv.
     */
    public interface MyItemClickListener
    {
        void onItemClick(View v, SaleListBean saleListBean, int position, int type);
    }


    /**
     * Fields are package-private so the binding class in this package can assign them.
     */
    class SalesOrderHolder extends RecyclerView.ViewHolder
    {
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
        @BindView(R.id.content_layout)
        LinearLayout contentLayout;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.right_layout)
        RelativeLayout rightLayout;
        @BindView(R.id.down_iv)
        ImageView downIv;

        public SalesOrderHolder(View itemView)
        {
            super(itemView);
            // Throws at row creation if item_sales_order_list_view lacks any bound id or holds
            // another widget type there.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Feeds a RecyclerView with the line items of one quotation. Each row shows item code, customer
 * specification, unit price, quantity and the getPriceTax total. Prices are rounded with the scale
 * and rounding mode from SystemConstants, converted to double, and formatted with thousands
 * separators after the currency symbol. A status set from outside decides whether rows can be
 * swiped open to reach delete_layout. Taps on delete_layout and on the row close the swipe, then
 * report to one listener with type 1 or 0.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.QuotedRowListBean;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.calculate.SystemConstants;
import com.pelvonor.app.widget.swipe.SwipeItemLayout;

import java.util.List;

public class QuotationDetailAdapter extends RecyclerView.Adapter<QuotationDetailAdapter.QuotationDetailHolder>
{
    private Context context;
    private List<QuotedRowListBean> listData;
    private MyItemClickListener myItemClickListener;

    /**
     * Takes effect on the next bind only. Call it before rows are shown, or follow it with a
     * notify call so visible rows update.
     */
    public void setStatus(int status)
    {
        this.status = status;
    }

    /**
     * Defaults to 0, so swiping stays enabled until another status is set.
     */
    private int status;

    public List<QuotedRowListBean> getMyResults()
    {
        return listData;
    }

    public QuotationDetailAdapter(Context context, List<QuotedRowListBean> listData)
    {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public QuotationDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_quotation_detail_view, parent, false);
        return new QuotationDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final QuotationDetailHolder holder, final int position)
    {
        final QuotedRowListBean quotedRowListBean = listData.get(position);
        // Only status 0 allows swiping. Any other value, for example 10, disables it, so
        // delete_layout cannot be swiped into view.
        if (status == 0)
        {
            holder.swipeLayout.setSwipeEnable(true);
        }
        else
        {
            holder.swipeLayout.setSwipeEnable(false);
        }

        holder.pnTv.setText(StringUtils.judgeEmpty(quotedRowListBean.getItemCode()));
        holder.clientSmTv.setText("客户规格型号：" + StringUtils.judgeEmpty(quotedRowListBean.getCustomerSpecification()));
        // getUnitPrice must not be null. Rounding happens before the conversion to double, so the
        // formatter receives the already rounded value.
        holder.unitPriceTv.setText("单价：" + StringUtils.judgeEmpty(quotedRowListBean.getCurrencySymbol()) + " " + StringUtils.decimalThousandsFormat(quotedRowListBean.getUnitPrice().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        // The quantity is appended as is after the X, without the thousands formatting used for
        // prices.
        holder.countTv.setText("X" + quotedRowListBean.getQuantity());
        holder.totalPriceTv.setText(StringUtils.judgeEmpty(quotedRowListBean.getCurrencySymbol()) + " " + StringUtils.decimalThousandsFormat(quotedRowListBean.getPriceTax().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));

        // Listeners are replaced on every bind, so a recycled holder reports its current bean and
        // position.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closing before notifying leaves the row shut whatever the listener then does
                // with the item.
                holder.swipeLayout.close();
                if (myItemClickListener != null)
                {
                    myItemClickListener.onItemClick(v, quotedRowListBean, 1, position);
                }
            }
        });

        // Row taps close the swipe as well, then report type 0.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                holder.swipeLayout.close();
                if (myItemClickListener != null)
                {
                    myItemClickListener.onItemClick(v, quotedRowListBean, 0, position);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return listData.size();
    }

    public void setOnItemClick(MyItemClickListener listener)
    {
        this.myItemClickListener = listener;
    }

    /**
     * type is 1 for delete_layout and 0 for the row. position is the one captured when the row was
     * last bound.
     */
    public interface MyItemClickListener
    {
        void onItemClick(View v, QuotedRowListBean quotedRowListBean ,int type,int position);
    }


    /**
     * Fields stay package-private so the binding class in this package can assign them.
     */
    class QuotationDetailHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.delete_layout)
        RelativeLayout deleteLayout;
        @BindView(R.id.right_menu)
        RelativeLayout rightMenu;
        @BindView(R.id.pn_tv)
        TextView pnTv;
        @BindView(R.id.client_sm_tv)
        TextView clientSmTv;
        @BindView(R.id.unit_price_tv)
        TextView unitPriceTv;
        @BindView(R.id.total_price_tv)
        TextView totalPriceTv;
        @BindView(R.id.swipe_layout)
        SwipeItemLayout swipeLayout;
        @BindView(R.id.count_tv)
        TextView countTv;

        public QuotationDetailHolder(View itemView)
        {
            super(itemView);
            // Throws at row creation if item_quotation_detail_view lacks any bound id.
            ButterKnife.bind(this, itemView);
        }
    }
}

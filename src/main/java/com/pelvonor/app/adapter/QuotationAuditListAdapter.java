/*
 * Feeds a RecyclerView with one row per quotation in an audit list. Each row shows customer, a
 * bill-type label, number, creation time, creator and status, along with refuseTv and agreeTv. The
 * adapter keeps the caller's list as is, inflates each row from
 * item_quotation_audit_order_list_view, and lets the nested holder bind its views through
 * ButterKnife. Every bind reads the bean at that position, writes its texts and status color, and
 * attaches three click handlers. All three report to one listener with a type code: 0 for the row,
 * 1 for refuseTv, 2 for agreeTv.
 */
package com.pelvonor.app.adapter;

import android.app.Activity;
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
import com.pelvonor.app.bean.QuotedListBean;
import com.pelvonor.app.utils.StringUtils;

import java.util.List;

public class QuotationAuditListAdapter extends RecyclerView.Adapter<QuotationAuditListAdapter.QuotationAuditListHolder>
{
    private Activity context;
    /**
     * Kept by reference, not copied. Changes made through getMyResults or by the caller need a
     * notify call on this adapter before the RecyclerView redraws. It must not be null, since
     * getItemCount calls size on it.
     */
    private List<QuotedListBean> listData;
    /**
     * Single receiver for all three click kinds. While it is null, clicks do nothing.
     */
    private MyItemClickListener myItemClickListener;

    /**
     * Hands out the same list the adapter displays, not a copy.
     */
    public List<QuotedListBean> getMyResults()
    {
        return listData;
    }

    public QuotationAuditListAdapter(Activity context, List<QuotedListBean> listData)
    {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public QuotationAuditListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row root's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_quotation_audit_order_list_view, parent, false);
        return new QuotationAuditListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuotationAuditListHolder holder, int position)
    {
        // The click handlers below capture this bean and the bind-time position. A row that moves
        // without being rebound therefore reports its old position.
        final QuotedListBean quotedListBean = listData.get(position);
        holder.companyTv.setText(StringUtils.judgeEmpty(quotedListBean.getCustomerName()));
        // Only bill types 0 and 1 have a label here; any other value leaves methodTv untouched.
        switch (quotedListBean.getBillType())
        {
            case 0:
                //一次性
                holder.methodTv.setText("销售方式：一次性报价");
                break;
            case 1:
                //项目
                holder.methodTv.setText("销售方式：项目报价");
                break;
        }


        holder.snTv.setText("单号：" + StringUtils.judgeEmpty(quotedListBean.getOddNum()));
        holder.timeTv.setText("创建时间：" + StringUtils.judgeEmpty(quotedListBean.getCreateTime()));
        holder.nameTv.setText(StringUtils.judgeEmpty(quotedListBean.getUserName()));
        // Status codes handled are 0, 10, 20, 21, 30, 40 and 50. Only 0 uses color_64C0A0; every
        // other listed code uses color_904C27. An unlisted code changes neither text nor color.
        switch (quotedListBean.getStatus())
        {
            case 0:
                //草稿
                holder.statusTv.setText("草稿");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_64C0A0));
                break;
            case 10:
                //待审核
                holder.statusTv.setText("待审核");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                break;
            case 20:
                //已核准
                holder.statusTv.setText("已核准");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                break;
            case 21:
                //已拒绝
                holder.statusTv.setText("已拒绝");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                break;
            case 30:
                //已报价
                holder.statusTv.setText("已报价");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                break;
            case 40:
                //关闭
                holder.statusTv.setText("关闭");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                break;
            case 50:
                //已关闭
                holder.statusTv.setText("已关闭");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                break;
        }

        // Listeners are set again on every bind, so a recycled holder reports the bean it now
        // shows, not the earlier one.
        holder.refuseTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (myItemClickListener != null)
                {
                    // Type 1 marks a tap on refuseTv.
                    myItemClickListener.onItemClick(v, quotedListBean, 1, position);
                }
            }
        });

        holder.agreeTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (myItemClickListener != null)
                {
                    // Type 2 marks a tap on agreeTv.
                    myItemClickListener.onItemClick(v, quotedListBean, 2, position);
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
                    // Type 0 marks a tap elsewhere on the row. Clickable children consume their
                    // own taps, so the two buttons do not also fire this.
                    myItemClickListener.onItemClick(v, quotedListBean, 0, position);
                }
            }
        });

    }

    @Override
    public int getItemCount()
    {
        return listData.size();
    }

    /**
     * Can be called before or after rows are shown, because the handlers read the field at click
     * time rather than at bind time.
     */
    public void setOnItemClick(MyItemClickListener listener)
    {
        this.myItemClickListener = listener;
    }

    /**
     * type is 0 for the row, 1 for refuseTv and 2 for agreeTv. position is the adapter position
     * when the row was last bound.
     */
    public interface MyItemClickListener
    {
        void onItemClick(View v, QuotedListBean quotedListBean, int type, int position);
    }

    /**
     * Fields are package-private because the binding class in this package assigns them directly.
     */
    class QuotationAuditListHolder extends RecyclerView.ViewHolder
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
        LinearLayout rightLayout;
        @BindView(R.id.refuse_tv)
        TextView refuseTv;
        @BindView(R.id.agree_tv)
        TextView agreeTv;

        public QuotationAuditListHolder(View itemView)
        {
            super(itemView);
            // Finds the matching _ViewBinding class and fills every annotated field. A missing or
            // mistyped view throws here, when the row is created.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows the line items of one allocation order in a RecyclerView, each row being a swipe item with
 * a delete area. Two values set from outside shape every bind. status enables swiping only when it
 * is 0, and inAddressNum together with the item code decides whether the repair label is shown.
 * Row taps report operation 0 and delete taps report operation 1 to the listener, and both close
 * the swipe first. The setters do not refresh rows, so rows already on screen keep old values
 * until they are rebound.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.widget.swipe.SwipeItemLayout;

import java.util.List;

/*
 * Description：调拨单详情中的适配器
 */
public class AllotOrderDetailAdapter extends RecyclerView.Adapter<AllotOrderDetailAdapter.AllotOrderDetailHolder> {
    /**
     * Returns the same list the adapter reads, so changes to it show once the adapter is notified.
     */
    public List<AllocationListBean> getMyResults() {
        return listData;
    }

    private Context context;
    private List<AllocationListBean> listData;

    public AllotOrderDetailAdapter(Context context, List<AllocationListBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    /**
     * Read only during bind; visible rows keep their old repair visibility until rebound.
     */
    public void setInAddressNum(String inAddressNum) {
        this.inAddressNum = inAddressNum;
    }

    @NonNull
    @Override
    public AllotOrderDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_allot_order_detail_view, parent, false);
        return new AllotOrderDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AllotOrderDetailHolder holder, final int position) {
        final AllocationListBean allocationListBean = listData.get(position);

        // status is the whole order's status, not the row's; its default 0 leaves swiping enabled
        // until setStatus is called. Both branches set the flag because holders are recycled.
        if (status == 0) {
            holder.swipeLayout.setSwipeEnable(true);
        } else {
            holder.swipeLayout.setSwipeEnable(false);
        }
        holder.serialNumTv.setText(StringUtils.judgeEmpty(allocationListBean.getSerialNum()));
        if (TextUtils.isEmpty(allocationListBean.getItemCode())) {
            holder.pnTv.setText("料号：");
        } else {
            holder.pnTv.setText("料号：" + allocationListBean.getItemCode());
        }
        if (TextUtils.isEmpty(allocationListBean.getSpecification())) {
            holder.smTv.setText("规格型号：");
        } else {
            holder.smTv.setText("规格型号：" + allocationListBean.getSpecification());
        }
        if (TextUtils.isEmpty(allocationListBean.getCustomerSpecification())) {
            holder.clientSmTv.setText("客户规格型号：");
        } else {
            holder.clientSmTv.setText("客户规格型号：" + allocationListBean.getCustomerSpecification());
        }
        // The empty checks run first so startsWith and equals never see null. For example, code
        // "HB12" with "6101" shows the label, while "HB12" with "6102" or an empty code hides it.
        if (TextUtils.isEmpty(allocationListBean.getItemCode()) || TextUtils.isEmpty(inAddressNum)) {
            holder.repairTv.setVisibility(View.GONE);
        } else {
            if (allocationListBean.getItemCode().startsWith("HB") && inAddressNum.equals("6101")) {
                holder.repairTv.setVisibility(View.VISIBLE);
            } else {
                holder.repairTv.setVisibility(View.GONE);
            }
        }

        // getRepair is a nullable Boolean: true gives "修复", false gives "不修复", and null clears the
        // text, which also wipes text left by a recycled row.
        if (allocationListBean.getRepair() != null) {
            holder.repairTv.setText(allocationListBean.getRepair() ? "修复" : "不修复");
        } else {
            holder.repairTv.setText("");
        }
        // Codes outside 0, 10, 20, 30 and 40 match no case, so the recycled row's status text and
        // colour stay.
        switch (allocationListBean.getStatus()) {
            case 0://草稿
                holder.statusTv.setText("草稿");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_64C0A0));
                break;
            case 10://调出处理中
                holder.statusTv.setText("调出处理中");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                break;
            case 20://已调出
                holder.statusTv.setText("已调出");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                break;
            case 30://调入处理中
                holder.statusTv.setText("调入处理中");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                break;
            case 40://已调入
                holder.statusTv.setText("已调入");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                break;
        }

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the swipe menu before reporting, so the row is not left open.
                holder.swipeLayout.close();
                if (myItemClickListener != null) {
                    // Operation 1 marks a delete; position is the bind-time index and can be stale
                    // if items move without a rebind.
                    myItemClickListener.onItemClick(v, allocationListBean, 1, position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Even a plain row tap closes an open swipe menu before reporting operation 0.
                holder.swipeLayout.close();
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, allocationListBean, 0, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    class AllotOrderDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delete_layout)
        RelativeLayout deleteLayout;
        @BindView(R.id.right_menu)
        RelativeLayout rightMenu;
        @BindView(R.id.serial_num_tv)
        TextView serialNumTv;
        @BindView(R.id.pn_tv)
        TextView pnTv;
        @BindView(R.id.sm_tv)
        TextView smTv;
        @BindView(R.id.client_sm_tv)
        TextView clientSmTv;
        @BindView(R.id.swipe_layout)
        SwipeItemLayout swipeLayout;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.repair_tv)
        TextView repairTv;

        public AllotOrderDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /*------------------------------接口回调------------------------------*/
    private MyItemClickListener myItemClickListener;
    /**
     * Order status applied to all rows; only 0 enables swipe-to-delete.
     */
    private int status;//调拨单的状态
    /**
     * Compared with "6101" in the repair check; null or empty hides the repair label.
     */
    private String inAddressNum;

    /**
     * Receives row taps and delete taps; operation tells them apart.
     */
    public interface MyItemClickListener {
        /**
         * @param view              点击的当前view
         * @param allocationListBean listData中的bean
         * @param operation         点击类型，用来确定点击的view类型 0 item点击 1删除
         * @param position          点击的item索引
         */
        void onItemClick(View view, AllocationListBean allocationListBean, int operation, int position);
    }

    /**
     * With no listener set, taps still close the swipe menu but report nothing.
     */
    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }
    /*------------------------------接口回调------------------------------*/
}

/*
 * Feeds a RecyclerView with allocation orders, one row per AllocationListBean in the list given to
 * the constructor. Each bind fills the row's labelled texts and colours a status label by status
 * code. It shows a fold icon only for code 20 orders whose applicant is the logged-in user.
 * Tapping the fold icon reports operation 0 to the listener set by setOnItemClick, and tapping
 * elsewhere on the row opens the order detail screen with the allocation id. The list is stored by
 * reference, not copied.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.ui.activity.allot.AllotOrderDetailActivity;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.UserManager;

import java.util.List;

/*
 * Description：调拨列表适配器
 */
public class AllotListAdapter extends RecyclerView.Adapter<AllotListAdapter.AllotListHolder> {

    /**
     * Returns the adapter's own list, so edits to it change what rows show once the adapter is
     * notified.
     */
    public List<AllocationListBean> getMyResults() {
        return listData;
    }

    private Context context;
    /**
     * Backs every row; getItemCount and onBindViewHolder read it directly, so it must not be null.
     */
    private List<AllocationListBean> listData;

    public AllotListAdapter(Context context, List<AllocationListBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public AllotListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_allot_list_view, parent, false);
        return new AllotListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllotListHolder holder, final int position) {
        final AllocationListBean allocationListBean = listData.get(position);

        holder.titleTv.setText(StringUtils.judgeEmpty(allocationListBean.getSerialNum()));
        holder.snTv.setText("单号：" + StringUtils.judgeEmpty(allocationListBean.getOddNum()));
        // Item code and customer spec are checked with TextUtils.isEmpty so an empty or null value
        // shows the bare label; for example, a null item code gives "料号：" instead of "料号：null".
        if (TextUtils.isEmpty(allocationListBean.getItemCode())) {
            holder.pnTv.setText("料号：");
        } else {
            holder.pnTv.setText("料号：" + allocationListBean.getItemCode());
        }

        if (TextUtils.isEmpty(allocationListBean.getCustomerSpecification())) {
            holder.clientSmTv.setText("客户规格型号：");
        } else {
            holder.clientSmTv.setText("客户规格型号：" + allocationListBean.getCustomerSpecification());
        }
        holder.outAddressTv.setText("调出地点：" + StringUtils.judgeEmpty(allocationListBean.getOutStoreAddressName()));
        holder.inAddressTv.setText("调入地点：" + StringUtils.judgeEmpty(allocationListBean.getInStoreAddressName()));
        holder.nameTv.setText(StringUtils.judgeEmpty(allocationListBean.getUserName()));

        // Only codes 0, 10, 20, 30 and 40 are handled; any other code leaves the status text,
        // colour and fold icon as a recycled row last set them.
        switch (allocationListBean.getStatus()) {
            case 0://草稿
                holder.statusTv.setText("草稿");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_64C0A0));
                holder.foldIv.setVisibility(View.GONE);
                break;
            case 10://调出处理中
                holder.statusTv.setText("调出处理中");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                holder.foldIv.setVisibility(View.GONE);
                break;
            case 20://已调出
                holder.statusTv.setText("已调出");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                // The bean's user id is the receiver of equals, so it must be non-null here; for
                // example, status 20 with matching ids shows the icon, and any mismatch hides it.
                if (allocationListBean.getUserId().equals(UserManager.getIns().getUser().getId())) {//申请人是本人才显示
                    holder.foldIv.setVisibility(View.VISIBLE);
                } else { //申请人不是本人则隐藏
                    holder.foldIv.setVisibility(View.GONE);
                }
                break;
            case 30://调入处理中
                holder.statusTv.setText("调入处理中");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                holder.foldIv.setVisibility(View.GONE);
                break;
            case 40://已调入
                holder.statusTv.setText("已调入");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                holder.foldIv.setVisibility(View.GONE);
                break;
        }

        // A fresh listener is set on every bind so the captured bean and position belong to the
        // row now shown; position is the bind-time index and is not updated if items move without
        // a rebind.
        holder.foldIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    // Operation 0 is the only code this adapter sends.
                    myItemClickListener.onItemClick(v, allocationListBean, 0, position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the allocation id under the key "id"; startActivity runs on the context
                // given to the constructor.
                context.startActivity(new Intent(context, AllotOrderDetailActivity.class).putExtra("id", allocationListBean.getAllocationId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Non-static holder; ButterKnife.bind fills the annotated fields below from the row view
     * through the matching binding class.
     */
    class AllotListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.allot_iv)
        ImageView allotIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.sn_tv)
        TextView snTv;
        @BindView(R.id.pn_tv)
        TextView pnTv;
        @BindView(R.id.client_sm_tv)
        TextView clientSmTv;
        @BindView(R.id.out_address_tv)
        TextView outAddressTv;
        @BindView(R.id.in_address_tv)
        TextView inAddressTv;
        @BindView(R.id.content_layout)
        LinearLayout contentLayout;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.fold_iv)
        ImageView foldIv;
        @BindView(R.id.right_layout)
        RelativeLayout rightLayout;

        public AllotListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /*------------------------------接口回调------------------------------*/
    private MyItemClickListener myItemClickListener;

    /**
     * Receives fold-icon taps; in this adapter operation is always 0.
     */
    public interface MyItemClickListener {
        /**
         * @param view 点击的当前view
         * @param allocationListBean listData中的bean
         * @param operation 点击类型，用来确定点击的view类型
         * @param position 点击的item索引
         */
        void onItemClick(View view, AllocationListBean allocationListBean, int operation, int position);
    }

    /**
     * Optional; with no listener set, fold-icon taps do nothing.
     */
    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }
    /*------------------------------接口回调------------------------------*/
}

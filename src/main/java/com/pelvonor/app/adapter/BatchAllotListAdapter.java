/*
 * Shows batch allotment orders as selectable rows and keeps a selection flag for each row
 * alongside the data. Callers must size the flags through setIndexList before rows are bound,
 * because onBindViewHolder reads indexList by position. Toggling a row's select icon or calling
 * selectAll changes the flags, rebinds every row and yields the selected count; getIds then turns
 * the selected rows' ids into one string. Fold icon clicks go to the registered listener, while a
 * tap on the row body opens the order detail screen directly.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.ui.activity.allot.AllotOrderDetailActivity;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class BatchAllotListAdapter extends RecyclerView.Adapter<BatchAllotListAdapter.BatchAllotListHolder> {

    /**
     * Used to inflate rows, read colours and start the detail activity.
     */
    private Context context;
    private List<AllocationListBean> listData;
    private MyItemClickListener myItemClickListener;
    /**
     * Selection flag for each row, matched to listData by index; it is empty until setIndexList
     * runs, so it must have at least as many entries as listData before binding.
     */
    private List<Boolean> indexList = new ArrayList<>();

    public BatchAllotListAdapter(Context context, List<AllocationListBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    public List<AllocationListBean> getMyResults() {
        return this.listData;
    }

    /**
     * Only the size of list is read: a list of 4 gives four false flags, dropping any earlier
     * selection.
     */
    public void setIndexList(List<AllocationListBean> list) {
        indexList.clear();
        for (int i = 0; i < list.size(); i++) {
            indexList.add(false);
        }
    }

    @NonNull
    @Override
    public BatchAllotListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_batch_allot_list_view, parent, false);
        return new BatchAllotListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BatchAllotListHolder holder, final int position) {
        final AllocationListBean allocationListBean = listData.get(position);
        // A recycled holder may still show another row's icon, so both branches set the image.
        if (indexList.get(position)) {
            holder.selectIv.setImageResource(R.mipmap.ic_selected);
        } else {
            holder.selectIv.setImageResource(R.mipmap.ic_select);
        }
        holder.titleTv.setText(StringUtils.judgeEmpty(allocationListBean.getSerialNum()));
        holder.snTv.setText("单号：" + StringUtils.judgeEmpty(allocationListBean.getOddNum()));
        holder.pnTv.setText("料号：" + StringUtils.judgeEmpty(allocationListBean.getItemCode()));
        holder.clientModelTv.setText("客户规格型号："+StringUtils.judgeEmpty(allocationListBean.getCustomerSpecification()));
        holder.unfoldTv.setText("调出地点："+StringUtils.judgeEmpty(allocationListBean.getOutStoreAddressName()));
        holder.foldTv.setText("调入地点："+StringUtils.judgeEmpty(allocationListBean.getInStoreAddressName()));
        holder.nameTv.setText(StringUtils.judgeEmpty(allocationListBean.getUserName()));
        // Each status code picks a label and colour, with 10 and 20 sharing one colour and 30 and
        // 40 another; the fold icon is hidden for every listed status except 20.
        switch (allocationListBean.getStatus()) {
            case 0:
                holder.statusTv.setText("草稿");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_64C0A0));
                holder.foldIv.setVisibility(View.GONE);
                break;
            case 10:
                holder.statusTv.setText("调出处理中");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                holder.foldIv.setVisibility(View.GONE);
                break;
            case 20:
                holder.statusTv.setText("已调出");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                // For status 20 the fold icon appears only on orders whose user id equals the
                // logged-in user's id, so only that user can trigger actionCode 1.
                if (allocationListBean.getUserId().equals(UserManager.getIns().getUser().getId())){
                    holder.foldIv.setVisibility(View.VISIBLE);
                } else {
                    holder.foldIv.setVisibility(View.GONE);
                }
                break;
            case 30:
                holder.statusTv.setText("调入处理中");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                holder.foldIv.setVisibility(View.GONE);
                break;
            case 40:
                holder.statusTv.setText("已调入");
                holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_904C27));
                holder.foldIv.setVisibility(View.GONE);
                break;
        }
        // position is captured when the row is bound, so the toggle and the listener use the index
        // the row had at that bind.
        holder.selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is rebound, then the selected flags are counted so the listener
                // gets the new total. For example, with 3 selected and one cleared, selectedCount is 2.
                indexList.set(position, !indexList.get(position));
                notifyDataSetChanged();
                int selectedCount = 0;
                for (int i = 0; i < indexList.size(); i++) {
                    if (indexList.get(i)) {
                        selectedCount += 1;
                    }
                }
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(allocationListBean, position, 0, selectedCount);
                }
            }
        });
        // Reports actionCode 1; selectedCount is always 0 here.
        holder.foldIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(allocationListBean, position, 1, 0);
                }
            }
        });
        // The detail screen receives the allocation id under the key "id", which comes from a
        // different getter than the one getIds collects.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,AllotOrderDetailActivity.class)
                .putExtra("id",allocationListBean.getAllocationId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from listData alone, not from indexList.
        return listData.size();
    }

    class BatchAllotListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.select_iv)
        ImageView selectIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.sn_tv)
        TextView snTv;
        @BindView(R.id.pn_tv)
        TextView pnTv;
        @BindView(R.id.client_model_tv)
        TextView clientModelTv;
        @BindView(R.id.unfold_tv)
        TextView unfoldTv;
        @BindView(R.id.fold_tv)
        TextView foldTv;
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

        /**
         * Binds the annotated fields from itemView once per holder, so every later bind reuses the
         * same view references.
         */
        public BatchAllotListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Sets every flag to isSelect, rebinds, then counts the flags, so the result is
     * indexList.size() when selecting (5 rows give 5) and 0 when clearing.
     */
    public int selectAll(boolean isSelect) {
        int size = 0;
        if (isSelect) {
            for (int i = 0; i < indexList.size(); i++) {
                indexList.set(i, true);
            }
        } else {
            for (int i = 0; i < indexList.size(); i++) {
                indexList.set(i, false);
            }
        }
        notifyDataSetChanged();
        for (int i = 0; i < indexList.size(); i++) {
            if (indexList.get(i)) {
                size += 1;
            }
        }
        return size;
    }

    /**
     * Collects getId of each selected row in list order and joins them with
     * CommonUtils.listToString; indexList must not be longer than listData, or listData.get
     * throws.
     */
    public String getIds() {
        List<String> idList = new ArrayList<>();
        for (int i = 0; i < indexList.size(); i++) {
            if (indexList.get(i)) {
                idList.add(listData.get(i).getId());
            }
        }
        return CommonUtils.listToString(idList);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns off both the select and
     * the fold callbacks.
     */
    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public interface MyItemClickListener {
        // actionCode: 0 = selection toggled, 1 = fold icon clicked
        void onItemClick(AllocationListBean itemBean, int position, int actionCode, int selectedCount);
    }
}

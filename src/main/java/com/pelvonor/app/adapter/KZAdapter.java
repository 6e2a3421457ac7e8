/*
 * Shows one card per SpudListBean record, each with a nested list of its well segments, plus an
 * optional edit mode for selecting and deleting rows. The adapter works directly on the caller's
 * list, and selection flags live on the beans themselves. So setOption, setSelectAll, select taps
 * and getIds all read and write the same objects, and each change is followed by
 * notifyDataSetChanged to redraw every row. Taps go to a single listener with a type code: 0 for
 * the row, 1 for delete, and 2 for the select box together with the current number of selected
 * rows.
 */
package com.pelvonor.app.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pelvonor.app.bean.SpudListBean;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class KZAdapter extends RecyclerView.Adapter<KZAdapter.KZHolder> {

    /**
     * Used to inflate rows and to build the nested adapters and layout managers.
     */
    private Activity context;
    /**
     * Held by reference; getMyResults returns this same list, so the caller's edits show after the
     * next notify.
     */
    private List<SpudListBean> listData;

    /**
     * When true, rows show the select and delete icons in place of the order icon.
     */
    private boolean isOption = false;
    private MyItemClickListener myItemClickListener;

    public KZAdapter(Activity context, List<SpudListBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    public List<SpudListBean> getMyResults() {
        return listData;
    }

    /**
     * Leaving edit mode (false) also clears every bean's select flag, so a later getIds returns
     * the empty string. Entering edit mode keeps existing flags.
     */
    public void setOption(boolean option) {
        isOption = option;
        if (!option) {
            //取消全选
            for (int i = 0; i < listData.size(); i++) {
                listData.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets every row to isAll and returns how many rows are now selected. That is the list size
     * when isAll is true and 0 when false; for example, 5 rows with true gives 5.
     */
    public int setSelectAll(boolean isAll) {

        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).setSelect(isAll);
        }
        notifyDataSetChanged();
        int count = 0;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).isSelect()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Joins the ids of the selected beans through CommonUtils.listToString. When nothing is
     * selected, that call is skipped and the empty string is returned.
     */
    public String getIds() {
        List<String> idList = new ArrayList<>();

        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).isSelect()) {
                idList.add(listData.get(i).getId());
            }
        }

        String ids = "";
        if (idList.size() > 0) {
            ids = CommonUtils.listToString(idList);
        }

        return ids;
    }

    @NonNull
    @Override
    public KZHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kz_order_list_view, parent, false);
        return new KZHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final KZHolder holder, final int position) {
        // The click listeners below capture this bean and position, so a callback reports the
        // values the row had when it was last bound.
        final SpudListBean spudListBean = listData.get(position);

        holder.companyTv.setText(spudListBean.getCustomerName());
        holder.areaTv.setText("地区：" + spudListBean.getAreaName());
        holder.platformTv.setText("平台：" + spudListBean.getPlatform());
        holder.wellNumTv.setText("井号：" + spudListBean.getWellName());
        holder.updateDateTv.setText("填报时间：" + TimeUtil.getDateMinuteString(spudListBean.getCreateTime()));

        // TextUtils.isEmpty is true for both null and an empty remark, and either shows a dash.
        if (TextUtils.isEmpty(spudListBean.getRemark())) {
            holder.remarkTv.setText("备注：-");
        } else {
            holder.remarkTv.setText("备注：" + spudListBean.getRemark());
        }

        holder.nameTv.setText(spudListBean.getUserName());
        holder.adeptTv.setText(spudListBean.getDeptName());

        // Visibility is set in both branches because a recycled holder keeps whatever state the
        // previous row left on it.
        if (isOption) {
            holder.selectIv.setVisibility(View.VISIBLE);
            holder.deleteIv.setVisibility(View.VISIBLE);
            holder.orderIv.setVisibility(View.GONE);
        } else {
            holder.selectIv.setVisibility(View.GONE);
            holder.deleteIv.setVisibility(View.GONE);
            holder.orderIv.setVisibility(View.VISIBLE);
        }

        // Both icons are set explicitly for the same recycling reason.
        if (spudListBean.isSelect()) {
            holder.selectIv.setImageResource(R.mipmap.ic_selected);
        } else {
            holder.selectIv.setImageResource(R.mipmap.ic_select);
        }

        // A new nested adapter is built on every bind, so the segment list always matches the
        // current bean even when the holder is reused.
        KZItemAdapter kzItemAdapter = new KZItemAdapter(context, spudListBean.getWellSegments());
        holder.itemRecyclerView.setAdapter(kzItemAdapter);

        holder.selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this bean only. The count is then recomputed over the whole list, so the
                // listener gets the total; for example, 3 rows selected before plus this one
                // turned on gives 4.
                spudListBean.setSelect(!spudListBean.isSelect());
                notifyDataSetChanged();

                int count = 0;
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).isSelect()) {
                        count++;
                    }
                }

                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, spudListBean, position, 2, count);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    // Type 0 means a tap on the row itself; count is always 0 here.
                    myItemClickListener.onItemClick(v, spudListBean, position, 0, 0);
                }
            }
        });

        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    // Type 1 means the delete icon was tapped; count is always 0.
                    myItemClickListener.onItemClick(v, spudListBean, position, 1, 0);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * An inner (non-static) class so the constructor can reach the adapter's context for the
     * nested layout manager.
     */
    class KZHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content_layout)
        LinearLayout contentLayout;
        @BindView(R.id.order_iv)
        ImageView orderIv;
        @BindView(R.id.select_iv)
        ImageView selectIv;
        @BindView(R.id.left_layout)
        RelativeLayout leftLayout;
        @BindView(R.id.company_tv)
        TextView companyTv;
        @BindView(R.id.area_tv)
        TextView areaTv;
        @BindView(R.id.platform_tv)
        TextView platformTv;
        @BindView(R.id.well_num_tv)
        TextView wellNumTv;
        @BindView(R.id.update_date_tv)
        TextView updateDateTv;
        @BindView(R.id.remark_tv)
        TextView remarkTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.adept_tv)
        TextView adeptTv;
        @BindView(R.id.right_content_layout)
        LinearLayout rightContentLayout;
        @BindView(R.id.delete_iv)
        ImageView deleteIv;
        @BindView(R.id.right_layout)
        RelativeLayout rightLayout;
        @BindView(R.id.item_RecyclerView)
        RecyclerView itemRecyclerView;

        public KZHolder(View itemView) {
            super(itemView);
            // The annotated fields are filled here, before the constructor uses itemRecyclerView
            // below.
            ButterKnife.bind(this, itemView);

            //初始化RecyclerView
            itemRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    // Returning false stops the nested list from scrolling vertically, leaving
                    // vertical scrolling to the outer list.
                    return false;
                }
            });

        }
    }

    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    /**
     * type is 0 for the row, 1 for delete and 2 for select. count is the number of selected rows,
     * and is filled only for type 2.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, SpudListBean bean, int position, int type, int count);
    }

}

/*
 * Shows well segments as rows of a segment name, a start date formatted by TimeUtil.getDateString,
 * and a status label. The adapter keeps the list reference it was given and renders whatever that
 * list holds. Each inflated row looks up its views once, through ButterKnife in the holder
 * constructor, and binding then only sets text.
 */
package com.pelvonor.app.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.SpudListBean;
import com.pelvonor.app.utils.TimeUtil;

import java.util.List;

public class KZItemAdapter extends RecyclerView.Adapter<KZItemAdapter.KZItemHolder> {

    private Activity context;
    private List<SpudListBean.WellSegmentsBean> listData;

    /**
     * Returns the same list the adapter renders, so edits made through it change the rows once the
     * RecyclerView is notified.
     */
    public List<SpudListBean.WellSegmentsBean> getMyResults() {
        return listData;
    }

    public KZItemAdapter(Activity context, List<SpudListBean.WellSegmentsBean> results) {
        this.context = context;
        listData = results;
    }

    @NonNull
    @Override
    public KZItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_kz_order_item_list_view, parent, false);
        return new KZItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KZItemHolder holder, int position) {
        SpudListBean.WellSegmentsBean bean = listData.get(position);

        holder.wellSectionTv.setText(bean.getName());
        holder.spudDateTv.setText(TimeUtil.getDateString(bean.getStartDrillTime()));

        // Status codes 0 through 3 each select one fixed label; for example, status 2 sets the
        // third label. No other code sets any text.
        switch (bean.getStatus()) {
            case 0:
                holder.spudStatusTv.setText("将开钻");
                break;
            case 1:
                holder.spudStatusTv.setText("已开钻");
                break;
            case 2:
                holder.spudStatusTv.setText("已完钻");
                break;
            case 3:
                holder.spudStatusTv.setText("未承钻");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw NullPointerException.
        return listData.size();
    }

    /**
     * Fields are package-private so the binding class can assign them during ButterKnife.bind.
     */
    class KZItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.well_section_tv)
        TextView wellSectionTv;
        @BindView(R.id.spud_date_tv)
        TextView spudDateTv;
        @BindView(R.id.spud_status_tv)
        TextView spudStatusTv;

        public KZItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

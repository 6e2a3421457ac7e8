/*
 * Shows a list of selectable filter options where each tap toggles that option's chosen flag and
 * redraws all rows. The chosen flags live in the beans of the caller's list, so getCode and reset
 * read and write the same state the taps change. getCode joins the names of chosen options with
 * commas, reset clears every flag, and an optional listener set through setOnItemClick is told
 * after each toggle.
 */
package com.pelvonor.app.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.WellSectionBean;

import java.util.List;

public class WellSectionAdapter extends RecyclerView.Adapter<WellSectionAdapter.WellSectionHolder> {

    private List<WellSectionBean> listData;
    private Activity context;

    public List<WellSectionBean> getMyResults() {
        return listData;
    }

    public WellSectionAdapter(Activity context, List<WellSectionBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public WellSectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_well_section_filter_item_view, parent, false);
        return new WellSectionHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull WellSectionHolder holder, int position) {
        WellSectionBean wellSectionBean = listData.get(position);
        holder.statusTv.setText(wellSectionBean.getName());
        // Both branches set background, text color and icon visibility, so a recycled holder never
        // keeps the previous row's selected or unselected look.
        if (wellSectionBean.isChosen()) {
            holder.statusTv.setBackground(context.getResources().getDrawable(R.drawable.state_selected_bg));
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
            holder.selectIv.setVisibility(View.VISIBLE);
        } else {
            holder.statusTv.setBackground(context.getResources().getDrawable(R.drawable.shape_cf7_r4_bg));
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.selectIv.setVisibility(View.GONE);
        }
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the bean at the position captured at bind time; notifyDataSetChanged
                // then rebinds every row so the new styling shows and each click handler captures
                // its position again.
                listData.get(position).setChosen(!listData.get(position).isChosen());
                notifyDataSetChanged();
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, position, wellSectionBean);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Returns null when nothing is chosen; with options A, B, C where A and C are chosen, status
     * goes from null to "A" to "A,C".
     */
    public String getCode() {
        String status = null;
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).isChosen()) {
                if (TextUtils.isEmpty(status)) {
                    status = listData.get(i).getName();
                } else {
                    status += "," + listData.get(i).getName();
                }
            }
        }
        return status;
    }

    /**
     * Clears each flag in the shared list in place, then redraws so every row shows the unselected
     * style.
     */
    public void reset() {
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).setChosen(false);
        }
        notifyDataSetChanged();
    }

    class WellSectionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.select_iv)
        ImageView selectIv;
        @BindView(R.id.content_layout)
        RelativeLayout contentLayout;

        public WellSectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Optional: the click handler checks for null, so rows still toggle when no listener is set.
     */
    private MyItemClickListener myItemClickListener;

    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View v, int position, WellSectionBean wellSectionBean);
    }
}

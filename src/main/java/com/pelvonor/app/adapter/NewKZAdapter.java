/*
 * Binds each well segment bean to three text views: name, start drill time and status name. A row
 * tap sends the view, type 0, the position and the bean to the listener set by
 * setOnItemClickListener. getMyResults returns the held list, so callers change it and then
 * notify.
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
import com.pelvonor.app.bean.NewKZItemBean;

import java.util.List;

/**
 * Well segments of the spud-in record being edited: name, spud date and status. A row tap is
 * reported with type 0.
 */
public class NewKZAdapter extends RecyclerView.Adapter<NewKZAdapter.NewKZHolder> {

    private Activity context;
    private List<NewKZItemBean> listData;
    private OnItemClickListener onItemClickListener;

    public NewKZAdapter(Activity context, List<NewKZItemBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    /**
     * Returns the list the adapter reads, not a copy.
     */
    public List<NewKZItemBean> getMyResults() {
        return listData;
    }

    @NonNull
    @Override
    public NewKZHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_kz_list_view, parent, false);
        return new NewKZHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewKZHolder holder, final int position) {
        final NewKZItemBean bean = listData.get(position);
        holder.wellSectionTv.setText(bean.getName());
        // The start time is shown exactly as the bean's string holds it, with no formatting.
        holder.spudDateTv.setText(bean.getStartDrillTime());
        holder.spudStatusTv.setText(bean.getStatusName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Position and bean are captured at bind time and passed with the fixed type
                    // 0.
                    onItemClickListener.onItemClicked(v, 0, position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class NewKZHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.well_section_tv)
        TextView wellSectionTv;
        @BindView(R.id.spud_date_tv)
        TextView spudDateTv;
        @BindView(R.id.spud_status_tv)
        TextView spudStatusTv;

        public NewKZHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Without a listener, row taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * The type argument lets a listener tell this row tap apart from other click kinds; this
         * adapter only ever sends 0.
         */
        void onItemClicked(View view, int type, int position, NewKZItemBean bean);
    }
}

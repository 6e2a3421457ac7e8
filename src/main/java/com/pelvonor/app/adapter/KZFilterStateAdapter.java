/*
 * Shows status filter options, any number of which can be chosen at once. The chosen flag lives on
 * each StateBean in the caller's list. Taps toggle it; setStatus marks options from a
 * comma-separated code string; getCode builds that string back from the chosen options; and reset
 * clears them all. Every change redraws all rows through notifyDataSetChanged.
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
import com.pelvonor.app.bean.StateBean;

import java.util.ArrayList;
import java.util.List;

public class KZFilterStateAdapter extends RecyclerView.Adapter<KZFilterStateAdapter.KZFilterStateHolder> {

    private Activity context;
    private List<StateBean> listData;

    private MyItemClickListener myItemClickListener;

    public List<StateBean> getMyResults() {
        return listData;
    }

    public KZFilterStateAdapter(Activity context, List<StateBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public KZFilterStateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kz_filter_state_item_view, parent, false);
        return new KZFilterStateHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KZFilterStateHolder holder, final int position) {
        final StateBean stateBean = listData.get(position);

        // Both branches set the background, text colour and icon, because a recycled holder keeps
        // the previous row's look.
        if (stateBean.isChosen()) {
            holder.statusTv.setBackground(context.getResources().getDrawable(R.drawable.state_selected_bg));
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
            holder.selectIv.setVisibility(View.VISIBLE);
        } else {
            holder.statusTv.setBackground(context.getResources().getDrawable(R.drawable.shape_cf7_r4_bg));
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_333333));
            holder.selectIv.setVisibility(View.GONE);
        }

        holder.statusTv.setText(stateBean.getName());

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling rather than setting means a second tap unchooses the option, and other
                // options are left unchanged.
                listData.get(position).setChosen(!listData.get(position).isChosen());
                notifyDataSetChanged();

                if(myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, position, stateBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * For example, "1,3" marks the beans with code 1 or 3 as chosen. Codes with no matching bean
     * are ignored, and beans already chosen stay chosen because nothing is cleared first.
     */
    public void setStatus(String state) {
        String[] states = state.split(",");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < states.length; i++) {
            list.add(states[i]);
        }

        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < listData.size(); j++) {
                // Each entry goes through Integer.valueOf, so an entry that is not a plain integer
                // (e.g. " 3" with a space) throws NumberFormatException.
                if(Integer.valueOf(list.get(i)).intValue() == listData.get(j).getCode()) {
                    listData.get(j).setChosen(true);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns null when nothing is chosen. Otherwise it joins the codes in list order with commas,
     * so chosen codes 2 and 5 give "2,5", the same format setStatus reads.
     */
    public String getCode() {
        String code = null;
        for (int i = 0; i < listData.size(); i++) {
            if(listData.get(i).isChosen()) {
                // TextUtils.isEmpty treats the starting null as "no code yet", so the first code
                // is added without a leading comma.
                if(TextUtils.isEmpty(code)) {
                    code = listData.get(i).getCode()+"";
                } else {
                    code += "," + listData.get(i).getCode();
                }
            }
        }

        return code;
    }

    /**
     * Clears every chosen flag, leaving getCode to return null until something is chosen again.
     */
    public void reset() {
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).setChosen(false);
        }

        notifyDataSetChanged();
    }

    class KZFilterStateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.select_iv)
        ImageView selectIv;
        @BindView(R.id.content_layout)
        RelativeLayout contentLayout;

        public KZFilterStateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position, StateBean stateBean);
    }

}

/*
 * Shows a list of StateBean filters as a single-choice RecyclerView list, drawing the chosen bean
 * with a highlighted background, accent text colour and a visible check image. The selection lives
 * in the beans themselves. A click clears every bean's flag, sets the clicked one, redraws the
 * whole list and then tells the optional listener. setCode marks beans by code from outside. The
 * adapter holds the caller's list, so getMyResults returns that same list with its flags as
 * changed.
 */
package com.pelvonor.app.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

/**
 * Single-choice list of StateBean filters. The chosen state is kept in each bean's isChosen flag,
 * so the list passed in is changed by clicks and by setCode.
 */
public class OrderQueryFilterStateAdapter extends RecyclerView.Adapter<OrderQueryFilterStateAdapter.OrderQueryFilterStateHolder> {
    private Activity context;
    private List<StateBean> listData;
    private MyItemClickListener myItemClickListener;

    public List<StateBean> getMyResults() {
        return listData;
    }

    public OrderQueryFilterStateAdapter(Activity context, List<StateBean> listData) {

        this.context = context;

        this.listData = listData;

    }

    @NonNull
    @Override
    public OrderQueryFilterStateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_query_filter_state_item_view, parent, false);
        return new OrderQueryFilterStateHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderQueryFilterStateHolder holder, final int position) {
        // Both branches set background, text colour and check visibility, because a recycled
        // holder keeps the look of the row it showed before.
        final StateBean stateBean=listData.get(position);
        if(stateBean.isChosen()){
            holder.statusTv.setBackground( context.getResources().getDrawable(R.drawable.state_selected_bg));
            holder.statusTv.setTextColor( context.getResources().getColor(R.color.color_DEB654));
            holder.selectIv.setVisibility(View.VISIBLE);
        }else {
            holder.statusTv.setBackground( context.getResources().getDrawable(R.drawable.shape_cf7_r4_bg));
            holder.statusTv.setTextColor( context.getResources().getColor(R.color.color_333333));
            holder.selectIv.setVisibility(View.GONE);
        }
        holder.statusTv.setText(stateBean.getName());
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the clicked one keeps at most one bean
                // chosen. For example, with three beans and the second chosen, clicking the third
                // leaves only the third flag true.
                for (int i=0;i<listData.size();i++){
                    listData.get(i).setChosen(false);
                }
                listData.get(position).setChosen(true);
                // The listener is called after the redraw is requested, so it already sees the
                // updated flags.
                notifyDataSetChanged();
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(v, position, stateBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public void setCode(int code) {
        // Sets the flag on each bean whose code equals the argument and leaves the other flags as
        // they are. It requests a redraw once per match and none when no bean matches.
        for (int i=0;i<listData.size();i++){
            if(listData.get(i).getCode()==code){
                listData.get(i).setChosen(true);
                notifyDataSetChanged();

            }
        }
    }

    class OrderQueryFilterStateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.select_iv)
        ImageView selectIv;
        @BindView(R.id.content_layout)
        RelativeLayout contentLayout;

        public OrderQueryFilterStateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;

    }

    public interface MyItemClickListener {

        public void onItemClick(View v, int position, StateBean bean);

    }

}

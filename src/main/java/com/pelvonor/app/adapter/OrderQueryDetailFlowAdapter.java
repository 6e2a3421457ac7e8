/*
 * Shows an order's status history as a vertical timeline. Each LinesBean row has a date/time
 * column, a point icon with a connector line, a title and up to two content lines.
 * onBindViewHolder first sets the timeline decoration from the row's position (only row, first,
 * last or middle). It then fills in the title and date. Finally it picks the content layout and
 * point icon from the numeric status. Position 0 is the highlighted entry and uses the yellow
 * point and the "light" icons; every other row uses the gray point and the "gray" icons.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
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
import com.pelvonor.app.bean.OrderQueryBean;
import com.pelvonor.app.utils.CommonUtils;

import java.util.List;

public class OrderQueryDetailFlowAdapter extends RecyclerView.Adapter<OrderQueryDetailFlowAdapter.OrderQueryDetailFlowHolder> {

    private Context context;
    /**
     * Stored as given, not copied; getMyResults returns this same list.
     */
    private List<OrderQueryBean.LinesBean> listData;

    public List<OrderQueryBean.LinesBean> getMyResults() {
        return listData;
    }

    /**
     * Null until setOnItemClick is called.
     */
    private MyItemClickListener myItemClickListener;

    public OrderQueryDetailFlowAdapter(Context context, List<OrderQueryBean.LinesBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public OrderQueryDetailFlowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_query_item_detail_flow_list_view, parent, false);
        return new OrderQueryDetailFlowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderQueryDetailFlowHolder holder, int position) {
        OrderQueryBean.LinesBean linesBean = listData.get(position);
        // The first entry is highlighted with the yellow point, the others use the gray one
        if (position == 0 && position == listData.size() - 1) {
            // A single-entry list matches both tests, so this branch must come before the position
            // == 0 check. The bottom line is white so no connector shows below the only point.
            // Every branch sets all five decoration views, so a recycled holder keeps no stale
            // state.
            holder.topLineView.setVisibility(View.GONE);
            holder.garyPointIv.setVisibility(View.GONE);
            holder.yellowPointIv.setVisibility(View.VISIBLE);
            holder.bottomLineView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            holder.emptyView.setVisibility(View.GONE);
        } else if (position == 0) {
            // topLineView is hidden in all four branches, so only bottomLineView draws the
            // connector between points.
            holder.topLineView.setVisibility(View.GONE);
            holder.garyPointIv.setVisibility(View.GONE);
            holder.yellowPointIv.setVisibility(View.VISIBLE);
            holder.bottomLineView.setBackgroundColor(context.getResources().getColor(R.color.color_DDDDDD));
            holder.emptyView.setVisibility(View.VISIBLE);
        } else if (position == listData.size() - 1) {
            // The last of several rows uses a gray point and a white bottom line, ending the
            // timeline; emptyView is hidden as in the single-entry case.
            holder.bottomLineView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            holder.topLineView.setVisibility(View.GONE);
            holder.garyPointIv.setVisibility(View.VISIBLE);
            holder.yellowPointIv.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.GONE);
        } else {
            // Middle rows use a gray point, a DDDDDD connector and a visible emptyView.
            holder.topLineView.setVisibility(View.GONE);
            holder.garyPointIv.setVisibility(View.VISIBLE);
            holder.yellowPointIv.setVisibility(View.GONE);
            holder.bottomLineView.setBackgroundColor(context.getResources().getColor(R.color.color_DDDDDD));
            holder.emptyView.setVisibility(View.VISIBLE);
        }

        holder.titleTv.setText(linesBean.getLineStatusName());
        if (!TextUtils.isEmpty(linesBean.getDate())) {
            // The converted text must hold a space between day and time. Part 0 goes to dateTv and
            // part 1 to timeTv. When getDate() is empty, both views are cleared.
            String[] date = CommonUtils.StringToDate(linesBean.getDate()).split(" ");
            holder.dateTv.setText(date[0]);
            holder.timeTv.setText(date[1]);
        } else {
            holder.dateTv.setText("");
            holder.timeTv.setText("");
        }


        // The status is converted with Integer.valueOf. Any value outside 0 to 5 matches no case
        // and leaves the content views and point icons as they were.
        switch (Integer.valueOf(linesBean.getStatus())) {
            case 0:
                // Status 0 always shows the memo on one line; only the icon depends on whether the
                // row is topmost.
                holder.contentTv.setVisibility(View.VISIBLE);
                holder.contentTv.setText(linesBean.getMemo());
                holder.content2Tv.setVisibility(View.GONE);
                if (position == 0) {
                    holder.yellowPointIv.setImageResource(R.mipmap.order_query_create_light);
                } else {
                    holder.garyPointIv.setImageResource(R.mipmap.order_query_create_gray);
                }
                break;
            case 1:
                if (position == 0) {
                    // The memo holds two comma-separated lines
                    String[] strings = linesBean.getMemo().split(",");
                    holder.contentTv.setVisibility(View.VISIBLE);
                    holder.contentTv.setText(strings[0]);
                    holder.content2Tv.setVisibility(View.VISIBLE);
                    // A memo without a comma yields one part, so content2Tv gets an empty string.
                    // For "A,B,C" only A and B are shown.
                    holder.content2Tv.setText(strings.length > 1 ? strings[1] : "");
                    holder.yellowPointIv.setImageResource(R.mipmap.order_query_commit_light);
                } else {
                    // Rows below the top show the whole memo, commas included, on one line.
                    holder.contentTv.setVisibility(View.VISIBLE);
                    holder.contentTv.setText(linesBean.getMemo());
                    holder.content2Tv.setVisibility(View.GONE);
                    holder.garyPointIv.setImageResource(R.mipmap.order_query_commit_gray);
                }
                break;
            case 2:
                // Status 2 never shows memo text, at any position.
                holder.contentTv.setVisibility(View.GONE);
                holder.content2Tv.setVisibility(View.GONE);
                if (position == 0) {
                    holder.yellowPointIv.setImageResource(R.mipmap.order_query_audit_light);
                } else {
                    holder.garyPointIv.setImageResource(R.mipmap.order_query_audit_gray);
                }
                break;
            case 3:
                if (position == 0) {
                    // Status 3 shows the memo only for the topmost row; lower rows hide both
                    // content lines.
                    holder.contentTv.setVisibility(View.VISIBLE);
                    holder.contentTv.setText(linesBean.getMemo());
                    holder.content2Tv.setVisibility(View.GONE);
                    holder.yellowPointIv.setImageResource(R.mipmap.order_query_work_light);
                } else {
                    holder.contentTv.setVisibility(View.GONE);
                    holder.content2Tv.setVisibility(View.GONE);
                    holder.garyPointIv.setImageResource(R.mipmap.order_query_work_gray);
                }
                break;
            case 4:
                // Status 4 shows the memo on one line at any position.
                holder.contentTv.setVisibility(View.VISIBLE);
                holder.contentTv.setText(linesBean.getMemo());
                holder.content2Tv.setVisibility(View.GONE);
                if (position == 0) {
                    holder.yellowPointIv.setImageResource(R.mipmap.order_query_storage_light);
                } else {
                    holder.garyPointIv.setImageResource(R.mipmap.order_query_storage_gray);
                }
                break;
            case 5:
                // Status 5 sets only yellowPointIv's image, whatever the position. Which point is
                // visible still comes from the decoration step above.
                holder.contentTv.setVisibility(View.VISIBLE);
                holder.contentTv.setText(linesBean.getMemo());
                holder.content2Tv.setVisibility(View.GONE);
                holder.yellowPointIv.setImageResource(R.mipmap.order_query_complete_light);
                break;
        }


    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnItemClick(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    /**
     * Callback type accepted by setOnItemClick.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int flag, String fruit);
    }


    /**
     * Fields are package-private so the binding class can assign them; ButterKnife.bind fills them
     * in the constructor.
     */
    class OrderQueryDetailFlowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.left_layout)
        RelativeLayout leftLayout;
        @BindView(R.id.top_line_view)
        View topLineView;
        @BindView(R.id.gary_point_iv)
        ImageView garyPointIv;
        @BindView(R.id.yellow_point_iv)
        ImageView yellowPointIv;
        @BindView(R.id.bottom_line_view)
        View bottomLineView;
        @BindView(R.id.center_layout)
        LinearLayout centerLayout;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.next_iv)
        ImageView nextIv;
        @BindView(R.id.right_content_layout)
        LinearLayout rightContentLayout;
        @BindView(R.id.empty_view)
        View emptyView;
        @BindView(R.id.right_layout)
        LinearLayout rightLayout;
        @BindView(R.id.content2_tv)
        TextView content2Tv;

        public OrderQueryDetailFlowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

/*
 * Binds each message bean's title, content and creation time through StringUtils.judgeEmpty into
 * three text views. The row layout is chosen when the adapter is built: the public constructor
 * uses the notification row, and subclasses pass their own layout through the protected one.
 * getMyResults exposes the held list, so callers change it and then notify.
 */
package com.pelvonor.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.MessageListBean;
import com.pelvonor.app.utils.StringUtils;

import java.util.List;

/**
 * All messages of the user, a page at a time: title, text and time of each.
 */
public class NotificationMessageAdapter extends RecyclerView.Adapter<NotificationMessageAdapter.MessageHolder> {
    private Context context;
    private List<MessageListBean> listData;
    /**
     * Layout resource inflated for every row; it must contain title_tv, content_tv and time_tv,
     * because MessageHolder binds all three.
     */
    private int layout;

    /**
     * The list is held by reference; callers change it through getMyResults and notify.
     */
    public NotificationMessageAdapter(Context context, List<MessageListBean> listData) {
        // Delegates to the protected constructor with the notification row layout.
        this(context, listData, R.layout.item_notification_message_view);
    }

    /** the same rows in another row layout, with the same three text views */
    protected NotificationMessageAdapter(Context context, List<MessageListBean> listData, int layout) {
        this.context = context;
        this.listData = listData;
        this.layout = layout;
    }

    public List<MessageListBean> getMyResults() {
        return listData;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        MessageListBean bean = listData.get(position);
        // Each field goes through judgeEmpty before display, so a missing value shows whatever
        // judgeEmpty returns instead of null.
        holder.titleTv.setText(StringUtils.judgeEmpty(bean.getTitle()));
        holder.contentTv.setText(StringUtils.judgeEmpty(bean.getContent()));
        holder.timeTv.setText(StringUtils.judgeEmpty(bean.getCreateTime()));
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.time_tv)
        TextView timeTv;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

package com.pelvonor.app.adapter;

import android.content.Context;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.MessageListBean;

import java.util.List;

/**
 * The latest messages on the main screen: title, text and time of each, in the main screen's row.
 */
public class MainMessageAdapter extends NotificationMessageAdapter {

    public MainMessageAdapter(Context context, List<MessageListBean> listData) {
        super(context, listData, R.layout.item_main_message_view);
    }
}

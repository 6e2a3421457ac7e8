package com.pelvonor.app.ui.message;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.pelvonor.app.AppTestCase;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.NotificationMessageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

public class NotificationMessageTest extends AppTestCase {

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title_tv)).getText().toString();
    }

    /** Scrolls the list to its top or its end, then drags a finger over the refresh layout from one height to another. */
    private static void pull(SmartRefreshLayout refresh, RecyclerView list, boolean up) {
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
        idle();
        float from = up ? 400 : 0;
        float to = up ? 0 : 400;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, to, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
        idle();
    }

    @Test
    public void messagesComeInPagesOfTenWithRefreshAndLoadMore() {
        loginAs("demo", "demo123");
        NotificationMessageActivity a = launch(NotificationMessageActivity.class, null);
        RecyclerView list = a.findViewById(R.id.message_RecyclerView);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("销售订单已下单", title(list, 0));

        // pulling up at the end loads page 2 (the oldest message to this user), then there is no more
        pull(refresh, list, true);
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        idle();
        assertEquals("报价单已核准", title(list, 10));
        pull(refresh, list, true);
        TextView footer = (TextView) refresh.getChildAt(1);
        waitUntil(() -> "没有更多数据了".equals(footer.getText().toString()));

        // a new message to this user shows at the top after a pull-down refresh, which starts again from page 1
        server.store().message("1", "报价单已拒绝", "报价单BJ20240410005（塔里木油田分公司）已拒绝");
        pull(refresh, list, false);
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && "报价单已拒绝".equals(title(list, 0)));
    }
}

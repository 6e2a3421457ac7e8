package com.pelvonor.app.ui.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelvonor.app.AppTestCase;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

/** Helpers the order screens' tests share: rows of lists, pulling a refresh layout, the picker's wheel. */
public abstract class OrderTestCase extends AppTestCase {

    /** the row view at that position of a shown list */
    protected static View row(RecyclerView list, int position) {
        idle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            idle();
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** pulls the refresh layout down as a finger does */
    protected static void pullDown(View refreshLayout) {
        drag(refreshLayout, 100, 300, 600, 600);
    }

    /** pulls the refresh layout up as a finger does, past the end of its list */
    protected static void pullUp(View refreshLayout) {
        drag(refreshLayout, 600, 400, 100, 100);
    }

    private static void drag(View refreshLayout, float... ys) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0);
            refreshLayout.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** swipes a view from right to left as a finger does */
    protected static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        float[] xs = {view.getWidth() - 10, view.getWidth() - 60, 10, 10};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], xs[i], 20, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** scrolls a list or scroll view to its end, where an auto load-more starts */
    protected static void scrollToEnd(View scrolling) {
        scrolling.scrollBy(0, 100000);
        idle();
    }

    /** lets ButterKnife's and ButtonUtils' double-click windows pass before the next click */
    protected static void pause() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** answers the confirmation now showing with its sure button, after checking its message */
    protected static void confirm(String message) {
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) tip.findViewById(com.pelvonor.app.R.id.message_tv)).getText().toString());
        click(tip.findViewById(com.pelvonor.app.R.id.sure_tv));
    }

    /** clicks a view that opens a picker once the network answers, then chooses the entry at that index */
    protected static void pickFrom(View opener, int index) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(opener);
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        pick(index);
    }

    /** chooses the entry at that index in the picker now showing and confirms it */
    protected static void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(index);
        click(findText(picker.getWindow().getDecorView(), "确定"));
    }

    /** whether a text view at or under root shows text that contains the part */
    protected static boolean shows(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), part)) return true;
            }
        }
        return false;
    }
}

/*
 * Closes open SwipeItemLayout rows from two hooks: a touch down closes every row but the one under
 * the finger, and the start of a list drag closes all of them.
 */
package com.pelvonor.app.widget.swipe;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A list of SwipeItemLayout rows that keeps at most one row open: touching any row closes the
 * other open ones, and scrolling the list closes them all.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Null when the touch falls between rows, and then every open row closes.
            View touched = findChildViewUnder(e.getX(), e.getY());
            // The touched row is spared so its own tap-to-close or drag can handle it.
            closeOpenRows(touched);
        }
        // Closing is only a side effect; interception stays RecyclerView's own.
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            closeOpenRows(null);
        }
    }

    private void closeOpenRows(@Nullable View except) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Rows of other types are skipped.
            if (child != except && child instanceof SwipeItemLayout && ((SwipeItemLayout) child).isOpen()) {
                ((SwipeItemLayout) child).close();
            }
        }
    }
}

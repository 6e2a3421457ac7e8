package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
 * no registry serves under this package name. A ViewGroup around one content child, with a text
 * header above it and a text footer below it. Pulling the content down (when it is at its top)
 * past the header and releasing calls the refresh listener; pulling it up (when it is at its end)
 * past the footer calls the load-more listener, as does scrolling the content to its end while
 * auto load-more is on. The finish methods put the content back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final TextView header;
    private final TextView footer;
    private final int triggerHeight;
    private final int touchSlop;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private float downY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise
    private int dragDirection;
    private int offset;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            autoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(context);
        footer = label(context);
        addView(header);
        addView(footer);
        updateTexts();
    }

    private static TextView label(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF666666);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    /** The first child that is not the header or the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int w = padW;
        int h = padH;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            w += content.getMeasuredWidth();
            h += content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
        int innerW = Math.max(0, getMeasuredWidth() - padW);
        int innerH = Math.max(0, getMeasuredHeight() - padH);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.EXACTLY));
        }
        int labelW = MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY);
        int labelH = MeasureSpec.makeMeasureSpec(triggerHeight, MeasureSpec.EXACTLY);
        header.measure(labelW, labelH);
        footer.measure(labelW, labelH);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        View content = content();
        if (content != null) {
            content.layout(left, top, right, bottom);
        }
        header.layout(left, top - triggerHeight, right, top);
        footer.layout(left, bottom, right, bottom + triggerHeight);
        setOffset(offset);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = content();
        if (Build.VERSION.SDK_INT >= 23 && content != null) {
            content.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    autoLoadMore();
                }
            });
        } else {
            getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = directionFor(ev.getY() - downY);
                }
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = directionFor(ev.getY() - downY);
                }
                drag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                drag(ev.getY());
                release();
                break;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                if (!refreshing && !loading) {
                    setOffset(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** With auto load-more on, reaching the end of scrolled content loads more. */
    private void autoLoadMore() {
        View content = content();
        if (enableAutoLoadMore && enableLoadMore && !noMoreData && !refreshing && !loading
                && loadMoreListener != null && content != null
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private int directionFor(float dy) {
        if (refreshing || loading) {
            return 0;
        }
        View content = content();
        if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadMore && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    private void drag(float y) {
        float dy = (y - downY) * DRAG_RATE;
        int max = triggerHeight * 3;
        if (dragDirection == 1) {
            setOffset((int) Math.max(0, Math.min(dy, max)));
        } else if (dragDirection == -1) {
            setOffset((int) Math.min(0, Math.max(dy, -max)));
        }
    }

    private void release() {
        if (dragDirection == 1 && offset >= triggerHeight) {
            startRefresh();
        } else if (dragDirection == -1 && -offset >= triggerHeight && !noMoreData) {
            startLoadMore();
        } else if (!refreshing && !loading) {
            setOffset(0);
        }
        dragDirection = 0;
    }

    private void startRefresh() {
        refreshing = true;
        setOffset(triggerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        setOffset(-triggerHeight);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void setOffset(int value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setTranslationY(value);
        footer.setTranslationY(value);
        updateTexts();
    }

    private void updateTexts() {
        show(header, refreshing ? "正在刷新..." : offset >= triggerHeight ? "释放立即刷新" : "下拉可以刷新");
        show(footer, noMoreData ? "没有更多数据了" : loading ? "正在加载..."
                : -offset >= triggerHeight ? "释放立即加载" : "上拉加载更多");
    }

    /** Sets a label's text only when it changes: setText asks for a new layout, and onLayout comes here. */
    private static void show(TextView label, String text) {
        if (!text.contentEquals(label.getText())) {
            label.setText(text);
        }
    }

    /** Starts a refresh as if the user had pulled: shows the header and calls the refresh listener. */
    public boolean autoRefresh() {
        if (refreshing || loading || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        updateTexts();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        setOffset(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        setOffset(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        setOffset(0);
        return this;
    }
}

/*
 * Stands in for SpringView (com.liaoinstan.springview, not served): a pull-to-refresh container for
 * one content view. Pulling down at the top shows the header and, released past its height, calls
 * onRefresh; pulling up at the bottom does the same with the footer and onLoadmore. Both stay shown
 * until onFinishFreshAndLoad.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SpringView extends ViewGroup {

    public enum Type { FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /**
     * Has four callbacks, unlike the library's DragHander, which also declares onPreDrag,
     * onDropAnim and the drag limit and maximum height getters that its SpringView uses.
     */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    private final int touchSlop;
    private OnFreshListener listener;
    private DragHander header;
    private DragHander footer;
    private View headerView;
    private View footerView;
    private View contentView;
    private float lastY;
    private boolean dragging;
    private boolean busy;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** FOLLOW, where header and footer move with the content, is the one mode drawn. */
    public void setType(Type type) {
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander header) {
        removeView(headerView);
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        addView(headerView);
    }

    public void setFooter(DragHander footer) {
        removeView(footerView);
        this.footer = footer;
        footerView = footer.getView(LayoutInflater.from(getContext()), this);
        addView(footerView);
    }

    public void onFinishFreshAndLoad() {
        if (busy) {
            (getScrollY() < 0 ? header : footer).onFinishAnim();
        }
        busy = false;
        // Jumps straight back to rest, unlike the library, which animates the return with a
        // Scroller.
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (contentView == null && child != headerView && child != footerView) {
                contentView = child;
            }
            int height = child == contentView ? MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (contentView != null) {
            contentView.layout(0, 0, width, height);
        }
        if (headerView != null) {
            headerView.layout(0, -headerView.getMeasuredHeight(), width, 0);
        }
        if (footerView != null) {
            footerView.layout(0, height, width, height + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return track(event) || (event.getAction() == MotionEvent.ACTION_DOWN && contentView != null && !busy);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int scroll = getScrollY() - (int) ((event.getY() - lastY) / 2);
                lastY = event.getY();
                scroll = header != null ? Math.max(scroll, -2 * headerView.getHeight()) : Math.max(scroll, 0);
                scroll = footer != null ? Math.min(scroll, 2 * footerView.getHeight()) : Math.min(scroll, 0);
                // Content moves at half the finger's travel and stops at twice the header or
                // footer height, fixed numbers here, where the library takes both limits from the
                // DragHander's getDragLimitHeight and getDragMaxHeight.
                scrollTo(0, scroll);
                if (scroll < 0) {
                    header.onLimitDes(headerView, -scroll >= headerView.getHeight());
                } else if (scroll > 0) {
                    footer.onLimitDes(footerView, scroll >= footerView.getHeight());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
        }
        return true;
    }

    /** Starts a drag once a vertical move passes the touch slop where the content can't scroll further. */
    private boolean track(MotionEvent ev) {
        if (contentView == null || busy) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if ((dy > touchSlop && header != null && !contentView.canScrollVertically(-1))
                        || (dy < -touchSlop && footer != null && !contentView.canScrollVertically(1))) {
                    lastY = ev.getY();
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    private void release() {
        int scroll = getScrollY();
        if (scroll < 0 && -scroll >= headerView.getHeight()) {
            busy = true;
            // Snaps to the header's height at once, unlike the library, which scrolls there with
            // an animation before refreshing; the footer branch below does the same.
            scrollTo(0, -headerView.getHeight());
            header.onStartAnim();
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (scroll > 0 && scroll >= footerView.getHeight()) {
            busy = true;
            scrollTo(0, footerView.getHeight());
            footer.onStartAnim();
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            scrollTo(0, 0);
        }
    }
}

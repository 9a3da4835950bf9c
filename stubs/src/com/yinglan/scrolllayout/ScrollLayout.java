// Stand-in for ScrollLayout (com.yinglan.scrolllayout): a layout whose content slides vertically
// between "open" (pushed down by maxOffset) and "closed" (pushed down by minOffset), dragged by a
// finger or moved by setToOpen()/scrollToClose(), reporting progress (1 open .. 0 closed).
package com.yinglan.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        /** Scrolls of a scrolling child; this stand-in has none to report. */
        void onChildScroll(int top);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private int maxOffset;
    private int minOffset;
    private int exitOffset;
    private boolean supportExit = true;
    private boolean allowHorizontalScroll = true;
    private OnScrollChangedListener listener;
    private Status status = Status.CLOSED;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private Status target;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.supportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean isAllowed) {
        this.allowHorizontalScroll = isAllowed;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    /** Moves the content to the open position at once. */
    public void setToOpen() {
        scroller.forceFinished(true);
        scrollTo(0, -maxOffset);
        finish(Status.OPENED);
    }

    /** Slides the content up to the closed position. */
    public void scrollToClose() {
        smoothTo(-minOffset, Status.CLOSED);
    }

    private void scrollToOpen() {
        smoothTo(-maxOffset, Status.OPENED);
    }

    private void scrollToExit() {
        smoothTo(-exitOffset, Status.EXIT);
    }

    private void smoothTo(int y, Status status) {
        scroller.forceFinished(true);
        target = status;
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 300);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (target != null) {
            Status done = target;
            target = null;
            finish(done);
        }
    }

    private void finish(Status status) {
        this.status = status;
        if (listener != null) {
            listener.onScrollFinished(status);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null && maxOffset != minOffset) {
            listener.onScrollProgressChanged((float) (-t - minOffset) / (maxOffset - minOffset));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - downY);
                float dx = Math.abs(ev.getX() - downX);
                if (dy > touchSlop && (dy > dx || !allowHorizontalScroll)) {
                    dragging = true;
                    lastY = ev.getY();
                    scroller.forceFinished(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int bottom = supportExit ? exitOffset : maxOffset;
                int y = (int) (getScrollY() - (ev.getY() - lastY));
                y = Math.max(-Math.max(bottom, maxOffset), Math.min(-minOffset, y));
                lastY = ev.getY();
                dragging = true;
                scrollTo(0, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int offset = -getScrollY();
                    if (supportExit && offset > maxOffset + (exitOffset - maxOffset) / 2) {
                        scrollToExit();
                    } else if (offset > (maxOffset + minOffset) / 2) {
                        scrollToOpen();
                    } else {
                        scrollToClose();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}

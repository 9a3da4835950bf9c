// Stand-in for ScrollLayout (com.yinglan.scrolllayout): a layout laid over the screen whose content
// slides vertically between "open" (maxOffset of it showing above the screen's bottom edge) and
// "closed" (its top minOffset below the layout's top), or "exit" (exitOffset showing), dragged by a
// finger or moved by setToOpen()/scrollToClose(), reporting progress (1 open .. 0 closed). Touches
// above the content reach the views beneath. The content fits the space below the closed top; when
// closed, a drag that the content can follow scrolls the content.
package com.yinglan.scrolllayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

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

    private final int touchSlop;
    private int maxOffset;
    private int minOffset;
    private int exitOffset;
    private boolean supportExit = true;
    private boolean allowHorizontalScroll = true;
    private OnScrollChangedListener listener;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator animator;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (getBackground() != null) {
            // its fades are its own, not those of other layouts' backgrounds of the same colour
            getBackground().mutate();
        }
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
        requestLayout();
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
        cancelAnimation();
        scrollTo(0, -openTop());
        finish(Status.OPENED);
    }

    /** Slides the content up to the closed position. */
    public void scrollToClose() {
        smoothTo(-minOffset, Status.CLOSED);
    }

    /** Content top, in this layout, for a part of the content this high showing above the screen's bottom. */
    private int topShowing(int height) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return getResources().getDisplayMetrics().heightPixels - height - location[1];
    }

    private int openTop() {
        return topShowing(maxOffset);
    }

    private void scrollToOpen() {
        smoothTo(-openTop(), Status.OPENED);
    }

    private void scrollToExit() {
        smoothTo(-topShowing(exitOffset), Status.EXIT);
    }

    private void smoothTo(int y, final Status status) {
        cancelAnimation();
        animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    finish(status);
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void finish(Status status) {
        if (listener != null) {
            listener.onScrollFinished(status);
        }
    }

    /** The content is at most as high as the space below its closed top, where what it holds can scroll. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - minOffset), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, height, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int openTop = openTop();
        if (listener != null && openTop != minOffset) {
            listener.onScrollProgressChanged((float) (-t - minOffset) / (openTop - minOffset));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() < -getScrollY()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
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
                    if (getScrollY() == -minOffset && getChildCount() > 0
                            && getChildAt(0).canScrollVertically(ev.getY() < downY ? 1 : -1)) {
                        // closed: a drag the content can follow scrolls the content
                        break;
                    }
                    dragging = true;
                    lastY = ev.getY();
                    cancelAnimation();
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
                int bottom = supportExit ? Math.max(topShowing(exitOffset), openTop()) : openTop();
                int y = (int) (getScrollY() - (ev.getY() - lastY));
                y = Math.max(-bottom, Math.min(-minOffset, y));
                lastY = ev.getY();
                dragging = true;
                scrollTo(0, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int offset = -getScrollY();
                    int openTop = openTop();
                    if (supportExit && offset > openTop + (topShowing(exitOffset) - openTop) / 2) {
                        scrollToExit();
                    } else if (offset > (openTop + minOffset) / 2) {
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

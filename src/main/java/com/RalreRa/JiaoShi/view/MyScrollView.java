/*
 * A ScrollView that reports its vertical scroll offset to one OnScrollChangedListener while it
 * scrolls and again when a fling settles. Offsets come from three places: onScrollChanged, every
 * onTouchEvent, and scrollHandler. On a finger lift, scrollHandler keeps polling getScrollY until
 * the value stops changing. onLayout also remembers the first child of the inner LinearLayout
 * whose tag equals "aaa".
 */
package com.RalreRa.JiaoShi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 自定义ScrollView,实现其滑动监听接口
 */
public class MyScrollView extends ScrollView {

    /**
     * 滚动监听
     */
    public OnScrollChangedListener scrollListener;
    /**
     * 保存上一次滑动停止时的ScrollY的值
     */
    public int lastScrollY;
    /**
     * 手势识别器
     */
    public GestureDetector gestureDetector;
    /**
     * tag 为 "aaa" 的子控件
     */
    public View taggedChild;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化手势识别器
        gestureDetector = new GestureDetector(new ScrollGestureListener());
        setFadingEdgeLength(0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 该view对TouchEvent的处理会首先通过
     * public boolean onInterceptTouchEvent(MotionEvent ev) 方法进行拦截，
     * 若返回true，则事件处理继续在该View进行；如果事件被拦截，那么该方法就不会再被调用；
     * <p>
     * 若返回false，则事件处理将在它的子View中进行分发。
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //控制父布局不拦截子布局事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("HandlerLeak")
    public Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            //当前滑动之后的Y值
            int scrollY = getScrollY();
            //当之前的记录滑动值与当前的滑动值不相同的时候，滑动还没有结束。
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
            }

            //调用滑动监听接口方法，把当前滑动的距离传回
            if (scrollListener != null) {
                scrollListener.onScrolled(scrollY);
            }
        }

    };

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);
        if (changed) {
            //ScrollView中只有一个子类也是布局
            LinearLayout viewGroup = (LinearLayout) getChildAt(0);
            if (viewGroup == null) {
                return;
            }
            //遍历布局中的控件找到 tag 为 "aaa" 的控件
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                // Children without a tag are skipped, and the search stops at the first match.
                if (viewGroup.getChildAt(i).getTag() != null && viewGroup.getChildAt(i).getTag().equals("aaa")) {
                    taggedChild = viewGroup.getChildAt(i);
                    break;
                }
            }
        }

    }

    /**
     * 设置滚动监听接口
     */
    public void setScrollViewListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            // lastScrollY is refreshed only while a listener is set. It is the starting point the
            // handler compares against after the finger lifts.
            lastScrollY = this.getScrollY();
            //滑动监听调用
            scrollListener.onScrolled(lastScrollY);

        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // The first check waits 20 ms after the lift so that a fling has begun moving
                // before polling starts.
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 20);
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 滚动的回调接口
     *
     */
    public interface OnScrollChangedListener {

        /**
         * 回调方法， 返回MyScrollView滑动的Y方向距离
         */
        void onScrolled(int scrollY);
    }

    /**
     * 手势识别
     */
    public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Reports the scroll as handled only when it is mostly vertical: dy = 5 with dx = 3
            // gives true, and dy = 2 with dx = 4 gives false.
            return Math.abs(distanceY) >= Math.abs(distanceX);
        }

    }

}

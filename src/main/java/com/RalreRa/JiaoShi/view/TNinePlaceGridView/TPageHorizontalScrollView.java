/*
 * Pages horizontally one screen width at a time. When the finger lifts, it snaps to the next,
 * previous or same page depending on how far the drag moved from pageOffset, the scroll x of the
 * current page. It then tells the listener the resulting page index.
 */
package com.RalreRa.JiaoShi.view.TNinePlaceGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class TPageHorizontalScrollView extends HorizontalScrollView{

	/**
	 * Drag distance in pixels beyond which a lift changes page.
	 */
	public int swipeThreshold = 200;
	public int screenWidth;
	public int screenHeight;
	public int pageCount;
	/**
	 * Scroll x of the current page. It is 0 unless the owner sets it and moves by one screen width
	 * per page change.
	 */
	public int pageOffset;

	public OnScrollToIndexListener scrollListener;

	public TPageHorizontalScrollView(Context context) {
		super(context);
		initScreenSize(context);
	} 


	public TPageHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScreenSize(context);
	} 


	public TPageHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScreenSize(context);
	}


	/**
	 * Drag distance from the current page, positive when scrolled to the right of it.
	 */
	private int getBaseScrollX() {
		return getScrollX() - pageOffset;
	}

	/**
	 * pageIndex is added to pageOffset as a pixel distance. The index sent to the listener is that
	 * x divided by screenWidth, rounded toward zero.
	 */
	public void scrollToIndex(int pageIndex) {
		smoothScrollTo(pageIndex + pageOffset, 0);
		if (scrollListener!= null) {
			scrollListener.onScrollToIndex((pageIndex+pageOffset)/screenWidth);
		}
	}

	public final void initScreenSize(Context context) {
		DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
	}

	public OnScrollToIndexListener getOnScrollToIndexListen() {
		return scrollListener;
	}

	public int getPageCount() {
		return pageCount;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// Example on a 1080-px screen at pageOffset 1080: lifting at scroll x 1400 gives 320 >
			// 200, so it scrolls to 2160 and reports 2, then pageOffset becomes 2160. Lifting at
			// 1000 gives -80 and snaps back to 1080. pageOffset is updated after the call, so the
			// listener derives the new page from the x passed.
			if (getBaseScrollX() > swipeThreshold) {
				scrollToIndex(screenWidth);
				pageOffset+=screenWidth;
			}
			else if(getBaseScrollX()>0){
				scrollToIndex(0);
			} else if (getBaseScrollX() > -swipeThreshold) {
				scrollToIndex(0);
			} else {
				scrollToIndex(-screenWidth);
				pageOffset-=screenWidth;
			}
			// The base class never sees this lift, so no fling runs on top of the snap.
			return false;
		default:
			return super.onTouchEvent(ev);
		}
	}

	public void setOnScrollToIndexListen(OnScrollToIndexListener listener){
		scrollListener = listener;
	}

	public interface OnScrollToIndexListener {
		void onScrollToIndex(int index);
	}
}

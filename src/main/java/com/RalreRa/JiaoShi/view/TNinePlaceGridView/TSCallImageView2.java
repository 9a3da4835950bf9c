package com.RalreRa.JiaoShi.view.TNinePlaceGridView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same cell for the photo-upload grid (a RecyclerView as b, the photo paths as f), with its
 * own isShowing flag.
 */
public class TSCallImageView2 extends TSCallImageView {

    public static boolean isShowing = false;

    public TSCallImageView2(Context context) {
        super(context);
    }

    public TSCallImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TSCallImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isViewerShowing() {
        return isShowing;
    }

    @Override
    public void setViewerShowing(boolean showing) {
        isShowing = showing;
    }
}

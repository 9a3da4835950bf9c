/*
 * A DrawerLayout that measures itself as exactly the size its parent offers, whatever measure mode
 * the parent used.
 */
package com.RalreRa.JiaoShi.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

public class MydrawerLayout extends DrawerLayout {
    public MydrawerLayout(Context context) {
        super(context);
    }

    public MydrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MydrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The sizes are reused with the mode forced to EXACTLY, which DrawerLayout expects. A
        // parent that passes AT_MOST or UNSPECIFIED, such as a scrolling container, would
        // otherwise not give it exact specs.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
        );
    }
}

package app.core.common.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.ui.helper.DisplayUtils;

/**
 * Blank space around the rows of a vertical list: the first number (dp) on the left and right
 * of each row, the second (dp) below each row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public SpaceItemDecoration(Context context, int horizontalDp, int verticalDp) {
        this.horizontalSpace = DisplayUtils.dpToPx(context, horizontalDp);
        this.verticalSpace = DisplayUtils.dpToPx(context, verticalDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontalSpace;
        outRect.right = horizontalSpace;
        outRect.bottom = verticalSpace;
    }
}

/*
 * Draws a divider drawable between RecyclerView items in a vertical or horizontal list. The
 * constructor loads the theme's list divider. getItemOffsets reserves room for it after each item,
 * and onDraw paints it into that room. Both pick their branch from the same orientation field,
 * which keeps the painted divider inside the reserved gap.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{ android.R.attr.listDivider };

    public Drawable divider;
    public int orientation;

    public DividerDecoration(Context context, int orientation) {
        // Resolves the platform listDivider attribute from the context's theme. Index 0 matches
        // the single entry in ATTRS, and recycle frees the TypedArray once the drawable is taken.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.divider = a.getDrawable(0);
        a.recycle();

        setOrientation(orientation);
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // The divider starts just past the child's right margin and follows its current
            // horizontal translation, rounded to whole pixels, so dividers move with animated
            // items.
            int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // Example: a child bottom of 200, a bottom margin of 8 and a translationY of 3.6 give
            // a top of 200 + 8 + 4 = 212. The bottom is 212 plus the divider's intrinsic height.
            int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child) );
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Vertical lists get a gap below each item and horizontal ones a gap to its right,
            // each sized to the divider drawable.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws before
        // the field changes.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation !=
                LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}

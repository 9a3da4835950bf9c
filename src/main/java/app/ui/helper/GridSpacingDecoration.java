/*
 * Spaces RecyclerView grid cells. Every cell gets top spacing except in the first row, and the
 * last rows get a 5-pixel bottom. Horizontal spacing is split so that each column's left plus
 * right padding is equal.
 */
package app.ui.helper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration{

    public int spanCount,spacing;

    public GridSpacingDecoration(int spacing, int spanCount){
        this.spacing=spacing;
        this.spanCount=spanCount;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top=spacing;//上部边距
        int position = parent.getChildLayoutPosition(view);
        // This counts adapter items, and isLastRow compares against it.
        int totalSpanCount=state.getItemCount();
        if(isFirstRow(position)){
            outRect.top=0; //去掉格子元素的上部边距
        }
        if(isLastRow(position,totalSpanCount)){
            outRect.bottom=5;
        }
        if(spanCount != Integer.MAX_VALUE){
            // total is each cell's combined horizontal padding. With spacing 10 and spanCount 3 it
            // is 6.67, which gives columns left/right padding of 0/6, 3/3 and 6/0.
            float total=(spanCount-1)*spacing*1.0f/spanCount;
            outRect.left=(int)(position % spanCount * (spacing-total));
            outRect.right=(int)(total-(position % spanCount*(spacing-total)));
        }
    }

    public boolean isFirstRow(int position){
        if(position<spanCount)
            return true;
        return false;
    }

    public boolean isLastRow(int position,int totalCount){
        int remainder = totalCount - position;
        // The last spanCount positions count as the last row.
        if(remainder <= spanCount)
            return true;
        return false;
    }
}

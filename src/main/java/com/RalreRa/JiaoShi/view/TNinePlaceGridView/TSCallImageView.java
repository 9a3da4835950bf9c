package com.RalreRa.JiaoShi.view.TNinePlaceGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.grid.CellLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * An image cell of a nine-place grid. A tap opens TImageListBgView on this cell's image, paging
 * through all the grid's images; the viewer grows from the tapped cell and shrinks back to the
 * cell of the page it closes on. While a viewer is open (isShowing) taps are ignored.
 * Fields: b the grid (parent view), e this cell's image, f all the grid's images, g this cell's
 * index in f.
 */
public class TSCallImageView extends ImageView {

    public static boolean isShowing = false;

    public ViewGroup b;
    public Object e;
    public List<Object> f;
    public int g;

    public TSCallImageView(Context context) {
        super(context);
        init();
    }

    public TSCallImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TSCallImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openViewer();
            }
        });
    }

    public boolean isViewerShowing() {
        return isShowing;
    }

    public void setViewerShowing(boolean showing) {
        isShowing = showing;
    }

    public void openViewer() {
        if (isViewerShowing() || e == null || f == null || f.isEmpty()) {
            return;
        }
        setViewerShowing(true);
        List<CellLayout> pageItems = new ArrayList<>();
        CellLayout own = cellOf(this);
        for (int i = 0; i < f.size(); i++) {
            TSCallImageView cell = b == null ? null : findCell(b, i);
            pageItems.add(cell != null ? cellOf(cell) : own);
        }
        TImageListBgView viewer = new TImageListBgView(getContext(), own, e, f, g);
        viewer.pageItems = pageItems;
        viewer.animateTransition(1);
    }

    /**
     * The cell view of the same kind that shows image index within the grid, or null when it is
     * not laid out (scrolled away).
     */
    private TSCallImageView findCell(ViewGroup group, int index) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TSCallImageView) {
                TSCallImageView cell = (TSCallImageView) child;
                if (cell.getClass() == getClass() && cell.f == f && cell.g == index
                        && cell.getVisibility() == VISIBLE) {
                    return cell;
                }
            } else if (child instanceof ViewGroup) {
                TSCallImageView found = findCell((ViewGroup) child, index);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static CellLayout cellOf(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new CellLayout(location[0], location[1], view.getWidth(), view.getHeight());
    }
}

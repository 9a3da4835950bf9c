package app.ui.grid;

import android.content.Context;

import app.ui.helper.DisplayUtils;

/**
 * Screen bounds of one grid cell, the place the full-screen viewer grows from and shrinks back
 * to; the screen size comes from DisplayUtils.
 */
public class CellLayout {

    private final int left;
    private final int top;
    private final int width;
    private final int height;

    public CellLayout(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }
}

/*
 * Draws a column of index labels and maps a vertical touch position to one of them. onDraw lays
 * the labels out and stores itemHeight and barTop, and onTouchEvent reuses those two values to
 * turn the finger's y into an index, so touches are ignored until the bar has been drawn once.
 * onTouchEvent sets the touch state (touching, touchY, currentIndex), and the next onDraw,
 * triggered by invalidate, reads it to place the wave. select passes each change of index to the
 * listener once.
 */
package com.RalreRa.JiaoShi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Letter index bar (A–Z and #) down the right edge of a list. Touching or sliding over it tells
 * the listener the letter under the finger; the letters near the finger swing out to the left in
 * a wave, and the touched one is drawn larger and coloured.
 */
public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private String[] indexItems = DEFAULT_INDEX_ITEMS;
    private OnSelectIndexItemListener onSelectIndexItemListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor = 0xFF969696;
    private int selectedColor = 0xFFFF8C00;
    private float textSize;
    /**
     * The largest leftward shift in pixels, given to a label right under the finger; the
     * constructor sets it to 40dp.
     */
    private float maxOffset;

    /**
     * -1 means no selection. It is reset on up or cancel so that the same letter is reported again
     * on the next touch.
     */
    private int currentIndex = -1;
    private float touchY;
    private boolean touching;
    /**
     * itemHeight and barTop are computed only in onDraw and stay 0 until the first draw, which
     * makes onTouchEvent refuse touches.
     */
    private float itemHeight;
    private float barTop;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        maxOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.onSelectIndexItemListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = indexItems.length;
        // Each row is 1.6 text sizes tall unless the padded height cannot hold every row. For
        // example, 12sp at density 3 is 36px, which gives 57.6px, while a 1620px bar without
        // padding allows 1620 / 27 = 60px, so 57.6 is used.
        itemHeight = Math.min(textSize * 1.6f, (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count);
        float barHeight = itemHeight * count;
        // The rows are centred in the full height, and padding is not subtracted here. With the
        // numbers above, barTop = (1620 − 1555.2) / 2 = 32.4.
        barTop = (getHeight() - barHeight) / 2f;
        // Labels are drawn centred on an x that is one text size in from the right padding edge,
        // since the paint aligns text to CENTER.
        float centerX = getWidth() - getPaddingRight() - textSize;
        for (int i = 0; i < count; i++) {
            float itemCenterY = barTop + itemHeight * i + itemHeight / 2f;
            float offset = touching ? waveOffset(itemCenterY) : 0;
            boolean selected = touching && i == currentIndex;
            paint.setColor(selected ? selectedColor : textColor);
            paint.setFakeBoldText(selected);
            paint.setTextSize(selected ? textSize * 1.5f : textSize);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Moving the baseline down by half of (ascent + descent) centres the glyphs on
            // itemCenterY, whether the label uses the normal size or the 1.5× selected size.
            float baseline = itemCenterY - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(indexItems[i], centerX - offset, baseline, paint);
        }
    }

    /**
     * How far a letter at this height moves left: the whole offset under the finger, falling
     * along a cosine to nothing three letters away.
     */
    private float waveOffset(float itemCenterY) {
        float distance = Math.abs(itemCenterY - touchY);
        float reach = itemHeight * 3;
        if (distance >= reach) {
            return 0;
        }
        // Worked values: at distance 0, cos is 1 and the offset is maxOffset. At half the reach,
        // cos is 0 and the offset is half. At the full reach, cos is −1 and the offset is 0, so
        // the curve meets the cutoff above without a jump.
        return (float) (maxOffset * (Math.cos(distance / reach * Math.PI) + 1) / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // itemHeight is 0 before the first onDraw, so without this guard the division below would
        // divide by zero.
        if (indexItems.length == 0 || itemHeight <= 0) {
            return false;
        }
        touchY = event.getY();
        // The cast truncates toward zero. A y up to one row above barTop gives a fraction between
        // −1 and 0 and becomes row 0 during a move. select drops every other out-of-range index.
        int index = (int) ((touchY - barTop) / itemHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only touches on the letters' column start a selection.
                if (event.getX() < getWidth() - getPaddingRight() - textSize * 3
                        || touchY < barTop || touchY > barTop + itemHeight * indexItems.length) {
                    // Returning false on the down means this view receives none of the gesture's
                    // later events.
                    return false;
                }
                // touching is set only on an accepted down, so only an accepted gesture draws the
                // wave and the enlarged selected label.
                touching = true;
                select(index);
                break;
            case MotionEvent.ACTION_MOVE:
                select(index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Clearing the selection lets the next touch report the same letter again, because
                // select skips the current index.
                currentIndex = -1;
                break;
            default:
                break;
        }
        // The bar redraws on every handled event, because the wave follows touchY even while the
        // index stays the same.
        invalidate();
        return true;
    }

    private void select(int index) {
        // Indexes past either end from a move are ignored, and a repeat of the current index is
        // not reported again, so the listener hears each letter once each time the finger enters
        // its row.
        if (index < 0 || index >= indexItems.length || index == currentIndex) {
            return;
        }
        currentIndex = index;
        if (onSelectIndexItemListener != null) {
            onSelectIndexItemListener.onSelectIndexItem(indexItems[index]);
        }
    }
}

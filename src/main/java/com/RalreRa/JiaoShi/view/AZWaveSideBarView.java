/*
 * Draws a vertical letter index bar along the view's right edge and lets the user pick a letter by
 * touching and dragging over it. onMeasure sizes sideBarRect, and dispatchTouchEvent and the draw
 * methods all use it to map y coordinates to equal-height letter slots inside the vertical
 * padding. A touch-down starts a ValueAnimator towards 1, and its progress pushes a filled wave
 * and a bubble in from the right edge at the finger's y. Release or cancel animates back to 0 and
 * clears the selection. Letter changes reach the OnLetterChangeListener from move events, and from
 * the animator when progress reaches exactly 1.
 */
package com.RalreRa.JiaoShi.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.RalreRa.JiaoShi.R;

import app.ui.helper.TextBaselineUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 右边导航条
 */
public class AZWaveSideBarView extends View {
    public int backgroundColor;
    public Paint backgroundPaint;
    public int borderColor;
    public int bubbleColor;
    public int bubbleRadius;
    public int bubbleTextColor;
    public int bubbleTextSize;
    /**
     * Also serves as the bar's width in onMeasure; when the attribute is left at 0, it defaults to
     * twice itemTextSize.
     */
    public int cornerRadius;
    public int itemTextColor;
    public int itemTextSize;

    public List<String> letters;
    public OnLetterChangeListener letterChangeListener;
    /**
     * Holds selectedIndex as it was at the start of each touch event, so a letter is reported only
     * when the finger enters a different slot.
     */
    public int previousIndex;
    public RectF sideBarRect;
    /**
     * Used as the inset from the right, top and bottom edges of the view when sideBarRect is
     * placed.
     */
    public int rightMargin;
    /**
     * -1 means nothing is selected; drawBubble and drawSelectedLetter draw no letter while it is
     * -1.
     */
    public int selectedIndex;
    public int selectedTextColor;
    public int selectedTextSize;
    public TextPaint textPaint;
    /**
     * Slot under the finger; it can be negative or at least letters.size() when y lies outside the
     * padded bar, so it is range-checked before use.
     */
    public int touchIndex;
    /**
     * Vertical centre shared by the wave and the bubble, updated on down and move.
     */
    public int touchY;
    public Paint wavePaint;
    public Path wavePath;
    public int waveRadius;
    public int verticalPadding;

    public int waveColor;

    public AZWaveSideBarView(Context context) {
        this(context, null);
    }

    public AZWaveSideBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AZWaveSideBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
        initPaints();
    }

    public interface OnLetterChangeListener {
        void onLetterChanged(String str);
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();
        float x = event.getX();
        previousIndex = selectedIndex;
        // Slot from y within the padded bar, using the same slot maths as drawLetters.
        touchIndex = (int) ((y - sideBarRect.top - (float) verticalPadding) / (sideBarRect.bottom - sideBarRect.top - (float) (verticalPadding * 2)) * (float) letters.size());
        int action = event.getAction();
        // ACTION_DOWN; only the left edge and the vertical bounds are tested, and returning false
        // declines the whole gesture.
        if (action == 0) {
            if (x < sideBarRect.left || y < sideBarRect.top || y > sideBarRect.bottom) {
                return false;
            }
            touchY = (int) y;
            // The selection for the slot touched on down is made by the animator listener once
            // progress reaches 1, not here.
            startAnimation(1.0f);
        } else if (action == 1 || action == 3) {
            startAnimation(0.0f);
            selectedIndex = -1;
        } else if (action == 2) {
            touchY = (int) y;
            if (!(previousIndex == touchIndex || touchIndex < 0 || touchIndex >= letters.size())) {
                selectedIndex = touchIndex;
                if (letterChangeListener != null) {
                    letterChangeListener.onLetterChanged(letters.get(selectedIndex));
                }
            }
            invalidate();
        }
        // Returning true after an accepted down keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw order matters: the background and letters go first, the wave and bubble on top, and
        // the selected letter last so it stays visible above the wave.
        drawLetters(canvas);
        drawWave(canvas);
        drawBubble(canvas);
        drawSelectedLetter(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (sideBarRect == null) {
            sideBarRect = new RectF();
        }
        // Example: width 100, cornerRadius 40 and rightMargin 12 give left 48 and right 88, with
        // top 12 and bottom height minus 12.
        float f = (float) (getMeasuredWidth() - cornerRadius - rightMargin);
        RectF rectF = sideBarRect;
        float measuredWidth = (float) (getMeasuredWidth() - rightMargin);
        float measuredHeight = (float) (getMeasuredHeight() - rightMargin);
        rectF.set(f, (float) rightMargin, measuredWidth, measuredHeight);
    }




    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        letterChangeListener = onLetterChangeListener;
    }
    public final void drawBubble(Canvas canvas) {
        // The centre x moves from bubbleRadius past the right edge (off screen) at progress 0,
        // leftwards by 2 * (bubbleRadius + waveRadius) at progress 1; with width 100, bubbleRadius
        // 24 and waveRadius 20 it goes from 124 to 36.
        float measuredWidth = (float) ((bubbleRadius + getMeasuredWidth())  - ((float) (bubbleRadius * 2 + (waveRadius * 2))) * this.animationProgress);
        this.wavePaint.setStyle(Paint.Style.FILL);
        this.wavePaint.setColor(this.bubbleColor);
        canvas.drawCircle(measuredWidth, (float) this.touchY, (float) this.bubbleRadius, this.wavePaint);
        // The letter appears only near the end of the slide-in and only while a slot is selected.
        if (this.animationProgress >= 0.9f && this.selectedIndex != -1) {
            String str = this.letters.get(this.selectedIndex);
            float baselineOffset = TextBaselineUtil.getBaselineOffset((float) this.touchY, this.textPaint, (float) this.bubbleTextSize);
            this.textPaint.setColor(this.bubbleTextColor);
            this.textPaint.setTextSize((float) this.bubbleTextSize);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(str, measuredWidth, baselineOffset, this.textPaint);
        }
    }

    public final void drawLetters(Canvas canvas) {
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(this.backgroundColor);
        // The corner radius is half of cornerRadius, which is also the bar width, so the ends are
        // rounded fully.
        canvas.drawRoundRect(this.sideBarRect, ((float) this.cornerRadius) / 2.0f, ((float) this.cornerRadius) / 2.0f, this.backgroundPaint);
        // The same paint is reused for the border stroke, so style and colour must be reset before
        // each draw.
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setColor(this.borderColor);
        canvas.drawRoundRect(this.sideBarRect, ((float) this.cornerRadius) / 2.0f, ((float) this.cornerRadius) / 2.0f, this.backgroundPaint);
        String str = "";
        // Slot height. With an empty list the float division gives infinity, but the loop then
        // draws nothing.
        float f = (this.sideBarRect.bottom - this.sideBarRect.top - ((float) (this.verticalPadding * 2))) / ((float) this.letters.size());
        for (int i = 0; i < this.letters.size(); i++) {
            str = this.letters.get(i);
            // Centre of slot i: with top 10, padding 4 and slot height 15, slot 2 is centred at 10
            // + 4 + 30 + 7.5 = 51.5.
            float baselineOffset = TextBaselineUtil.getBaselineOffset(this.sideBarRect.top + ((float) this.verticalPadding) + (((float) i) * f) + (f / 2.0f), this.textPaint, (float) this.itemTextSize);
            this.textPaint.setColor(this.itemTextColor);
            this.textPaint.setTextSize((float) this.itemTextSize);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(str, this.sideBarRect.left + ((this.sideBarRect.right - this.sideBarRect.left) / 2.0f), baselineOffset, this.textPaint);
        }
    }

    public final void drawSelectedLetter(Canvas canvas) {
        if (this.selectedIndex != -1) {
            this.textPaint.setColor(this.selectedTextColor);
            this.textPaint.setTextSize((float) this.selectedTextSize);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            float f = (this.sideBarRect.bottom - this.sideBarRect.top - ((float) (this.verticalPadding * 2))) / ((float) this.letters.size());
            // Same slot centre as drawLetters, so the highlighted letter covers the normal one
            // exactly.
            float baselineOffset = TextBaselineUtil.getBaselineOffset(this.sideBarRect.top + ((float) this.verticalPadding) + (((float) this.selectedIndex) * f) + (f / 2.0f), this.textPaint, (float) this.itemTextSize);
            canvas.drawText(this.letters.get(this.selectedIndex), this.sideBarRect.left + ((this.sideBarRect.right - this.sideBarRect.left) / 2.0f), baselineOffset, this.textPaint);
        }
    }

    public final void drawWave(Canvas canvas) {
        this.wavePath.reset();
        // The path starts on the right edge 3 * waveRadius above touchY, bulges left to a peak
        // level with touchY, and returns to the edge 3 * waveRadius below; every leftward offset
        // is scaled by animationProgress, so at 0 the shape collapses onto the edge.
        this.wavePath.moveTo((float) getMeasuredWidth(), (float) (this.touchY - (this.waveRadius * 3)));
        this.wavePath.quadTo((float) getMeasuredWidth(), (float) (this.touchY - (this.waveRadius * 2)), (float) ((int) (((double) getMeasuredWidth()) - (((double) this.waveRadius) * Math.cos(0.7853981633974483d) * this.animationProgress))),  ((int) (((double) (this.touchY - (this.waveRadius * 2))) + (((double) this.waveRadius) * Math.sin(0.7853981633974483d)))));
        this.wavePath.quadTo((float) ((int) (((float) getMeasuredWidth()) -  ((this.waveRadius * 1.8f * this.animationProgress)))), (float) this.touchY, (float) ((int) (((double) getMeasuredWidth()) - (((double) this.waveRadius) * Math.cos(0.7853981633974483d) * this.animationProgress))), (float) ((int) (((double) (this.touchY + (this.waveRadius * 2))) - (((double) this.waveRadius) * Math.cos(0.7853981633974483d)))));
        this.wavePath.quadTo((float) getMeasuredWidth(), (float) (this.touchY + (this.waveRadius * 2)), (float) getMeasuredWidth(), (float) (this.touchY + (this.waveRadius * 3)));
        // Closing runs back up the right edge, making a filled lobe.
        this.wavePath.close();
        this.wavePaint.setStyle(Paint.Style.FILL);
        this.wavePaint.setColor(this.waveColor);
        canvas.drawPath(this.wavePath, this.wavePaint);
    }

    public final void initAttributes(AttributeSet attributeSet, int i) {
        // Attributes are read by styleable index, and each falls back to the default given beside
        // it.
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.AZWaveSideBarView, i, 0);
        this.backgroundColor = obtainStyledAttributes.getColor(0, Color.parseColor("#F9F9F9"));
        this.borderColor = obtainStyledAttributes.getColor(10, Color.parseColor("#000000"));
        this.itemTextColor = obtainStyledAttributes.getColor(11, Color.parseColor("#969696"));
        this.itemTextSize = obtainStyledAttributes.getDimensionPixelOffset(12, (int) TypedValue.applyDimension(2, 10.0f, getResources().getDisplayMetrics()));
        this.selectedTextColor = obtainStyledAttributes.getColor(8, Color.parseColor("#FFFFFF"));
        this.selectedTextSize = obtainStyledAttributes.getDimensionPixelOffset(9, (int) TypedValue.applyDimension(2, 10.0f, getResources().getDisplayMetrics()));
        this.bubbleTextColor = obtainStyledAttributes.getColor(6, Color.parseColor("#FFFFFF"));
        this.bubbleTextSize = obtainStyledAttributes.getDimensionPixelOffset(7, (int) TypedValue.applyDimension(2, 16.0f, getResources().getDisplayMetrics()));
        this.bubbleRadius = obtainStyledAttributes.getDimensionPixelOffset(5, (int) TypedValue.applyDimension(1, 24.0f, getResources().getDisplayMetrics()));
        this.bubbleColor = obtainStyledAttributes.getColor(4, Color.parseColor("#bef9b81b"));
        this.waveColor = obtainStyledAttributes.getColor(13, Color.parseColor("#bef9b81b"));
        this.waveRadius = obtainStyledAttributes.getDimensionPixelOffset(14, (int) TypedValue.applyDimension(1, 20.0f, getResources().getDisplayMetrics()));
        this.verticalPadding = obtainStyledAttributes.getDimensionPixelOffset(3, (int) TypedValue.applyDimension(1, 2.0f, getResources().getDisplayMetrics()));
        this.rightMargin = obtainStyledAttributes.getDimensionPixelOffset(1, (int) TypedValue.applyDimension(1, 6.0f, getResources().getDisplayMetrics()));
        this.cornerRadius = obtainStyledAttributes.getDimensionPixelOffset(2, (int) TypedValue.applyDimension(1, 0.0f, getResources().getDisplayMetrics()));
        if (this.cornerRadius == 0) {
            this.cornerRadius = this.itemTextSize * 2;
        }
        // Must come after every read, since the TypedArray is released for reuse.
        obtainStyledAttributes.recycle();
    }

    public final void initPaints() {
        // Arrays.asList gives a fixed-size list backed by the resource array.
        this.letters = Arrays.asList(this.getContext().getResources().getStringArray(R.array.azWaveSideBarLetters));
        this.textPaint = new TextPaint();
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(true);
        this.wavePaint = new Paint();
        this.wavePaint.setAntiAlias(true);
        this.wavePath = new Path();
        this.selectedIndex = -1;
    }
    public ValueAnimator animator;
    public float animationProgress;
    /**
     * One animator is reused; cancelling and removing the old listener first means a reversal
     * starts cleanly and only one listener updates progress.
     */
    public final void startAnimation(float value) {
        if (this.animator == null) {
            this.animator = new ValueAnimator();
        }
        this.animator.cancel();
        this.animator.removeAllUpdateListeners();
        this.animator.setFloatValues(value);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animationProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Only an animation that reaches exactly 1.0 selects the slot touched on down; the
                // animation towards 0 never matches.
                if (animationProgress == 1.0f && previousIndex != touchIndex && touchIndex >= 0 && touchIndex < letters.size()) {
                    selectedIndex = touchIndex;
                    if (letterChangeListener != null) {
                        letterChangeListener.onLetterChanged(letters.get(touchIndex));
                    }
                }
                // Each frame redraws so the wave and bubble track the progress.
                invalidate();
            }
        });
        this.animator.start();
    }

}

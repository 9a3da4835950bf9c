/*
 * Draws a filled circle with a progress arc around it and two lines of centred text: the
 * percentage and a status label. The two-argument constructor reads colours and a radius from
 * attributes before init builds the three paints. onMeasure sets the centre, shrinks the radius to
 * fit, and makes the arc bounds that onDraw needs. After setTargetPercent, each onDraw moves
 * currentPercent one step toward the target, updates the sweep and the colour band, and schedules
 * the next frame until the target is reached.
 */
package com.RalreRa.JiaoShi.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.RalreRa.JiaoShi.R;

import app.ui.helper.DisplayUtils;

public class PercentageRing extends View {
    public RectF arcBounds;//外圆区域
    public Paint textPaint;//文本画笔
    public Paint fillPaint;//填充画笔
    public Paint arcPaint;//外圈画笔
    public int textHeight;//文本高度
    public int centerX;//中心x
    public int centerY;//中心y
    public int arcColor;
    public int ringColor;
    public int textColor;
    public int radius;
    public float startAngle;//开始位置，-90度
    public float sweepAngle;//弧形扫过的角度
    //外圈宽度 = 半径*0.075
    //圆心字体笔画宽度 = 半径*0.025

    public float currentPercent;//动画过程中的百分比值，取值范围为0~targetPercent
    public float targetPercent;//百分比的目标值
    public String  statusText="暂无点评";

    public PercentageRing(Context context) {
        super(context);
        // With this constructor the colours and radius keep their default value of 0, because no
        // attributes are read before init.
        init(context);
    }

    @SuppressWarnings("deprecation")
    public PercentageRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        //读取布局文件中自定义属性的值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PercentageRing);
        // Attributes are read by index, and this has to happen before init, because init copies
        // ringColor, textColor, arcColor and radius into the paints.
        ringColor = typedArray.getColor(0, getResources().getColor(R.color.white));
        arcColor = typedArray.getColor(2, getResources().getColor(R.color.white));
        radius = typedArray.getInt(1, 60);
        textColor = typedArray.getColor(3, getResources().getColor(R.color.colorGray));
        typedArray.recycle();
        init(context);
    }

    public PercentageRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        //初始化一些参数
        startAngle = -90;
        sweepAngle = 0;
        currentPercent = 0;

        //初始化各画笔
        //填充
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(ringColor);
        fillPaint.setStyle(Paint.Style.FILL);
        //圆心字体
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth((float) (radius * 0.025));  //笔的宽度
        textPaint.setTextSize(radius / 2);
        textPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 14));
        textPaint.setTextAlign(Paint.Align.CENTER);
        //外圈
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);       //抗锯齿
        arcPaint.setColor(arcColor);       //画笔的颜色
        arcPaint.setStyle(Paint.Style.STROKE);  //画笔的风格（STROKE：描边）
        arcPaint.setStrokeWidth((float) (radius * 0.075));  //笔的宽度
        //文本高度
        textHeight = (int) textPaint.getTextSize();
    }

    //计算宽和高应考虑的内容:父View传过来宽高的MeasureSpec和自身大小是否会自适应屏幕大小
    public final int measureSize(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) { //直接是精确大小
            result = specSize;
        } else {
            // Without an exact size the view wants the full width of the ring plus its stroke. The
            // default radius 60 gives 60 × 1.075 × 2 = 129 px, and an AT_MOST spec of 100 caps
            // that at 100.
            result = (int) (radius * 1.075 * 2);
            if (specMode == MeasureSpec.AT_MOST) { //自身大小自适应
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制填充
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        //绘制弧形
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, arcPaint);
        //绘制文字
        canvas.drawText(String.valueOf(currentPercent) + "%", centerX, centerY - DisplayUtils.dpToPx(getContext(), 8), textPaint);
        canvas.drawText(statusText, centerX, centerY + DisplayUtils.dpToPx(getContext(), 14), textPaint);
        //绘制进度动画
        if (currentPercent < targetPercent) {
            //百分比加一，不超过目标值
            float percent = currentPercent = Math.min(currentPercent + 1, targetPercent);
            //外圈弧形变化
            sweepAngle = percent * 3.6f;

            // The band is chosen again on every frame, so the colours and label change as the
            // animation crosses 30 and 60.
            setProcessColor(percent);
            //每10毫秒重新绘制一次
            postInvalidateDelayed(10);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //修改本身的实际大小
        int measureWidth = measureSize(widthMeasureSpec);
        int measureHeight = measureSize(widthMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        //原有半径过半，重置
        if (radius > centerX) {
            radius = centerX;
            radius = (int) (radius - radius * 0.075);
            textPaint.setStrokeWidth((float) (radius * 0.025));
            textPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 14));
            arcPaint.setStrokeWidth((float) (radius * 0.075));
            textHeight = (int) textPaint.getTextSize();
        }
        //设置扇型绘制区域
        arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    /**
     * 改变进度百分比颜色以及外圈进度颜色
     */
    public void setProcessColor(float currentProcess) {
        ArgbEvaluator evaluator = new ArgbEvaluator();

        // Bands: 0, below 30, 30 to 60 inclusive, above 60. onDraw always passes more than 0.
        if (currentProcess == 0) {
            textPaint.setColor(getResources().getColor(R.color.colorGray));//圆心文字 未点评的为灰色
            fillPaint.setColor(getResources().getColor(R.color.white));//未点评的为白色
            textPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 14));
            fillPaint.setColor(getResources().getColor(R.color.white));
            statusText = "暂无点评";
        } else if (currentProcess < 30) {
            textPaint.setColor(getResources().getColor(R.color.red));
            textPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 14));
            fillPaint.setColor(0xFFC593FF);
            arcPaint.setColor(0xFFA674F2);//点评外圈处于30以下是一个颜色
            statusText = "待改善";

        } else if (currentProcess <= 60) {
            textPaint.setColor(getResources().getColor(R.color.red));
            textPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 14));
            fillPaint.setColor(0xFFFF9D00);//30到60是一个颜色
            arcPaint.setColor(0xFFEA9000);
            statusText = "良好的";
        } else {
            textPaint.setColor(getResources().getColor(R.color.red));
            textPaint.setTextSize(DisplayUtils.dpToPx(getContext(), 14));
            fillPaint.setColor(0xFF6C81F0);//60以上的一种状态
            arcPaint.setColor(0xFF254CB5);//60以上的一种状态
            statusText = "肯定的";
        }

    }

    /**
     * 设置目标百分比
     */
    public void setTargetPercent(float targetPercent) {
        // currentPercent is not reset, so the ring only grows from its current value and never
        // shrinks. A redraw is requested so the ring animates to the new value.
        this.targetPercent = targetPercent;
        // invalidate starts the draw loop again, and the loop keeps itself going through
        // postInvalidateDelayed until currentPercent reaches the new target.
        invalidate();
    }

}

/*
 * An image view that measures itself square and, when it has a drawable, paints it as a circle
 * filling that square through a scaled bitmap shader. onMeasure sets radius, which onDraw uses for
 * both the scale and the circle.
 */
package com.RalreRa.JiaoShi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CircleImageView extends AppCompatImageView {

    /**
     * Half the shorter measured side; set in onMeasure and read in onDraw.
     */
    public int radius;
    public Paint paint;
    public float scale;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        paint = new Paint();
        Drawable drawable = getDrawable();
        if (null != drawable) {
            // The drawable must be a BitmapDrawable; any other type throws ClassCastException.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BitmapShader bitmapShader = new BitmapShader(
                    bitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            //对原图片进行一个缩放
            scale = (radius * 2.0f) / (Math.min(bitmap.getHeight(), bitmap.getWidth()));
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            bitmapShader.setLocalMatrix(matrix);

            paint.setShader(bitmapShader);
            canvas.drawCircle(radius, radius, radius, paint);
        } else {
            // With no drawable, the normal ImageView drawing is used.
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //取宽高中的最小值
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        radius = size / 2;
        //把取到的最小值赋值给宽高，这样就是一个正方形
        setMeasuredDimension(size, size);
    }
}

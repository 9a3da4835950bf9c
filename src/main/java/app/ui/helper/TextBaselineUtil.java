package app.ui.helper;

import android.graphics.Paint;

public class TextBaselineUtil {

    /**
     * The baseline y that centres text of this size vertically on centerY.
     */
    public static float getBaselineOffset(float centerY, Paint paint, float textSize) {
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return centerY - (fm.ascent + fm.descent) / 2f;
    }
}

/*
 * A clickable text span that forwards each tap to the wrapped listener and draws its text in the
 * color_dayu resource color with no underline.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.RalreRa.JiaoShi.Application;
import com.RalreRa.JiaoShi.R;

public class ColorClickableSpan extends ClickableSpan implements View.OnClickListener{

    public final View.OnClickListener listener;

    public ColorClickableSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is read through the application-wide context, so the span needs no context of
        // its own.
        ds.setColor(Application.appContext.getResources().getColor(R.color.color_dayu));
        ds.setUnderlineText(false);
    }
}

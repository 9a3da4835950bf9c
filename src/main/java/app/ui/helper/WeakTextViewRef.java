package app.ui.helper;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Holds the code button weakly with its normal text colour; the countdown itself runs in
 * CodeCountdown.
 */
public class WeakTextViewRef {

    public WeakReference<TextView> textViewRef;
    public int normalColor;

    public WeakTextViewRef(TextView textView, int normalColor) {
        this.textViewRef = new WeakReference<>(textView);
        this.normalColor = normalColor;
    }
}

package app.ui.helper;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on unless it comes within 500 ms of the last one passed on.
 */
public class DebouncedClickListener implements View.OnClickListener {

    private static final long INTERVAL = 500;
    private final View.OnClickListener listener;
    private long lastClickTime;

    public DebouncedClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL) {
            return;
        }
        lastClickTime = now;
        listener.onClick(v);
    }
}

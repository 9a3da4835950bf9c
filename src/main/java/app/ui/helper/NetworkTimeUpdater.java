/*
 * Writes the current device time into two labels every second. The timer thread only hops to the
 * UI thread, where the labels are set. The timer is static, so starting one updater cancels the
 * timer of any other. The activity is held weakly, and a finished or collected activity cancels
 * the task.
 */
package app.ui.helper;

import android.app.Activity;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the capture screen's date label (年月日) and time label (时分) on the current time,
 * refreshed every second on the UI thread. The device clock is network-synced. One timer runs at
 * a time; stopTimer ends it.
 */
public class NetworkTimeUpdater {

    /**
     * Shared by all instances; stopTimer is static, so any screen can end it.
     */
    private static Timer timer;

    private final WeakReference<Activity> activityRef;
    private final TextView dateView;
    private final TextView timeView;
    /**
     * Each format belongs to one instance and is used only on the UI thread, which matters because
     * SimpleDateFormat is not thread-safe.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    public NetworkTimeUpdater(Activity activity, TextView dateView, TextView timeView) {
        this.activityRef = new WeakReference<>(activity);
        this.dateView = dateView;
        this.timeView = timeView;
    }

    public void startTimer() {
        // Cancels any earlier timer first, so a repeated call replaces the running timer rather
        // than adding a second one.
        stopTimer();
        timer = new Timer();
        // Runs at once (delay 0) and then every 1000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Activity activity = activityRef.get();
                if (activity == null || activity.isFinishing()) {
                    cancel();
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        update();
                    }
                });
            }
        }, 0, 1000);
    }

    private void update() {
        Date now = new Date();
        // Either label may be null and is then skipped.
        if (dateView != null) {
            dateView.setText(dateFormat.format(now));
        }
        if (timeView != null) {
            timeView.setText(timeFormat.format(now));
        }
    }

    public static void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

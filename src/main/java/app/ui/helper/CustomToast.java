/*
 * Shows short toasts on the application context from any thread, posting calls made off the main
 * thread to a handler on the main looper; the string-resource forms look up the text first.
 */
package app.ui.helper;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.RalreRa.JiaoShi.Application;

/**
 * App-wide short toast on the application context; calls from other threads are moved to the
 * main thread.
 */
public class CustomToast {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showMessage(final String message) {
        // A thread with no looper also differs from the main looper, so it takes the posted path
        // too; the repost runs this method again on the main thread, where the check passes.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showMessage(message);
                }
            });
            return;
        }
        Toast.makeText(Application.appContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void showStringRes(@StringRes int resId) {
        showMessage(Application.appContext.getString(resId));
    }

    public static void show(String message) {
        showMessage(message);
    }

    public static void show(@StringRes int resId) {
        showStringRes(resId);
    }
}

/*
 * Debug and info lines check AppConfig.debugMode at each call, while errors skip the check; every
 * message passes through String.valueOf, so a null message is written as "null".
 */
package app.ui.helper;

import android.util.Log;

import app.config.AppConfig;

/**
 * Log wrappers; debug and info lines are written only in debug mode, errors always.
 */
public class LogUtils {

    public static void debug(String tag, String msg) {
        if (AppConfig.debugMode) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /**
     * Alias of debug, as is logDebug below.
     */
    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (AppConfig.debugMode) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

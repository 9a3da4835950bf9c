// Stand-in for Umeng's SDK setup (com.umeng.commonsdk.UMConfigure). The served Umeng packages
// (common 1.5.4 / 2.0.0) hold class files the JVM refuses (VerifyError: no stack map frames), so
// they cannot run under Robolectric. Analytics is a report to Umeng's servers; here it goes to the log.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";
    private static String appKey;
    private static String channel;
    private static boolean initialized;

    /** Takes the key before the user's consent; nothing is reported until init. */
    public static void preInit(Context context, String appkey, String channel) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
        initialized = true;
        Log.i(TAG, "init " + appkey + " channel " + channel + " device type " + deviceType);
    }

    /** True once init has run: MobclickAgent reports only then. */
    public static boolean getInitStatus() {
        return initialized;
    }
}

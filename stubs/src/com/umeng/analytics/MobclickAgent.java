// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent). The served Umeng packages hold
// class files the JVM refuses (VerifyError: no stack map frames), so they cannot run under
// Robolectric. The reports Umeng would send to its servers go to the log here, once
// UMConfigure.init has run, as with the real SDK.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static String profileId;

    public static void onResume(Context context) {
        report("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        report("pause " + context.getClass().getName());
    }

    public static void onProfileSignIn(String id) {
        profileId = id;
        report("sign in " + id);
    }

    public static void onProfileSignOff() {
        report("sign off " + profileId);
        profileId = null;
    }

    public static void reportError(Context context, String error) {
        report("error " + error);
    }

    private static void report(String event) {
        if (UMConfigure.getInitStatus()) {
            Log.i(TAG, event);
        }
    }
}

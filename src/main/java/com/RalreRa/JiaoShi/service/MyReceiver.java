/*
 * Receives JPush broadcasts and chooses what to do from the intent's action. Most actions only log
 * their payload, while an opened notification starts either MainActivity or the login screen,
 * depending on a saved login flag. bundleToString turns the extras into a readable multi-line log
 * string. onReceive wraps all of its handling in one try block, so a failure is logged instead of
 * escaping the receiver.
 */
package com.RalreRa.JiaoShi.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;

import app.ui.helper.PrefsUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Emits one line per extras key. For the EXTRA key it parses the value as JSON and emits one
     * line per inner key instead: an extra of {"a":"1","b":"2"} gives value: [a - 1] and value: [b
     * - 2] under the same outer key. An empty EXTRA adds no line, and a JSON parse error is logged
     * while the lines already built are kept.
     */
    public static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                // NOTIFICATION_ID and CONNECTION_CHANGE are read with typed getters rather than
                // with bundle.get.
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }
    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // With null extras, bundleToString is skipped here so the action branches still run.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + (bundle != null ? bundleToString(bundle) : "null"));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // If the intent had no extras, bundle is null here and getString throws
                // NullPointerException, which the catch block below logs.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // The stored islogin preference, defaulting to false, decides whether a tapped
                // notification opens MainActivity or the login screen.
                if ((Boolean) PrefsUtils.getPref(context,"islogin",false)) {
                    Intent i = new Intent(context, MainActivity.class);
                    // Marks the launch as coming from this receiver; the two screens are given
                    // differently named extras, intentAction here and JPushAction below.
                    i.putExtra("intentAction","JPush");
                    // A receiver's Context is not an Activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }else {
                    Intent i = new Intent(context, LoginAcitivty.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("JPushAction","JPushAction");
                    context.startActivity(i);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            }else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Read from the intent rather than from the bundle, so with no extras it falls
                // back to false instead of throwing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            // Catching Exception covers the null-bundle cases above, so a bad broadcast is logged
            // with its action and stack trace instead of crashing the app.
            Log.e(TAG, "[MyReceiver] onReceive failed for " + intent.getAction(), e);
        }
    }
}

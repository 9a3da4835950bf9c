// Stand-in for JPush's result receiver (cn.jpush.android.service.JPushMessageReceiver): the base
// of the app's receiver for alias / tag / mobile-number results. Such results answer only
// setAlias / setTags / setMobileNumber calls, which neither the app nor this stand-in makes, so
// none is ever delivered and the callbacks below stay idle.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }
}

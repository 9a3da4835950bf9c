/*
 * Passes the result of each JPush alias, check-tag, mobile-number and tag operation to the shared
 * AppExitUtils instance, then to the base receiver's own handler. In all four overrides the helper
 * runs first, so whatever it does with the message happens before JPushMessageReceiver sees it.
 */
package com.RalreRa.JiaoShi.service;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import app.base.common.push.AppExitUtils;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
	
	@Override
	public void onAliasOperatorResult(Context context, JPushMessage message) {
		AppExitUtils.getInstance().handleAliasResult(context, message);
		super.onAliasOperatorResult(context, message);
	}
	
	@Override
	public void onCheckTagOperatorResult(Context context, JPushMessage message) {
		AppExitUtils.getInstance().handleCheckTagResult(context, message);
		super.onCheckTagOperatorResult(context, message);
	}
	
	@Override
	public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
		AppExitUtils.getInstance().handleMobileNumberResult(context, message);
		super.onMobileNumberOperatorResult(context, message);
	}
	
	@Override
	public void onTagOperatorResult(Context context, JPushMessage message) {
		AppExitUtils.getInstance().handleTagResult(context, message);
		super.onTagOperatorResult(context, message);
	}
}

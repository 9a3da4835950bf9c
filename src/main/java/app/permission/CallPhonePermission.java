/*
 * Checks the CALL_PHONE permission for the attendance student list and calls callPhone at once
 * when it is already granted. Otherwise, it either hands a rationale callback to the activity
 * through runPermissionAction or requests the permission directly with request code 0.
 */
package app.permission;

import android.support.v4.app.ActivityCompat;

import com.RalreRa.JiaoShi.activity.attendance.AttendanceStudentListActivity;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * 授权管理类
 */
public final class CallPhonePermission {

	public static final String[] PERMISSIONS = { "android.permission.CALL_PHONE" };

	/**
	 * 申请拨打电话的权限。 @param activity
	 */
	public static void requestCallPhone(AttendanceStudentListActivity activity)  {

		if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)){
			activity.callPhone();
		}else {
			// 构建一个WeakReference引用再去实现对应回调
			// 如果当前页面被销毁了，则不再进行请求
			PermissionRequest callback =new ActivityPermissionCallback(activity);
			// In this branch no request is made now; one is made only if proceed() is later called
			// on the callback.
			if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
				activity.runPermissionAction(callback);
				return;
			}
			// Request code 0 is also used in ActivityPermissionCallback.proceed(), so both paths report
			// their result under the same code.
			ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
		}
	}


	/**
	 * 获取拨打电话的对应权限。
	 */
	public static String[] getPermissions() {
		// Returns the shared array itself, so every caller sees the same instance.
		return PERMISSIONS;
	}

	/***
	 * 拨打电话的权限回调
	 */
	public static final class ActivityPermissionCallback implements PermissionRequest {

		public final WeakReference<AttendanceStudentListActivity> activityRef;

		public ActivityPermissionCallback(AttendanceStudentListActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void proceed() {
			AttendanceStudentListActivity activity = activityRef.get();
			if (activity == null) {
				// Activity已销毁
				return;
			}
			// 请求拨打电话权限
			ActivityCompat.requestPermissions(activity,CallPhonePermission.getPermissions(), 0);
		}

	}

}

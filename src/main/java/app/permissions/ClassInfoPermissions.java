/*
 * Requests the call-phone permission for the class info screen. When it is already held, callPhone
 * runs at once. When a rationale should be shown, the activity's dismissDialog receives a callback
 * that later resends the request. Otherwise the system dialog opens; both request paths use code
 * 1.
 */
package app.permissions;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.RalreRa.JiaoShi.activity.ClassInfoActivity;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

// 用于集中管理拨打电话等运行时权限请求与回调
public final class ClassInfoPermissions {
    
    // 拨打电话权限列表
    public static final String[] callPhonePermissions = {
        Manifest.permission.CALL_PHONE
    };
    
    // 摄像头权限列表
    public static final String[] cameraPermissions = {
        Manifest.permission.CAMERA
    };
    
    // 定位与摄像头权限列表
    public static final String[] locationCameraPermissions = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CAMERA
    };
    
    // 展示权限说明后重新发起拨打电话权限请求的回调
    public static final class CallPhonePermissionCallback implements PermissionRequest {
        
        /**
         * Weak reference so the callback does not keep the activity alive; a collected activity
         * makes proceed a no-op.
         */
        public final WeakReference<ClassInfoActivity> activityRef;
        
        public CallPhonePermissionCallback(ClassInfoActivity activity) {
            activityRef = new WeakReference<ClassInfoActivity>(activity);
        }
        
        @Override
        public void proceed() {
            ClassInfoActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getCallPhonePermissions(), 1);
        }
    }
    
    /**
     * 发起拨打电话权限请求：已授予则直接调起拨号，需要说明时先展示说明，否则直接请求
     */
    public static void requestCallPhonePermission(ClassInfoActivity activity) {
        if (PermissionUtils.hasSelfPermissions
(activity, callPhonePermissions)) {
            activity.callPhone();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, callPhonePermissions)) {
            // Nothing is requested until the activity calls proceed on the callback passed here.
            activity.dismissDialog(new CallPhonePermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, callPhonePermissions, 1);
        }
    }
    
    /**
     * 获取拨打电话权限数组
     */
    public static String[] getCallPhonePermissions() {
        // Returns the shared array itself; the callback uses it so the resend asks for the same
        // permission the check tested.
        return callPhonePermissions;
    }
}

/*
 * Sends runtime permission requests for the check-in screen and does not read their results. Each
 * request method runs the activity action when the permissions are held, hands the activity a
 * callback when a rationale should be shown, or asks the system directly. The camera path uses
 * request code 4 and the location-plus-camera path uses code 6; each callback resends the same
 * code as its direct branch.
 */
package app.permissions;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.RalreRa.JiaoShi.activity.DkNewActivity;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

// 用于集中管理签到相关运行时权限请求与回调
public final class CheckInPermissions {
    
    // 仅摄像头权限
    public static final String[] cameraPermissions = {
        Manifest.permission.CAMERA
    };
    
    // 仅摄像头权限
    public static final String[] cameraOnlyPermissions = {
        Manifest.permission.CAMERA
    };
    
    // 定位与摄像头权限
    public static final String[] locationCameraPermissions = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CAMERA
    };
    
    // 仅定位权限
    public static final String[] locationPermissions = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    };

    // 获取摄像头权限列表，供外部在发起权限请求时使用
    public static String[] getCameraPermissions(){
        // Returns the shared array itself, not a copy; CameraPermissionCallback uses it so the
        // resend asks for exactly what the check tested.
        return cameraPermissions;
    }

    // 获取定位与摄像头权限列表
    public static String[] getLocationCameraPermissions(){
        return locationCameraPermissions;
    }

    // 展示权限说明后重新发起摄像头权限请求的回调
    public static final class CameraPermissionCallback implements PermissionRequest {
        
        /**
         * Weak so a pending rationale callback does not keep the activity alive; proceed returns
         * without a request once the activity is collected.
         */
        public final WeakReference<DkNewActivity> activityRef;
        
        public CameraPermissionCallback(DkNewActivity activity) {
            activityRef = new WeakReference<DkNewActivity>(activity);
        }
        
        @Override
        public void proceed() {
            DkNewActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getCameraPermissions(), 4);
        }
    }
    
    /**
     * 发起摄像头权限请求：已授予则直接调起业务，需要说明时先展示说明，否则直接请求
     */
    public static void requestCameraPermission(DkNewActivity activity) {
        // If granted, startCurrentCamera runs at once. If denied before with a rationale due,
        // proceedRequest gets a callback and the request waits for its proceed. Otherwise the
        // system dialog opens with code 4.
        if (PermissionUtils.hasSelfPermissions
(activity, cameraPermissions)) {
            activity.startCurrentCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissions)) {
            activity.proceedRequest(new CameraPermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, cameraPermissions, 4);
        }
    }
    
    // 展示权限说明后重新发起定位与摄像头权限请求的回调
    public static final class LocationCameraPermissionCallback implements PermissionRequest {
        
        public final WeakReference<DkNewActivity> activityRef;
        
        public LocationCameraPermissionCallback(DkNewActivity activity) {
            activityRef = new WeakReference<DkNewActivity>(activity);
        }
        
        @Override
        public void proceed() {
            DkNewActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, getLocationCameraPermissions(), 6);
        }
    }
    
    /**
     * 发起定位与摄像头权限请求：已授予则直接调起业务，需要说明时先展示说明，否则直接请求
     */
    public static void requestLocationCameraPermission(DkNewActivity activity) {
        if (PermissionUtils.hasSelfPermissions
(activity, locationCameraPermissions)) {
            // With all three location and camera grants already held, this only calls doNothing on
            // the activity and no dialog is shown.
            activity.doNothing();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, locationCameraPermissions)) {
            // The rationale case goes to proceedNextRequest, a different activity method from the
            // camera path.
            activity.proceedNextRequest(new LocationCameraPermissionCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, locationCameraPermissions, 6);
        }
    }

}

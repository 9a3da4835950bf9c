/*
 * Drives runtime permissions for the attendance screen. Each request method checks whether the
 * permissions are already held, then either calls the matching activity action directly or asks
 * the system with request code 8, 11 or 12; the camera path may first hand the activity a
 * rationale callback that resends code 8. onRequestPermissionsResult maps the returned code back
 * to an activity method, so every code sent must match a case there. It also handles codes 9 and
 * 10, which no method in this class sends.
 */
package app.permissions;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.RalreRa.JiaoShi.activity.AttendanceCardingActivity;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

// 用于集中管理考勤/拍照/定位等相关运行时权限请求与回调
public final class AttendancePermissions {
    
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
    
    // 定位、摄像头与存储（读/写）权限
    public static final String[] locationCameraStoragePermissions = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    
    // 仅定位权限
    public static final String[] locationPermissions = {
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    };

    // 展示权限说明后重新发起摄像头权限请求的回调
    public static final class AttendancePermissionCallback implements PermissionRequest {
        
        /**
         * Held weakly so a callback kept by a rationale dialog does not keep a destroyed activity
         * alive; proceed drops the request once the activity has been collected.
         */
        public final WeakReference<AttendanceCardingActivity> activityRef;
        
        public AttendancePermissionCallback(AttendanceCardingActivity activity) {
            activityRef = new WeakReference<AttendanceCardingActivity>(activity);
        }
        
        @Override
        public void proceed() {
            AttendanceCardingActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Code 8 routes the result to case 8 of onRequestPermissionsResult, the same path as a
            // direct request.
            ActivityCompat.requestPermissions(activity, getCameraPermissions(), 8);
        }
    }
    
    /**
     * 权限结果回调入口：根据 requestCode 分发到页面中对应的处理方法
     */
    public static void onRequestPermissionsResult(AttendanceCardingActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
                case 8:
                    // On target SDK 23 or higher the outer check always passes. Below 23 it passes
                    // only if the permissions are already held; otherwise the method returns
                    // without calling the activity. verifyPermissions is true only when every
                    // entry in grantResults is granted, so a camera denial here does nothing.
                    if (PermissionUtils.getTargetSdkVersion(target) >= 23 || PermissionUtils.hasSelfPermissions(target, cameraPermissions)){

                        if (PermissionUtils.verifyPermissions(grantResults)){
                            target.restartCamera();
                        }

                    }
                    else {
                        return;
                    }

                    break;
                case 9:
                    // Same handling as code 8; cameraOnlyPermissions holds the same single CAMERA
                    // entry.
                    if (PermissionUtils.getTargetSdkVersion(target) >= 23 || PermissionUtils.hasSelfPermissions(target, cameraOnlyPermissions)){

                        if (PermissionUtils.verifyPermissions(grantResults)){
                            target.restartCamera();
                        }

                    }
                    else {
                        return;
                    }

                    break;
                case 10:
                    // Only this case has three outcomes when the outer check holds:
                    // showLocationView, onLocationPermissionDenied or onLocationNeverAskAgain.
                    if (PermissionUtils.getTargetSdkVersion(target) >= 23 || PermissionUtils.hasSelfPermissions(target, locationCameraPermissions)){

                        // A denial is split by the rationale check: if the system would still show
                        // a rationale, the user can be asked again; otherwise the denial is
                        // treated as permanent.
                        if (PermissionUtils.verifyPermissions(grantResults)){
                            target.showLocationView();
                        }
                         else if (PermissionUtils.shouldShowRequestPermissionRationale(target, locationCameraPermissions)) {
                            target.onLocationPermissionDenied();
                        } else {
                            target.onLocationNeverAskAgain();
                    }

                    }
                    else {
                        // Unlike the other cases, a failed outer check still calls onLocationPermissionDenied
                        // before returning.
                        target.onLocationPermissionDenied();
                        return;
                    }

                    break;
                case 11:
                    // Code 11 needs all five location, camera and storage grants before
                    // updateGpsState runs; a partial grant does nothing.
                    if (PermissionUtils.getTargetSdkVersion(target) >= 23 || PermissionUtils.hasSelfPermissions(target, locationCameraStoragePermissions)){

                        if (PermissionUtils.verifyPermissions(grantResults)){
                            target.updateGpsState();
                        }

                    }
                    else {
                        return;
                    }

                    break;
                case 12:
                    // Code 12 covers location only and ends in the same showLocationView call as a
                    // full grant for code 10.
                    if (PermissionUtils.getTargetSdkVersion(target) >= 23 || PermissionUtils.hasSelfPermissions(target, locationPermissions)){

                        if (PermissionUtils.verifyPermissions(grantResults)){
                            target.showLocationView();
                        }

                    }
                    else {
                        return;
                    }

                    break;
                            default:
                                break;
                        }
                        
    }

    /**
     * 获取摄像头权限列表（供运行时权限请求使用）
     */
    public static String[] getCameraPermissions() {
        // Returns the shared array itself, so writing into the result changes cameraPermissions
        // for every later check and request.
        return cameraPermissions;
    }

    /**
     * 发起摄像头权限请求：已授予则直接调起业务，需要说明时先展示说明，否则直接请求
     */
    public static void requestCameraPermission(AttendanceCardingActivity target) {
        // Example: if the camera is already granted, restartCamera runs with no system dialog. If
        // it was denied before and a rationale should be shown, the activity gets a callback.
        // Otherwise the dialog opens with code 8.
        if (PermissionUtils.hasSelfPermissions
(target, cameraPermissions)) {
            target.restartCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, cameraPermissions)) {
            // No request is sent unless the activity later calls proceed on this callback.
            target.showPermissionRationale(new AttendancePermissionCallback(target));
        } else {
            ActivityCompat.requestPermissions(target, cameraPermissions, 8);
        }
    }

    /**
     * 发起定位、摄像头、存储权限请求，未授予则请求，已授予则调起业务
     */
    public static void requestLocationCameraStoragePermission(AttendanceCardingActivity target) {
        // The local shadows the static field but refers to the same array. This path has no
        // rationale branch, so a missing grant always goes straight to the system request.
        String[] locationCameraStoragePermissions = AttendancePermissions.locationCameraStoragePermissions;
    if (PermissionUtils.hasSelfPermissions
(target, locationCameraStoragePermissions)) {
          target.updateGpsState();
    } else {
          ActivityCompat.requestPermissions(target, locationCameraStoragePermissions, 11);
    }

    }

    /**
     * 发起定位权限请求，未授予则请求，已授予则调起业务
     */
    public static void requestLocationPermission(AttendanceCardingActivity target) {
        String[] locationPermissions = AttendancePermissions.locationPermissions;
    if (PermissionUtils.hasSelfPermissions
(target, locationPermissions)) {
          target.showLocationView();
    } else {
          // The result returns as code 12 and calls showLocationView only when both location
          // grants are given.
          ActivityCompat.requestPermissions(target, locationPermissions, 12);
    }

    }
}

package app.permission2;

import com.RalreRa.JiaoShi.fragment.NewClassSchedulFragment;

import permissions.dispatcher.PermissionUtils;

public final class ClassScheduleLocationPermissions {
  public static final String[] LOCATION_PERMISSIONS = new String[] {
      "android.permission.ACCESS_COARSE_LOCATION",
      "android.permission.ACCESS_FINE_LOCATION"
  };

  /**
   * Same flow as the home screen, but with code 16, calling onEmptyRefresh when hasSelfPermissions passes.
   */
  public static void requestLocationPermission(NewClassSchedulFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), LOCATION_PERMISSIONS)) {
      target.onEmptyRefresh();
    } else {
      target.requestPermissions(LOCATION_PERMISSIONS, 16);
    }
  }
}

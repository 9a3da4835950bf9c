package app.permission2;

import com.RalreRa.JiaoShi.fragment.HomeFragment;

import permissions.dispatcher.PermissionUtils;

public final class HomeLocationPermissions {
  public static final String[] LOCATION_PERMISSIONS = new String[] {
      "android.permission.ACCESS_COARSE_LOCATION",
      "android.permission.ACCESS_FINE_LOCATION"
  };

  /**
   * Calls onReleased when hasSelfPermissions passes for both location permissions. Otherwise it requests them with
   * code 15.
   */
  public static void requestLocationPermission(HomeFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), LOCATION_PERMISSIONS)) {
      target.onReleased();
    } else {
      target.requestPermissions(LOCATION_PERMISSIONS, 15);
    }

  }
}

package app.permission2;

import android.support.v4.app.Fragment;

import com.RalreRa.JiaoShi.fragment.ClassSchedulFragment;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * Permission flow for calling from ClassSchedulFragment. Request code 14 is used both for the
 * first request and for the retry.
 */
public final class CallPhonePermissions {
  public static final String[] CALL_PHONE_PERMISSIONS = new String[] {
      "android.permission.CALL_PHONE"
  };

  public static void requestCallPhonePermission(ClassSchedulFragment target) {
    // If the permission is held, the number is dialled at once. If a rationale is due, the fragment gets a retry object to
    // run later. Otherwise the permission is requested directly.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), CALL_PHONE_PERMISSIONS)) {
      target.dialTeacherPhone();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), CALL_PHONE_PERMISSIONS)) {
      target.proceedRequest(new CallPhonePermissions.RetryCallPhoneRequest(target));
    } else {
      target.requestPermissions(CALL_PHONE_PERMISSIONS, 14);
    }
  }

  public static String[] getCallPhonePermissions() {
    return CALL_PHONE_PERMISSIONS;
  }


  public static final class RetryCallPhoneRequest implements PermissionRequest {
    /**
     * Held weakly so a pending retry does not keep a finished fragment alive. proceed() does nothing
     * once the fragment is gone.
     */
    public final WeakReference<ClassSchedulFragment> fragmentRef;

    public RetryCallPhoneRequest(ClassSchedulFragment target) {
      this.fragmentRef = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      Fragment target = (Fragment)this.fragmentRef.get();
      if (target != null) {
        target.requestPermissions(CallPhonePermissions.getCallPhonePermissions(), 14);
      }
    }
  }
}

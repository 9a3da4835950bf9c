/*
 * Reports the phone's model name from the platform build information.
 */
package app.ui.helper;

import android.os.Build;

public class DeviceUtils {

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}

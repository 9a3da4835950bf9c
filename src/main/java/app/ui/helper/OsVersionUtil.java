/*
 * Returns the user-visible Android release string, such as "9" or "11".
 */
package app.ui.helper;

import android.os.Build;

public class OsVersionUtil {

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}

/*
 * Small static helpers for location settings, phone-number masking and runtime permission checks.
 */
package app.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/*
   PermissionUtils Tool
*/
public class PermissionUtils {
    /**
     * Reassigned on each ensureGpsEnabled call.
     */
    public static LocationManager locationManager;

    //check that GPS is enabled, otherwise open the location settings
    public static boolean ensureGpsEnabled(Activity activity){
        locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network location being on does not count.
        if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            Intent openNetworkSetting = new Intent();
            openNetworkSetting.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The activity receives the outcome under request code 1315 in onActivityResult; false
            // tells the caller that GPS is off for now.
            activity.startActivityForResult(openNetworkSetting, 1315);
            return false;
        }else{
            return true;
        }
    }


    //get masked phone number
    public static String maskPhone(String cellPhone) {
        String maskedPhone = null;
        if(cellPhone != null)
            maskedPhone = cellPhone.substring(0,3) + "****" + cellPhone.substring(cellPhone.length() - 4, cellPhone.length());
        return maskedPhone;
    }

    public static boolean isPermissionDenied(Context context, String aPermission){
        int hasPermission = ContextCompat.checkSelfPermission (context, aPermission);
        // Only PERMISSION_DENIED counts; the other result ContextCompat returns is
        // PERMISSION_GRANTED.
        if(hasPermission  == PackageManager.PERMISSION_DENIED){
            return true;
        }
        return false;
    }

    //returns true when the permission has not been granted
    public static boolean lacksPermission(Context context, String aPermission){
        // Returns the same value as isPermissionDenied.
        if(isPermissionDenied(context, aPermission)){
            //not have access, should be required to apply authorization
            return true;
        }
        return false;
    }
}

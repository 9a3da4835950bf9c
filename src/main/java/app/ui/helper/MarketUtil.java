/*
 * Builds a market details link from the running package name and hands it to whichever store app
 * claims it, with a toast when none does.
 */
package app.ui.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the phone's app store.
 */
public class MarketUtil {

    public static void openMarket(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CustomToast.showMessage("未找到应用市场");
        }
    }
}

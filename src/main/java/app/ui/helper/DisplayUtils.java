/*
 * Converts dp to pixels, and reads the screen size and a view's on-screen y position from display
 * metrics.
 */
package app.ui.helper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class DisplayUtils {
    public static int dpToPx(Context context, float dp)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        int px = (int) (dp * metrics.density + 0.5f);
        return px;
    }



    public static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    public static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getViewScreenY(View view){
        int[]location=new int[2];
        // location receives x then y in screen coordinates, so index 1 is the view's top edge on
        // screen.
        view.getLocationOnScreen(location);
        return location[1];
    }
}

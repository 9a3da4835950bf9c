package app.ui.helper;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * A toast showing a custom view at a given place. The duration is in seconds: 3 or more shows
 * the long toast, less the short one.
 */
public class ToastBuilder {

    private final Toast toast;

    public ToastBuilder(Context context, View view, int duration, int gravity, int xOffset, int yOffset) {
        toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(duration >= 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}

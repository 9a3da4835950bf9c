/*
 * Builds a loading dialog in code and shows it: a vertical panel holds a spinner above a label on
 * a rounded, translucent dark background, inside a dialog with no title whose window background is
 * cleared. The dialog is returned already showing, so the caller can close it later.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.helper.DisplayUtils;

/**
 * Loading dialog: a spinner over a label on a dark rounded panel. It is closed with
 * NoteDialog.dismissDialog.
 */
public class DialogUtil {

    public static Dialog showLoadingDialog(Context context, String label) {
        int padding = DisplayUtils.dpToPx(context, 16);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        // With 16 dp as the base unit, the sides get 32 dp and the top and bottom get 16 dp.
        panel.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable bg = new GradientDrawable();
        // Black at alpha 0xCC, about 80 percent opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DisplayUtils.dpToPx(context, 8));
        panel.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        panel.addView(progressBar);

        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(label);
        text.setPadding(0, padding / 2, 0, 0);
        panel.addView(text);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        // The back button closes the dialog, but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Clears the window's default frame so only the rounded panel shows.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
        return dialog;
    }
}

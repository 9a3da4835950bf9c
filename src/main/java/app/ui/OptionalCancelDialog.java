/*
 * Builds and at once shows a non-cancelable alert with a title, a message, a confirm button and an
 * optional cancel button. Cancel only dismisses and never calls the listener. Confirm calls
 * ConfirmListener.onConfirm but leaves the dialog open, so the listener must be set before confirm
 * is tapped, and the caller closes the dialog through the public dialog field.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;

public class OptionalCancelDialog {

    public View view;
    public Button cancelButton, confirmButton;
    public TextView titleView, messageView;
    public AlertDialog dialog;
    public Context context;

    public ConfirmListener listener;

    public OptionalCancelDialog(Context context,
                                String title,
                                String message,
                                String ok,
                                String cancel,
                                boolean showCancel) {
        this.dialog = new AlertDialog.Builder(context).create();
        this.view = View.inflate(context, R.layout.layout_dialog_optional_cancel, null);
        this.context = context;

        titleView = view.findViewById(R.id.title);
        messageView = view.findViewById(R.id.message);
        confirmButton = view.findViewById(R.id.btn_dialog_confirm);
        cancelButton = view.findViewById(R.id.btn_dialog_cancel);
        cancelButton .setText(cancel);
        cancelButton.setBackgroundResource(R.drawable.dialog_confirm_blue_left);
        // Back presses and outside taps do not close it, so when showCancel is false the caller's
        // code is the only way to dismiss it.
        dialog.setCancelable(false);
        confirmButton .setText(ok);
        confirmButton .setBackgroundResource(R.drawable.dialog_confirm_blue_right);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_bg);
        dialog.setView(view);

        if (showCancel) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // A title, message or confirm text that is null or at most one character long leaves what
        // the layout or the earlier setText already shows.
        if (title != null && title.length() > 1) {
            titleView.setText(title);
        }

        if (message != null && message.length() > 1) {
            messageView.setText(message);
        }

        if (ok != null && ok.length() > 1) {
            confirmButton.setText(ok);
        }

        // Dismisses without notifying the listener.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });

        dialog.show();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }


}

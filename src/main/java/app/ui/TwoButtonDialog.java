/*
 * Builds and at once shows an alert with a title, a message, a left cancel button and a right
 * confirm button. Confirm calls the ConfirmListener and then dismisses; cancel only dismisses.
 * setListener must therefore run before confirm is tapped. The dialog stays cancelable, so back
 * can also close it without a callback.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;

public class TwoButtonDialog {

    public View view;
    public Button cancelButton;
    public Button confirmButton;
    public TextView titleView, messageView;
    public AlertDialog dialog;
    public Context context;

    public ConfirmListener listener;

    /**
     * rightText labels the confirm button and leftText the cancel button. Each is set once
     * unconditionally, and again only when it is longer than one character.
     */
    public TwoButtonDialog(Context context,
                           String title,
                           String message,
                           String rightText,
                           String leftText) {
        this.dialog = new AlertDialog.Builder(context).create();
        this.view = View.inflate(context, R.layout.layout_dialog_two_button, null);
        this.context = context;

        titleView = view.findViewById(R.id.title);
        messageView = view.findViewById(R.id.message);
        cancelButton = view.findViewById(R.id.btn_dialog_cancel);
        confirmButton = view.findViewById(R.id.btn_dialog_confirm);
        cancelButton .setText(leftText);
        confirmButton .setText(rightText);
        cancelButton.setBackgroundResource(R.drawable.dialog_confirm_blue_left);
        confirmButton.setBackgroundResource(R.drawable.dialog_confirm_blue_right);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_bg);
        dialog.setView(view);

        // A title or message that is null or one character long keeps the layout's text.
        if (title != null && title.length() > 1) {
            titleView.setText(title);
        }

        if (message != null && message.length() > 1) {
            messageView.setText(message);
        }

        if (rightText != null && rightText.length() > 1) {
            confirmButton.setText(rightText);
        }

        if (leftText != null && leftText.length() > 1) {
            cancelButton.setText(leftText);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog open.
                listener.onConfirm();
                dialog.dismiss();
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

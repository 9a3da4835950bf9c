/*
 * Builds and immediately shows a non-cancelable alert with a title, a message that can carry
 * tappable links, a confirm button and an optional cancel button. Either button reports the choice
 * to the ChoiceListener and then dismisses the dialog. Because of this, setListener must be called
 * right after construction and before any tap. setLinkMessage can replace the plain message
 * afterwards.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;

/**
 * 包含超链接文本的对话框
 */

public class LinkMessageDialog {
    public View view;
    public Button cancelButton, confirmButton;
    public TextView titleView, messageView;
    public AlertDialog dialog;
    public Context context;

    public ChoiceListener listener;

    /**
     * The button labels are set unconditionally first. A title, message or ok text that is null or
     * only one character long leaves the layout's or earlier text in place.
     */
    public LinkMessageDialog(Context context,
                                String title,
                                String message,
                                String ok,
                                String cancel,
                                boolean showCancel) {
        this.dialog = new AlertDialog.Builder(context).create();
        this.view = View.inflate(context, R.layout.layout_dialog_link_message, null);
        this.context = context;

        titleView = view.findViewById(R.id.title);
        messageView = view.findViewById(R.id.message);
        confirmButton = view.findViewById(R.id.btn_dialog_confirm);
        cancelButton = view.findViewById(R.id.btn_dialog_cancel);
        cancelButton .setText(cancel);
        cancelButton.setBackgroundResource(R.drawable.white_dialog_button_selector_right);
        dialog.setCancelable(false);
        confirmButton .setText(ok);
        confirmButton .setBackgroundResource(R.drawable.sel_btn_dialog_confirm);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.msm_login_tip);
        dialog.setView(view);

        if (showCancel) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        if (title != null && title.length() > 1) {
            titleView.setText(title);
        }

        if (message != null && message.length() > 1) {
            messageView.setText(message);
        }

        if (ok != null && ok.length() > 1) {
            confirmButton.setText(ok);
        }

        // Cancel reports false and confirm reports true; both dismiss only after the listener
        // returns.
        cancelButton.setOnClickListener(v -> onCancel(v));

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChoice(true);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * LinkMovementMethod makes the ClickableSpans inside the message respond to taps, and the
     * transparent highlight hides the box drawn over a tapped link. A null message keeps the
     * current text.
     */
    public void  setLinkMessage(CharSequence message){
        if(message!=null){
            messageView.setText(message);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setHighlightColor(context.getResources().getColor(R.color.transparent));
        }
    }

    /**
     * Receives true for confirm and false for cancel.
     */
    public interface ChoiceListener {
        void onChoice(boolean confirm);
    }

    /**
     * 取消监听
     */
    private void onCancel(View view) {
        listener.onChoice(false);
        dialog.dismiss();
    }
}

/*
 * Shows a popup that pages through a list of notices one at a time, with next and previous
 * controls, a position counter and an action button. The action button's label and target depend
 * on the notice type. showDialog stores the list and context in fields and resets index; the three
 * listener fields then read and update that state, so they work only after showDialog has run. The
 * action opens the attendance screen for type 1 and the contract screen for type 2, closes the
 * dialog for type 3 and ignores other types.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.attendance.NewToAttendanceReordActivity;
import com.RalreRa.JiaoShi.activity.user.ContractInfoActivity;
import com.RalreRa.JiaoShi.model.NoteModel;

import java.util.List;

/**
 * 新消息内容提醒弹窗
 */

public class NoteDialog {

    public Dialog dialog;
    //当前显示页
    public int index;
    public List<NoteModel.DataBean.PopDataBean> notes;
    public Context context;
    public TextView nextView;
    public TextView messageView;
    public ImageView prevIcon;
    public ImageView nextIcon;
    public TextView positionView;
    public TextView actionView;
    public TextView totalView;

    public NoteDialog() {
    }

    /**
     * 关闭弹窗
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @SuppressLint("SetTextI18n")
    public Dialog showDialog(final Context context, final List<NoteModel.DataBean.PopDataBean> notes) {
        this.context = context;
        this.notes = notes;

        final View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_note, null);
        final Dialog dialog = new Dialog(context, R.style.NormalDialogStyle);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        index = 0;

        positionView = view.findViewById(R.id.position);
        totalView = view.findViewById(R.id.total);
        messageView = view.findViewById(R.id.message_content);
        nextView = view.findViewById(R.id.next);
        actionView = view.findViewById(R.id.action);
        prevIcon = view.findViewById(R.id.iv_note_prev);
        nextIcon = view.findViewById(R.id.iv_note_next);

        // Starts on the first notice. get(0) throws on an empty list, so callers must pass at
        // least one entry. The position text stays as the layout defines it.
        NoteModel.DataBean.PopDataBean note = notes.get(index);
        // The total is shown as a slash and the count, e.g. "/3", beside the separate position
        // view.
        totalView.setText("/" + notes.size());
        messageView.setText(note.getMsg());
        prevIcon.setVisibility(View.GONE);
        // Types 1, 2 and 3 map to the same labels that the next and previous listeners set; any
        // other type keeps the layout's label.
        if (note.getType() == 1) {
            actionView.setText("去考勤");
        } else if (note.getType() == 2) {
            actionView.setText("更新资料");
        } else if (note.getType() == 3) {
            actionView.setText("已知悉");
        }
        // With a single notice there is nowhere to go. Both arrows are hidden, and the next text
        // gets the same background and text color used when the last notice is reached.
        if (notes.size() == 1) {
            prevIcon.setVisibility(View.GONE);
            nextIcon.setVisibility(View.GONE);
            nextView.setBackgroundResource(R.drawable.grid_background);
            nextView.setTextColor(Color.parseColor("#FFD0D0D0"));
        }
        nextView.setOnClickListener(nextListener);
        nextIcon.setOnClickListener(nextListener);
        prevIcon.setOnClickListener(prevListener);
        actionView.setOnClickListener(actionListener);

        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());

        // The window is full-width, content-height, centered on screen and uses the loader
        // animation.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.LoaderAnimation);

        this.dialog = dialog;
        dialog.show();
        return dialog;
    }

    public View.OnClickListener nextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Advances only while a later notice exists. The position view is 1-based, so index +
            // 2 is the new notice's number: from index 0 it shows 2, then index becomes 1.
            if (index < notes.size() - 1) {
                NoteModel.DataBean.PopDataBean note = (NoteModel.DataBean.PopDataBean) notes.get(index + 1);
                messageView.setText(note.getMsg());
                positionView.setText(String.valueOf((index + 2)));
                prevIcon.setVisibility(View.VISIBLE);
                index++;
                if (note.getType() == 1) {
                    actionView.setText("去考勤");
                } else if (note.getType() == 2) {
                    actionView.setText("更新资料");
                } else if (note.getType() == 3) {
                    actionView.setText("已知悉");
                }
            }
            // This check also runs when no step was taken. On the last notice the next arrow
            // therefore stays hidden and the next text keeps its end-of-list styling.
            if (index == notes.size() - 1) {
                nextIcon.setVisibility(View.GONE);
                nextView.setBackgroundResource(R.drawable.grid_background);
                nextView.setTextColor(Color.parseColor("#FFD0D0D0"));
            }
        }
    };

    public View.OnClickListener prevListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Steps back while index is above 0. The shown number is index itself, because the new
            // 1-based position is (index - 1) + 1: from index 2 it shows 2, then index becomes 1.
            // Each step back restores the next arrow and its normal styling.
            if (index > 0) {
                NoteModel.DataBean.PopDataBean note = (NoteModel.DataBean.PopDataBean) notes.get(index - 1);
                messageView.setText(note.getMsg());
                positionView.setText(String.valueOf(index));
                nextIcon.setVisibility(View.VISIBLE);
                nextView.setBackgroundResource(R.drawable.sel_leave_confirm);
                nextView.setTextColor(Color.parseColor("#FF000000"));
                index--;
                if (note.getType() == 1) {
                    actionView.setText("去考勤");
                } else if (note.getType() == 2) {
                    actionView.setText("更新资料");
                } else if (note.getType() == 3) {
                    actionView.setText("已知悉");
                }
            }
            if (index == 0) {
                prevIcon.setVisibility(View.GONE);
            }
        }
    };

    public View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Acts on the notice currently shown. For type 1 it passes the schedule id, a fixed
            // is_checked of 0 and the school name to the attendance screen, and the dialog stays
            // open behind the started activity.
            NoteModel.DataBean.PopDataBean note = (NoteModel.DataBean.PopDataBean) notes.get(index);
            Intent intent = new Intent();
            if (note.getType() == 1) {
                intent.setClass(context, NewToAttendanceReordActivity.class);
                intent.putExtra("schedule_id", note.getSchedule_id());
                intent.putExtra("is_checked", 0);
                intent.putExtra("school_name", note.getSchool_name());
            } else if (note.getType() == 2) {
                intent.setClass(context, ContractInfoActivity.class);
            } else if (note.getType() == 3) {
                // Type 3 closes the dialog held in the field instead of starting anything. Unknown
                // types return without effect.
                dismissDialog(dialog);
                return;
            } else {
                return;
            }
            context.startActivity(intent);
        }
    };
}

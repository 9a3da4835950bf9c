/*
 * Lists a schedule's students in one of three modes, chosen in the constructor, which sets both
 * the row layout and the click behaviour. Mode 0 is a multi-select checklist in which students
 * with a positive comment action count are shown with that count, a green name and a fixed icon,
 * and cannot be toggled. Mode 1 is single selection: a tap clears every other selection and
 * reports the chosen student to the SelectionListener, and selectItem drives the same path from
 * code. Mode 2 sets no child-click listener, and convert fills in only the name.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.ScheduleStudentListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScheduleStudentAdapter extends BaseQuickAdapter<ScheduleStudentListModel.DataBean,BaseViewHolder> {

    /**
     * Indexed by mode, so only 0, 1 and 2 are valid; any other value throws
     * ArrayIndexOutOfBoundsException in the constructor.
     */
    public static int[] LAYOUT_IDS = new int[] {
        R.layout.activity_item_schedule_student,
            R.layout.activity_item_schedule_student,
            R.layout.activity_item_schedule_student_with_check,
    };

    public Context context;
    public int mode;
    public SelectionListener selectionListener;

    public ScheduleStudentAdapter(@Nullable List<ScheduleStudentListModel.DataBean> data, Context context, int mode) {
        super(LAYOUT_IDS[mode], data);

        this.context = context;
        this.mode = mode;
        if (mode == 0) {

            setOnItemChildClickListener(checkClickListener);

        } else if (mode == 1) {

            setOnItemChildClickListener(singleSelectListener);

        }
    }

    @Override
    public void convert(BaseViewHolder helper, ScheduleStudentListModel.DataBean item) {

        helper.setText(R.id.tv_name, item.getStudent_name());
        // Registered in every mode, though in mode 2 no listener receives the click.
        helper.addOnClickListener(R.id.img_check);

        if (mode == 0) {
            if (item.getComment_action_count() > 0) {
                helper.setVisible(R.id.tv_comment_count, true);
                helper.setText(R.id.tv_comment_count, ""+item.getComment_action_count());
            } else {
                helper.setVisible(R.id.tv_comment_count, false);
                // The text is cleared as well as hidden because row views are reused for other
                // students.
                helper.setText(R.id.tv_comment_count, "");
            }
            if (item.getComment_action_count() > 0) {
                helper.setBackgroundRes(R.id.img_check, R.drawable.attendancenotupload);
                helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.green));
            } else {
                if (item.isSelected()) {
                    helper.setBackgroundRes(R.id.img_check, R.drawable.attendancechecked);
                } else {
                    helper.setBackgroundRes(R.id.img_check, R.drawable.attendanceunchecked);
                }
                helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.black));
            }
        } else if (mode == 1) {
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.black));
            if (item.isSelected()) {
                helper.setBackgroundRes(R.id.img_check, R.drawable.attendancechecked);
            } else {
                helper.setBackgroundRes(R.id.img_check, R.drawable.attendanceunchecked);
            }
        }

    }

    public OnItemChildClickListener checkClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            ScheduleStudentListModel.DataBean model = (ScheduleStudentListModel.DataBean) adapter.getData().get(position);
            // Students who already have comment actions are locked, so taps on them change
            // nothing.
            if (view.getId() == R.id.img_check && model.getComment_action_count() <= 0) {
                model.setSelected(!model.isSelected());

                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position);
                    }
                });
            }
        }
    };

    public OnItemChildClickListener singleSelectListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The view argument is never read, which lets selectItem pass null; afterwards exactly
            // one student is selected.
            ScheduleStudentListModel.DataBean model = (ScheduleStudentListModel.DataBean) adapter.getData().get(position);
            for (ScheduleStudentListModel.DataBean m: getData()) {
                m.setSelected(false);
            }
            model.setSelected(true);
            ScheduleStudentAdapter.this.notifyDataSetChanged();

            if (selectionListener != null) {
                selectionListener.onItemSelected(model);
            }
        }
    };

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Selects from code with the same clearing and callback as a tap; position must lie inside the
     * data list.
     */
    public void selectItem(int position) {
        singleSelectListener.onItemChildClick(this, null, position);
    }

    public interface SelectionListener {
        void onItemSelected(ScheduleStudentListModel.DataBean model);
    }
}

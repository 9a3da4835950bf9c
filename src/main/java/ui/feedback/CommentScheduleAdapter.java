/*
 * Lists class sessions awaiting teacher comments, each with one action button whose behaviour
 * depends on review and attendance state. A reviewed session posts the schedule object itself on
 * EventBus for a subscriber to act on. An unreviewed one opens ClassroomCommentsActivity with a
 * schedule_id extra, but only when attendance is checked; otherwise it shows a toast.
 */
package ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.comments.ClassroomCommentsActivity;
import com.RalreRa.JiaoShi.model.CommentSchuleModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.helper.CustomToast;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CommentScheduleAdapter extends BaseQuickAdapter<CommentSchuleModel.DataBeanX.DataBean, BaseViewHolder> {

    public Context context;

    /**
     * Unlike the other adapters here, data comes before context and the layout is fixed; the
     * context is used for drawables and to start the comment activity.
     */
    public CommentScheduleAdapter(@Nullable List<CommentSchuleModel.DataBeanX.DataBean> data, Context context) {
        super(R.layout.item_comment_schedule_item, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, final CommentSchuleModel.DataBeanX.DataBean schedule) {

        Button tv_action = helper.getView(R.id.commit_action);

        helper.setText(R.id.classtime, "上课日期:" + schedule.getSchedule_date());
        helper.setText(R.id.tv_course_time, "上课课时:" + schedule.getStart_time() + "~" + schedule.getEnd_time());
        // Only is_reviewed 1 counts as reviewed; the listener is replaced in both branches, so a
        // recycled button never keeps the other state's action.
        if (schedule.getIs_reviewed() == 1) {
            tv_action.setText("查看点评");
            tv_action.setBackground(context.getResources().getDrawable(R.drawable.button_blue));
            tv_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(schedule);
                }
            });

        } else {
            tv_action.setText("未点评");
            tv_action.setBackground(context.getResources().getDrawable(R.drawable.button_green));

            tv_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The attendance check reads the bound schedule when tapped, so the row must
                    // be rebound for a later check to take effect.
                    if(schedule.getIs_checked()==1){
                        Intent intent = new Intent();
                        intent.setClass(context, ClassroomCommentsActivity.class);
                        intent.putExtra("schedule_id", schedule.getSchedule_id());
                        context.startActivity(intent);
                    }else {
                        CustomToast.showMessage("需要完成考勤才可以点评");
                    }

                }
            });
        }


    }
}

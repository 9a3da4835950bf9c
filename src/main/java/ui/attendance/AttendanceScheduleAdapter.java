/*
 * Binds each schedule from a check list into one row of attendance counts and actions, and turns
 * taps into EventBus posts instead of handling them here. convert fills the counter texts, then
 * attaches listeners: the six counter groups each post an AttendanceDetailModel carrying the item
 * plus a type code and label, and the three schedule options each post a GetScheduleListBean
 * carrying the item plus a mode of 1, 2 or 3. The main action button's text, background and
 * visibility, and the tag, are recomputed on every bind from is_complement, is_public, is_freezed
 * and is_checked.
 */
package ui.attendance;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.AttendaceInfoModel;
import com.RalreRa.JiaoShi.model.AttendanceDetailModel;
import com.RalreRa.JiaoShi.model.CheckListModel;
import com.RalreRa.JiaoShi.model.GetScheduleListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AttendanceScheduleAdapter extends BaseQuickAdapter<CheckListModel.DataBean.ScheduleListBean, BaseViewHolder> {
    /**
     * Resolves the drawables for the action button and state label, so it must be non-null before
     * any row whose flags reach those setBackground calls is bound.
     */
    public Context context;

    public AttendanceScheduleAdapter(Context context, int layoutResId, @Nullable List<CheckListModel.DataBean.ScheduleListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, final CheckListModel.DataBean.ScheduleListBean item) {
        // Registers tv_is_attendance as a child-click target, so its taps go to the adapter's
        // child click listener with the row position rather than to a listener set in this method.
        helper.addOnClickListener(R.id.tv_is_attendance);
        helper.setText(R.id.tv_class_miss_num, String.valueOf(item.getLate_students()));
        final LinearLayout lin_only_this = helper.getView(R.id.lin_only_this);
        final TextView tv_sign_for_leave_already = helper.getView(R.id.tv_sign_for_leave_already);
        final TextView tv_is_attendance = helper.getView(R.id.tv_is_attendance);
        final TextView tv_char_3 = helper.getView(R.id.tv_char_3);
        final TextView tv_tag = helper.getView(R.id.tv_tag);
        final TextView tv_attendance_state = helper.getView(R.id.tv_attendance_state);
        final TextView tv_attandance = helper.getView(R.id.tv_attandance);
        final TextView tv_schedule_option = helper.getView(R.id.tv_schedule_option);
        final TextView tv_only_this = helper.getView(R.id.tv_only_this);
        final TextView tv_free_tag = helper.getView(R.id.tv_free_tag);

        // Counts go through String.valueOf because BaseViewHolder also has a setText(int, int)
        // overload, which would read a bare int as a string resource id.
        helper.setText(R.id.tv_actual_present_num, String.valueOf(item.getAtt_students())).
                setText(R.id.tv_private_leave, String.valueOf(item.getPrivate_leave_students())).
                setText(R.id.tv_course_time, "课时:" + item.getCourse_time()).
                setText(R.id.tv_public_leave, String.valueOf(item.getPublic_leave_students())).
                setText(R.id.tv_early_leave_num, String.valueOf(item.getEarly_leave_students())).
                setText(R.id.tv_absenteeism, String.valueOf(item.getAbsent_students())).
                setText(R.id.tv_course_time_1, "上课日期:" + item.getSchedule_date()).
                setText(R.id.tv_sick_leave, String.valueOf(item.getSick_leave_students()));
        final LinearLayout lin_pre_attendance = helper.getView(R.id.lin_pre_attendance);
        LinearLayout lin_private_leave = helper.getView(R.id.lin_private_leave);
        LinearLayout lin_public_leave = helper.getView(R.id.lin_public_leave);
        LinearLayout lin_dodge = helper.getView(R.id.lin_dodge);
        final LinearLayout lin_not_up_class = helper.getView(R.id.lin_not_up_class);
        LinearLayout lin_already_make_up = helper.getView(R.id.lin_already_make_up);
        // Listeners are set again on every bind, so a recycled row posts its current item;
        // subscribers get both the number and the label, so each pair here must stay matched.
        lin_pre_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AttendanceDetailModel(item, new AttendaceInfoModel.DataBean.AttandanceTypeBean(1, "出勤")));
            }
        });
        lin_private_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AttendanceDetailModel(item, new AttendaceInfoModel.DataBean.AttandanceTypeBean(5, "私假")));
            }
        });
        lin_public_leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AttendanceDetailModel(item, new AttendaceInfoModel.DataBean.AttandanceTypeBean(6, "公假")));
            }
        });
        lin_dodge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AttendanceDetailModel(item, new AttendaceInfoModel.DataBean.AttandanceTypeBean(3, "旷课")));
            }
        });
        lin_already_make_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AttendanceDetailModel(item, new AttendaceInfoModel.DataBean.AttandanceTypeBean(9, "已补课")));
            }
        });
        lin_not_up_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AttendanceDetailModel(item, new AttendaceInfoModel.DataBean.AttandanceTypeBean(7, "病假")));
            }
        });
        // Hidden rather than left alone when not checked, so a recycled row does not keep the
        // previous row's check time.
        if (item.getIs_checked() == 1) {
            tv_attandance.setVisibility(View.VISIBLE);
            tv_attandance.setText("考勤时间:" + item.getChecked_time());
        } else {
            tv_attandance.setVisibility(View.GONE);
        }
        // Only when at least one make-up student exists is the third counter's label replaced.
        // Its value is the make-up count on every bind, so a recycled row shows this row's count.
        if (item.getComplement_students() != 0) {
            tv_sign_for_leave_already.setText("已补课");
        }
        tv_char_3.setText(item.getComplement_students() + "");
        // Subscribers tell the three options apart only by the int mode passed with the item: 1
        // here, 2 for tv_only_this, 3 for tv_free_tag.
        tv_schedule_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GetScheduleListBean(item, 1));
            }
        });
        tv_only_this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GetScheduleListBean(item, 2));
            }
        });
        tv_free_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GetScheduleListBean(item, 3));
            }
        });
        // Reset first because the complement-and-public branch never touches tv_tag, so without
        // this a recycled row could keep a previous row's tag.
        tv_tag.setVisibility(View.GONE);
        // Both flags must be 1 for the view-only green button; for example is_complement 1 with
        // is_public 0 takes the else path and gets a settlement tag.
        if (item.getIs_complement() == 1 && item.getIs_public() == 1) {
            lin_only_this.setVisibility(View.GONE);
            tv_is_attendance.setVisibility(View.VISIBLE);
            tv_is_attendance.setBackground(context.getDrawable(R.drawable.textview_green));
            tv_is_attendance.setText("查看考勤");
        } else {
            // is_freezed 0 keeps the action button visible with a 未结算 tag; any other value hides
            // the button and tags 已冻结, while lin_only_this is hidden in all three branches.
            if (item.getIs_freezed() == 0) {
                lin_only_this.setVisibility(View.GONE);
                tv_is_attendance.setVisibility(View.VISIBLE);
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("未结算");
            } else {
                lin_only_this.setVisibility(View.GONE);
                tv_is_attendance.setVisibility(View.GONE);
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("已冻结");
            }

            // An is_checked value other than 0 or 1 leaves the button text, state label and both
            // backgrounds as they were from whatever row last used this view.
            if (item.getIs_checked() == 1) {//已考勤
                tv_is_attendance.setText("修改考勤");
                tv_attendance_state.setText("已考勤");
                tv_attendance_state.setBackground(context.getDrawable(R.drawable.textview_gray_1));
                tv_is_attendance.setBackground(context.getDrawable(R.drawable.textview_blue));
            } else if (item.getIs_checked() == 0) {//未考勤
                tv_is_attendance.setText("去考勤");
                tv_attendance_state.setText("未考勤");
                tv_attendance_state.setBackground(context.getDrawable(R.drawable.textcolor_blue));
                tv_is_attendance.setBackground(context.getDrawable(R.drawable.textview_green));
            }
        }
    }
}

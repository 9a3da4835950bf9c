/*
 * Binds each student row: attendance label, avatar chosen by gender, a call button that posts the
 * parent's phone on EventBus, a refund or withdrawal label, name, parent name, masked phone, an
 * optional capital-letter label, and grade with class. BaseListAdapter's getView supplies the
 * holder and this class only fills it.
 */
package app.photo.upload;

import android.content.Context;
import android.view.View;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.ClassInfoActivity;
import com.RalreRa.JiaoShi.model.CallMobilePhoneModel;
import com.RalreRa.JiaoShi.model.StudentsList;

import app.ui.helper.CommonViewHolder;
import app.ui.helper.PermissionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 学生列表Adapter
 */
public class StudentListAdapter extends BaseListAdapter<StudentsList> {

    /**
     * Same Context as the base class's context, kept to check whether the host is
     * ClassInfoActivity.
     */
    public Context context6;

    public StudentListAdapter(Context context, List<StudentsList> data, int layoutId) {
        super(context, data, layoutId);
        context6 = context;
    }

    @Override
    public void bindItem(CommonViewHolder viewHolder, final StudentsList student) {
        // The label is shown with the attendance type text whatever the type id.
        if (student.getAttandance_type_id() == 0) {
            viewHolder.setVisible(R.id.tv_student_taking_leave, true);
            viewHolder.setText(R.id.tv_student_taking_leave, student.getAttandance_type());
        } else {
            viewHolder.setVisible(R.id.tv_student_taking_leave, true);
            viewHolder.setText(R.id.tv_student_taking_leave, student.getAttandance_type());
        }

        // Gender "2" picks the girl drawable and any other non-null value the boy drawable; a null
        // gender sets no image.
        if (student.getGender() != null){
            if (student.getGender().equals("1")) {
                viewHolder.setImageDrawable(R.id.iv_student_avatar, context.getResources().getDrawable(R.drawable.boy));
            } else if (student.getGender().equals("2")){
                viewHolder.setImageDrawable(R.id.iv_student_avatar, context.getResources().getDrawable(R.drawable.girl));
            } else {
                viewHolder.setImageDrawable(R.id.iv_student_avatar, context.getResources().getDrawable(R.drawable.boy));
            }
        }


        //拨打家长电话
        viewHolder.setOnClickListener(R.id.iv_contact_parents, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the phone number as stored, while the row shows the value
                // returned by maskPhone.
                EventBus.getDefault().post(new CallMobilePhoneModel(student.getContact1_phone()));
            }
        });
        // Inside ClassInfoActivity the label is hidden; elsewhere status 1 hides it, 2 shows 退费中
        // and 3 shows 已退课, and any other status leaves its visibility and text unchanged.
        if (context6 instanceof ClassInfoActivity) {
            viewHolder.setVisible(R.id.tv_student_quit, false);
        } else {
            if (student.getStatus() == 1) {
                viewHolder.setVisible(R.id.tv_student_quit, false);
            } else if (student.getStatus() == 2) {
                viewHolder.setVisible(R.id.tv_student_quit, true);
                viewHolder.setText(R.id.tv_student_quit, "退费中");
            } else if (student.getStatus() == 3) {
                viewHolder.setText(R.id.tv_student_quit, "已退课");
                viewHolder.setVisible(R.id.tv_student_quit, true);
            }
        }

        viewHolder.setText(R.id.tv_student_name, student.getStudent_name());
        // 家长姓名
        viewHolder.setText(R.id.tv_student_mani, "家长：" + student.getContact1_name());

        String phoneStr = PermissionUtils.maskPhone(student.getContact1_phone());
        viewHolder.setText(R.id.tv_student_mother, phoneStr);
        // getLetter decides whether the row shows the letter from getCapital_letter.
        if (student.getLetter()){
            viewHolder.setVisible(R.id.tv_student_name_pinyin, true);
            viewHolder.setText(R.id.tv_student_name_pinyin, student.getCapital_letter());
        }else{
            viewHolder.setVisible(R.id.tv_student_name_pinyin, false);
        }
        // Grade 3 and class 2 give "3年2班".
        viewHolder.setText(R.id.tv_student_grade, student.getGrade() + "年" + student.getClasses() + "班");
    }



}

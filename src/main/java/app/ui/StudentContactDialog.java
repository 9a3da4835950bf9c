/*
 * Shows a cancelable popup with one student's number, name, class, grade, gender avatar and two
 * contact numbers, each paired with a call icon. The numbers are displayed in their formatted
 * form. The call icons instead build tel: URIs from the unformatted contact1 and contact2 values
 * and open the dialer with ACTION_DIAL, which prefills the number without placing the call.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.AttendaceInfoModel;

/**
 * 学生详情及拨打电话弹窗
 */

public class StudentContactDialog {
    public static Dialog show(final Context context, final AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean attendance, String classInfo) {

        final View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_call, null);
        final Dialog dialog = new Dialog(context, R.style.NormalDialogStyle);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView noView = view.findViewById(R.id.no);
        TextView name = view.findViewById(R.id.name);
        TextView classNameView = view.findViewById(R.id.className);
        TextView parentPhoneNum = view.findViewById(R.id.parentNum);
        TextView studentPhoneNum = view.findViewById(R.id.studentNum);
        TextView grade = view.findViewById(R.id.grade);
        ImageView gender = view.findViewById(R.id.sex);
        ImageView goParent = view.findViewById(R.id.iv_parent_call);
        ImageView goStudent = view.findViewById(R.id.iv_student_call);

        // Concatenation converts the number to a String before it is shown.
        noView.setText(attendance.getNoNum()+"");
        name.setText(attendance.getStudent_name());
        classNameView.setText(classInfo);
        parentPhoneNum.setText("家长电话："+attendance.getStudent().getContact1_phone_format());
        studentPhoneNum.setText("亲情号码："+attendance.getStudent().getContact2_phone_format());
        // Grade and class are joined into one label; grade 3 and class 2 give 年级：3年级2班.
        grade.setText("年级："+attendance.getStudent().getGrade()+"年级" + attendance.getStudent().getClassX()+"班");
        // Only gender 1 gets the male avatar; any other value shows the female avatar.
        if(attendance.getGender()==1){
            gender.setImageResource(R.mipmap.maleavatar);
        }
        else{
            gender.setImageResource(R.mipmap.femaleavatar);
        }
        // The dial intent is started with the given context and no task flags, so that context is
        // expected to be an activity.
        goParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                intent = new Intent("android.intent.action.DIAL");
                // Dials contact1_phone, the raw value behind the parent number shown above.
                intent.setData(Uri.parse("tel:"+attendance.getStudent().getContact1_phone()));
                context.startActivity(intent);
            }
        });
        goStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent ;
                intent = new Intent("android.intent.action.DIAL");
                // Dials contact2_phone, the raw value behind the second number shown above.
                intent.setData(Uri.parse("tel:"+attendance.getStudent().getContact2_phone()));
                context.startActivity(intent);
            }
        });
        // Tapping close, pressing back or touching outside the dialog each dismiss it.
        view.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.LoaderAnimation);
        dialog.show();
        return dialog;
    }
}

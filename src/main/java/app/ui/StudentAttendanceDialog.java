/*
 * Shows a cancelable dialog with a student's name and fills a list with that student's attendance
 * records for one class once a network request returns. The dialog is displayed right away, before
 * any response, so the list starts empty and is populated from the API callback. A failed request,
 * a non-200 code or an empty record list leaves it empty.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.StudentAttendanceDetailModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import java.util.List;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.helper.PrefsUtils;
import app.photo.upload.BaseListAdapter;
import app.ui.helper.CommonViewHolder;

/**
 * 指定学生该类课程的全部出勤记录
 */

public class StudentAttendanceDialog {
    /**
     * name is shown as given, while classId, studentId and place are sent as request parameters.
     * Returns the dialog, already shown.
     */
    public static Dialog show(final Context context, String name, String classId, String studentId, String place) {

        final View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_students_attendance_body, null);
        final Dialog dialog = new Dialog(context, R.style.NormalDialogStyle);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView studentNameView = view.findViewById(R.id.name);

        ListView lv = view.findViewById(R.id.lv);

        studentNameView.setText(name);
        RequestParams params = new RequestParams();
        params.put("class_id", classId);
        params.put("student_id", studentId);
        params.put("place", place);
        // The stored apitoken preference is sent with the request, falling back to the default
        // given here when none is saved.
        ApiClient.post(params, ((String)PrefsUtils.getPref(context, "apitoken", "")),
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast straight to StudentAttendanceDetailModel, so this
                        // callback relies on ApiClient having parsed the response into that type.
                        StudentAttendanceDetailModel model = (StudentAttendanceDetailModel) result;
                        if (model.getCode() == 200) {
                            List<StudentAttendanceDetailModel.DataBean.CourseStudentsArrBean> items = model.getData().getCourseStudentsArr();
                            // Each row binds a record's schedule date, formatted time and
                            // attendance type into the item_class_student layout.
                            if (items.size() > 0) {
                                BaseAdapter adapter = new BaseListAdapter<StudentAttendanceDetailModel.DataBean.CourseStudentsArrBean>(context,
                                        items, R.layout.item_class_student) {
                                    @Override
                                    public void bindItem(CommonViewHolder viewHolder, StudentAttendanceDetailModel.DataBean.CourseStudentsArrBean item) {
                                        viewHolder.setText(R.id.item_day, item.getSchedule_date());
                                        viewHolder.setText(R.id.item_time, item.getTime_format());
                                        viewHolder.setText(R.id.item_status, item.getAttandance_type());
                                    }
                                };
                                lv.setAdapter(adapter);
                                // Divider drawing is turned off for the whole list, so rows sit
                                // without separators.
                                lv.setFooterDividersEnabled(false);
                                lv.setHeaderDividersEnabled(false);
                                lv.setDivider(null);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Failures are ignored, and the dialog stays open with its empty list.
                    @Override
                    public void onFailure(OkHttpException e) {
                    }
                });
        view.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        // The window is full-width, content-height and centered, with the loader animation,
        // matching the other popup dialogs.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params2 = window.getAttributes();
        params2.width = WindowManager.LayoutParams.MATCH_PARENT;
        params2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params2);
        window.setWindowAnimations(R.style.LoaderAnimation);
        dialog.show();
        return dialog;
    }
}

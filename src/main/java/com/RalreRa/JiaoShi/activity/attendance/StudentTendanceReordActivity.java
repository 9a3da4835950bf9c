/*
 * Shows the students of one class schedule for attendance marking and posts the result. initData
 * reads the intent extras, prepares the RecyclerView and, after a 500 ms delay, calls
 * loadAttendance. Its success callback fills students (handed to ToAttendanceRecordAdapter) and
 * studentModels (used by submit), then installs the adapter. The adapter reports back through
 * onAttendanceClick, which rebuilds studentModels from its own list. The commit button leads to
 * submit, which checks that every student has a type and serialises the marks to JSON for
 * postAttendance; a successful post broadcasts ToCheckedModel on EventBus and closes the screen.
 */
package com.RalreRa.JiaoShi.activity.attendance;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.adapter.attendance.ToAttendanceRecordAdapter;
import com.RalreRa.JiaoShi.model.AttendanceInformationModel;
import com.RalreRa.JiaoShi.model.PostAttendanceModel;
import com.RalreRa.JiaoShi.model.StudentsListBeanModel;
import com.RalreRa.JiaoShi.model.ToCheckedModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.RalreRa.JiaoShi.view.WaveSideBar;
import com.google.gson.Gson;

import app.net.ApiClient;
import app.net.RequestParams;
import app.net.ApiCallback;
import app.ui.helper.PrefsUtils;
import app.ui.helper.CustomToast;
import app.ui.DividerDecoration;
import app.ui.TwoButtonDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StudentTendanceReordActivity extends BasicActivity implements ToAttendanceRecordAdapter.ToAttendanceClickListener {

    @BindView(R.id.rc_atten)
    public RecyclerView rc_atten;
    @BindView(R.id.btn_commit)
    public Button btn_commit;
    @BindView(R.id.sideBar)
    public WaveSideBar sideBar;
    public ToAttendanceRecordAdapter adapter;
    /**
     * Attendance type choices from the last load response; they are passed to the adapter.
     */
    public List<AttendanceInformationModel.DataBean.AttandanceTypeBean> attendanceTypes;
    /**
     * Rows that submit serialises. loadAttendance fills it with one entry per student, and
     * onAttendanceClick later replaces it with the contact-type entries of the adapter's list.
     */
    public List<StudentsListBeanModel> studentModels;
    /**
     * Raw student beans from the response in flattened order; this is the list given to the
     * adapter.
     */
    public List<AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean> students;

    public LinearLayoutManager layoutManager;
    public String scheduleId;
    /**
     * Comes from the is_checked extra and is 0 when the extra is absent; any non-zero value makes
     * the commit button ask for confirmation before submit.
     */
    public int isChecked;
    /**
     * Starts as an empty bean and is replaced by the response's class schedule when the load
     * succeeds.
     */
    public AttendanceInformationModel.DataBean.ClassScheduleBean classSchedule;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_tendance_record;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData() {
        setupBackButton();
        studentModels = new ArrayList<>();
        students = new ArrayList<>();
        classSchedule = new AttendanceInformationModel.DataBean.ClassScheduleBean();
        attendanceTypes = new ArrayList<>();
        scheduleId = getIntent().getStringExtra("schedule_id");
        isChecked = getIntent().getIntExtra("is_checked", 0);
        setupRecyclerView();
        // The loading indicator stays up until loadAttendance's callback dismisses it on failure
        // or success; the fetch itself starts 500 ms later on a Handler, so the list is empty
        // until then.
        showLoading("正在加载...");
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        loadAttendance();
                    }
                },
                500
        );

        // A tapped index letter scrolls its first matching row to the top. Nothing happens before
        // the adapter exists or when findPositionByName returns -1 for a letter that has no rows.
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                if (adapter != null && adapter.findPositionByName(index) != -1) {
                    layoutManager.scrollToPositionWithOffset(adapter.findPositionByName(index), 0);
                }
            }
        });
    }

    /**
     * Builds the payload from studentModels, turning ids into strings by concatenation with "", so
     * a type id of 3 becomes "3". The first student whose type id is still 0 stops the whole
     * submit with a toast, and nothing is posted even if the rows before it were valid.
     */
    public void submit() {
        List<PostAttendanceModel.AttandanceBean> lists = new ArrayList<>();
        for (int j = 0; j < studentModels.size(); j++) {
            if (studentModels.get(j).getAttandance_type_id() == 0) {
                CustomToast.showMessage("还有未考勤的学生，请考勤后再提交");
                return;
            } else {
                PostAttendanceModel.AttandanceBean postAttendance = new PostAttendanceModel.AttandanceBean();
                postAttendance.setAttandance_type_id(studentModels.get(j).getAttandance_type_id() + "");
                postAttendance.setOrder_id(studentModels.get(j).getOrder_id() + "");
                postAttendance.setPlace_lien(studentModels.get(j).getPlace() + "");
                postAttendance.setStudent_id(studentModels.get(j).getStudent_id() + "");
                lists.add(postAttendance);
            }
        }
        PostAttendanceModel model = new PostAttendanceModel();
        // Uses the schedule id from the load response, not the scheduleId extra.
        model.setSchedule_id(classSchedule.getSchedule_id());
        model.setAttandance(lists);
        String allJson = new Gson().toJson(model);
        postAttendance(allJson);
    }

    /**
     * Posts the JSON with the stored apitoken preference, or an empty string when it is unset.
     * Both callbacks dismiss the loading indicator, but only success broadcasts ToCheckedModel and
     * finishes; on failure the screen stays open with its marks, so the user can commit again.
     */
    public void postAttendance(String json) {
        showLoading("正在提交考勤");
        ApiClient.postStudentAttendance(json, (String) PrefsUtils.getPref(this, "apitoken", ""), new ApiCallback() {
            @Override
            public void onFailure(OkHttpException failuer) {
                dismissLoading();
                showIconToast(failuer.getEmsg(), R.mipmap.sibai);
            }

            @Override
            public void onSuccess(Object o) {
                dismissLoading();
                showIconToast(getResources().getString(R.string.attendance_success), R.mipmap.tongguos);
                EventBus.getDefault().post(new ToCheckedModel());
                finish();
            }
        });

    }

    /**
     * Requests the attendance sheet for scheduleId. On success the nested schedule_list and
     * StudentsList data is flattened in order: two schedule entries with 3 and 2 students give
     * five entries in both students and studentModels, at matching indices. Both lists are
     * appended to, not cleared. The adapter is created only here, which is why the side bar
     * listener checks it for null.
     */
    public void loadAttendance() {
        RequestParams params = new RequestParams();
        params.put("schedule_id", scheduleId);
        ApiClient.getStudentAttendance((String) PrefsUtils.getPref(this, "apitoken", ""), params, new ApiCallback() {
            @Override
            public void onFailure(OkHttpException failuer) {
                CustomToast.showMessage(failuer.getEmsg());
                dismissLoading();
            }

            @Override
            public void onSuccess(Object o) {
                dismissLoading();
                AttendanceInformationModel models = (AttendanceInformationModel) o;
                attendanceTypes = models.getData().getAttandance_type();
                classSchedule = models.getData().getClassSchedule();
                setTitleText(classSchedule.getClass_name());
                for (int i = 0; i < models.getData().getSchedule_list().size(); i++) {
                    for (int j = 0; j < models.getData().getSchedule_list().get(i).getStudentsList().size(); j++) {
                        AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean student = models.getData().getSchedule_list().get(i).getStudentsList().get(j);
                        students.add(student);
                        // Copies the place, student id, name, capital letter, order id, type id
                        // and gender that submit and the adapter rely on; the last argument is 0
                        // for every row.
                        StudentsListBeanModel modle = new StudentsListBeanModel(student.getPlace(), student.getStudent_id(), student.getStudent_name(), student.getCapital_letter(),student.getOrder_id(),student.getAttandance_type_id(),student.getGender(),0);
                        studentModels.add(modle);
                    }
                }
                adapter = new ToAttendanceRecordAdapter(StudentTendanceReordActivity.this, students, classSchedule,attendanceTypes);
                // Registering the activity lets the adapter call onAttendanceClick.
                adapter.setListener(StudentTendanceReordActivity.this);
                rc_atten.setAdapter(adapter);
            }
        });
    }

    /**
     * Replaces studentModels with entries from the adapter's list. After the first callback,
     * submit therefore works from the adapter's models rather than from those built in
     * loadAttendance; entries of any other item type are dropped.
     */
    @Override
    public void onAttendanceClick(View view, int pos, List<StudentsListBeanModel> args) {
        if (studentModels != null) {
            studentModels.clear();
        }
        // keep only the contact-type items of the adapter's list
        for (int i = 0; i < args.size(); i++) {
            if (args.get(i).getmType() == ToAttendanceRecordAdapter.ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal()) {
                studentModels.add(args.get(i));
            }
        }
    }

    /**
     * Must run before anything uses layoutManager, which the side bar listener does; initData
     * calls it before it schedules the load.
     */
    public final void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        rc_atten.setLayoutManager(layoutManager);
        rc_atten.addItemDecoration(new DividerDecoration(this, 1));

    }

    @OnClick({R.id.btn_commit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // With an is_checked of 0 the attendance is submitted at once. Otherwise a
                // TwoButtonDialog is built that asks whether to change attendance already recorded
                // for the day, and submit then runs only from its confirm listener.
                if (isChecked == 0) {
                    submit();
                } else {
                    new TwoButtonDialog(this, null,
                            "您已经对该日进行考勤记录，是否确认修改考勤？"
                            , getResources().getString(R.string.click_ok), getResources().getString(R.string.click_cancel))
                            .setListener(new TwoButtonDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    submit();
                                }
                            });
                }

                break;
        }
    }
}

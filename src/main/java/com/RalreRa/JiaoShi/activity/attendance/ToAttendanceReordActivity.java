/*
 * Lets a teacher mark attendance for one class schedule and submit it. initData reads the schedule
 * id and checked flag from the intent, sets up the list, and after a short delay loads the
 * schedule's students into the adapter. The adapter reports edits back through onAttendanceClick,
 * which rebuilds studentModels. The commit button runs commitAttendance either directly or behind
 * a confirm dialog; it validates each student, serialises the post model with Gson and hands the
 * JSON to postAttendance. The side bar scrolls the list to the row the adapter finds for the
 * selected index letter.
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
import com.RalreRa.JiaoShi.model.RefreshCourseListModel;
import com.RalreRa.JiaoShi.model.StudentsListBeanModel;
import com.RalreRa.JiaoShi.model.ToCheckedModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.RalreRa.JiaoShi.view.WaveSideBar;
import com.google.gson.Gson;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.helper.CustomToast;
import app.ui.helper.PrefsUtils;
import app.ui.DividerDecoration;
import app.ui.TwoButtonDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ToAttendanceReordActivity extends BasicActivity implements ToAttendanceRecordAdapter.ToAttendanceClickListener {


    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance_record_to;
    }


    @BindView(R.id.rc_atten_record)
    public RecyclerView rc_atten;


    @BindView(R.id.btn_attendance_commit)
    public Button btn_commit;


    @BindView(R.id.sideBar)
    public WaveSideBar sideBar;
    private LinearLayoutManager layoutManager;

    @Override
    public boolean isImmersive() {
        return true;
    }


    /**
     * Raw student beans in the order they arrive, flattened across all schedules and passed to the
     * adapter as its data.
     */
    private List<AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean> students;

    /**
     * The rows commitAttendance submits: first filled from the response, then replaced by the
     * adapter's student rows on every onAttendanceClick.
     */
    private List<StudentsListBeanModel> studentModels;

    /**
     * Starts as an empty bean so commitAttendance still has an object to read if loading failed;
     * replaced by the response's schedule on success.
     */
    private AttendanceInformationModel.DataBean.ClassScheduleBean classSchedule;





    private String scheduleId;

    private ToAttendanceRecordAdapter adapter;

    /**
     * 0 means no attendance has been recorded for this schedule yet; any other value makes the
     * commit button go through a confirmation dialog first.
     */
    private int checkedState;

    private List<AttendanceInformationModel.DataBean.AttandanceTypeBean> attendanceTypes;

    @Override
    public void initData() {
        setupBackButton();
        studentModels=new ArrayList<>();
        students = new ArrayList<>();
        classSchedule=new AttendanceInformationModel.DataBean.ClassScheduleBean();
        attendanceTypes=new ArrayList<>();

        scheduleId = getIntent().getStringExtra("schedule_id");

        checkedState = getIntent().getIntExtra("is_checked", 0);

        initRecyclerView();

        // The loading dialog shown here is dismissed by either callback of loadAttendanceData,
        // which runs 500 ms later through a Handler on this thread's looper.
        showLoading("正在加载...");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAttendanceData();
            }
        },500);

        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String item) {

                // findPositionByName returns -1 when no row matches, and adapter stays null until
                // loading succeeds; in both cases the list is not scrolled.
                if (adapter != null && adapter.findPositionByName(item) != -1) {
                    layoutManager.scrollToPositionWithOffset(adapter.findPositionByName(item), 0);
                }
            }
        });


    }

    /**
     * Builds one AttandanceBean per entry of studentModels, converting every id to a string, and
     * sends them as JSON under the loaded schedule id. If studentModels is empty, an empty
     * attendance list is sent.
     */
    public void commitAttendance() {


        List<PostAttendanceModel.AttandanceBean> attandanceBeen = new ArrayList<>();


        for (int i = 0; i < studentModels.size(); i++) {

            // A type id of 0 means no status has been chosen; a single such student aborts the
            // whole submission before any request is made.
            if (studentModels.get(i).getAttandance_type_id() == 0) {
                CustomToast.showMessage("还有未考勤的学生，请考勤后再提交");
                return;
            }

            PostAttendanceModel.AttandanceBean attandanceBean = new PostAttendanceModel.AttandanceBean();
            attandanceBean.setAttandance_type_id(String.valueOf(studentModels.get(i).getAttandance_type_id()));
            attandanceBean.setOrder_id(String.valueOf(studentModels.get(i).getOrder_id()));
            attandanceBean.setPlace_lien(String.valueOf(studentModels.get(i).getPlace()));
            attandanceBean.setStudent_id(String.valueOf(studentModels.get(i).getStudent_id()));

            attandanceBeen.add(attandanceBean);

        }


        PostAttendanceModel postAttendanceModel = new PostAttendanceModel();
        postAttendanceModel.setSchedule_id(classSchedule.getSchedule_id());
        postAttendanceModel.setAttandance(attandanceBeen);

        Gson gson = new Gson();


        String json = gson.toJson(postAttendanceModel);

        postAttendance(json);
    }


    /**
     * On success the two EventBus events tell listening screens to refresh before this activity
     * closes; on failure the activity stays open so the user can submit again.
     */
    public void postAttendance(String json) {
        showLoading("正在提交考勤");
        // Falls back to an empty string when no token is stored.
        String apitoken = (String) PrefsUtils.getPref(this, "apitoken", "");

        ApiClient.submitAttendance(json, apitoken, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                showIconToast(getResources().getString(R.string.attendance_success), R.drawable.right_icon);
                EventBus.getDefault().post(new ToCheckedModel());
                EventBus.getDefault().post(new RefreshCourseListModel());
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                dismissLoading();
                showIconToast(e.getEmsg(), R.drawable.fault_icon);
            }
        });


    }

    /**
     * Appends every schedule's students to students and studentModels in order, so two schedules
     * with 3 and 2 students give the adapter 5 entries. The lists are never cleared here, so a
     * second call would duplicate every student.
     */
    public void loadAttendanceData() {
        RequestParams params = new RequestParams();
        params.put("schedule_id", scheduleId);
        String apitoken = (String) PrefsUtils.getPref(this, "apitoken", "");

        ApiClient.getAttendanceInformation(apitoken, params, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();

                AttendanceInformationModel attendanceInformationModel = (AttendanceInformationModel) data;

                attendanceTypes = attendanceInformationModel.getData().getAttandance_type();

                classSchedule = attendanceInformationModel.getData().getClassSchedule();

                setTitleText(classSchedule.getClass_name());

                for (int i = 0; i < attendanceInformationModel.getData().getSchedule_list().size(); i++) {
                    for (int z = 0; z < attendanceInformationModel.getData().getSchedule_list().get(i).getStudentsList().size(); z++) {
                        AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean studentsListBean = attendanceInformationModel.getData().getSchedule_list().get(i).getStudentsList().get(z);

                        students.add(studentsListBean);
                        StudentsListBeanModel studentsListBeanModel = new StudentsListBeanModel(studentsListBean.getPlace(), studentsListBean.getStudent_id(),
                                studentsListBean.getStudent_name(), studentsListBean.getCapital_letter(),
                                studentsListBean.getOrder_id(), studentsListBean.getAttandance_type_id(),
                                studentsListBean.getGender(), 0);

                        studentModels.add(studentsListBeanModel);

                    }

                }


                // The adapter is created only here, so the side bar has nothing to scroll before
                // loading succeeds.
                adapter = new ToAttendanceRecordAdapter(ToAttendanceReordActivity.this, students, classSchedule, attendanceTypes);
                adapter.setListener(ToAttendanceReordActivity.this);
                rc_atten.setAdapter(adapter);


            }

            @Override
            public void onFailure(OkHttpException e) {
                CustomToast.showMessage(e.getEmsg());
                dismissLoading();
            }
        });

    }



    @Override
    public void onAttendanceClick(View view, int position, List<StudentsListBeanModel> studentsList) {

        if (studentModels != null) {
            studentModels.clear();
        }
        // Keep only the student rows of the adapter's list
        for (int i = 0; i < studentsList.size(); i++) {
            ToAttendanceRecordAdapter.ITEM_TYPE item = ToAttendanceRecordAdapter.ITEM_TYPE.ITEM_TYPE_CONTACT;
            if (studentsList.get(i).getmType() == item.ordinal()) {

                studentModels.add(studentsList.get(i));
            }

        }

    }


    /**
     * Must run before any side bar selection, since that listener scrolls through layoutManager.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        rc_atten.setLayoutManager(layoutManager);
        rc_atten.addItemDecoration(new DividerDecoration(this, 1));
    }

    @OnClick({R.id.btn_attendance_commit})
    public void onClickView(View view) {

        switch (view.getId()) {
            case R.id.btn_attendance_commit:
                if (checkedState == 0) {
                    commitAttendance();
                } else {
                    new TwoButtonDialog(this, null, "您已经对该日进行考勤记录，是否确认修改考勤？", getResources().getString(R.string.yes_text)
                            , getResources().getString(R.string.cancel_text)).setListener(new TwoButtonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {

                            commitAttendance();
                        }
                    });


                }
                break;
        }
    }

}

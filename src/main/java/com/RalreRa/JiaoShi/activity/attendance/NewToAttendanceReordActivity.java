/*
 * Loads the students of one scheduled lesson, lets the teacher set each student's attendance
 * status, and posts the result. initData reads the schedule id, checked flag and school name from
 * the intent, sets the status label, prepares the list, then waits 500 ms before loadAttendance
 * requests the lesson. On success, countTotal gathers the leave students and the grouped students
 * into attendanceList, and onItemAction keeps that list in step with the adapter by student id.
 * Commit turns attendanceList into a PostAttendanceModel, serializes it with Gson and posts it;
 * success sends two EventBus events and closes the screen.
 */
package com.RalreRa.JiaoShi.activity.attendance;

import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.adapter.attendance.NewToAttendanceRecordAdapter;
import com.RalreRa.JiaoShi.model.AttendaceInfoModel;
import com.RalreRa.JiaoShi.model.AttendanceInformationModel;
import com.RalreRa.JiaoShi.model.PostAttendanceModel;
import com.RalreRa.JiaoShi.model.RefreshCourseListModel;
import com.RalreRa.JiaoShi.model.ToCheckedModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.RalreRa.JiaoShi.view.WaveSideBar;
import com.google.gson.Gson;

import app.ui.helper.CustomToast;
import app.ui.helper.PrefsUtils;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.DividerDecoration;
import app.ui.StudentContactDialog;
import app.ui.TwoButtonDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 新版考勤管理
 */

public class NewToAttendanceReordActivity extends BasicActivity implements NewToAttendanceRecordAdapter.OnItemActionListener {

    @BindView(R.id.rc_atten)
    public RecyclerView rc_atten;

    @BindView(R.id.tv_xuexiao)
    public TextView tv_xuexiao;
    @BindView(R.id.tv_renshu)
    public TextView tv_renshu;
    @BindView(R.id.tv_shijian)
    public TextView tv_shijian;

    @BindView(R.id.tv_kaoqin)
    public TextView tv_kaoqin;
    public NewToAttendanceRecordAdapter adapter;
    /**
     * Starts as the blank bean made in initData and is replaced by the server's schedule on load.
     * submitAttendance takes the posted schedule id from it.
     */
    public AttendaceInfoModel.DataBean.ClassScheduleBean classSchedule;
    public String scheduleId;//排课id
    /**
     * Holds exactly the students that get submitted: leave students first, then every group of the
     * attendance map. Refund students are not in it.
     */
    public List<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean> attendanceList;//所有需要考勤的学生
    public List<AttendanceInformationModel.DataBean.AttandanceTypeBean> attendanceTypes;//考勤状态
    public LinearLayoutManager layoutManager;
    @BindView(R.id.sidebar)
    public WaveSideBar sideBar;
    public Handler handler = new Handler();
    public List<AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean> students;
    /**
     * Decides whether commit submits at once or first builds a confirm dialog for changing an
     * existing record.
     */
    public int isChecked;//是否已考勤 0未考勤，1已考勤
    public String schoolName;


    public List<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean> leaveList;//请假学生列表
    public List<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean> refundList;// 退班
    /**
     * Flattened from the attendance map in countTotal. The select-all action resets every entry
     * here to status 1.
     */
    public List<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean> extraAttendanceList;//其他考勤学生


    @BindView(R.id.btn_commit)
    public Button btn_commit;

    @Override
    public void initData() {
        setupBackButton();
        //初始化考勤列表
        attendanceList = new ArrayList<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean>();
        //学生列表
        students = new ArrayList<>();
        classSchedule = new AttendaceInfoModel.DataBean.ClassScheduleBean();
        attendanceTypes = new ArrayList<>();

        //排课id
        scheduleId = getIntent().getStringExtra("schedule_id");
        //考勤状态 未考勤：0  已考勤：1
        isChecked = getIntent().getIntExtra("is_checked", 0);
        schoolName = getIntent().getStringExtra("school_name");

         //状态标题更改
        if (isChecked == 0) {
            tv_kaoqin.setText("未考勤");
        } else {
            tv_kaoqin.setText("已考勤");
        }

        initRecyclerView();
        showLoading("正在加载...");
        // The request starts 500 ms after the loading dialog appears, and either callback
        // dismisses the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //加载考勤列表
                loadAttendance();

            }
        }, 500);

    }
    //构造考勤学生列表并返回总人数
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final int countTotal(AttendaceInfoModel.DataBean dataBean) {


        // Map.forEach needs API 24, hence the annotation. A fresh extra list is made each call,
        // but attendanceList is only ever appended to, so this must run once per screen.
        extraAttendanceList = new ArrayList<>();

        //构造请假列表
        leaveList = dataBean.getSchedule_list().getLeave();
        //退课列表
        refundList = dataBean.getSchedule_list().getRefund();

        //其他
        dataBean.getSchedule_list().getAttendance().forEach((key, value) -> {
            // Empty groups are skipped. Within a group, status 0 becomes 1, and only the first
            // student carries the show-letter flag, so each group gets one flagged entry, in map
            // order.
            if (value.size() > 0) {
                for (int i = 0; i < value.size(); i++) {
                    AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean attendanceXBean = value.get(i);

                    if (attendanceXBean.getAttandance_type_id() == 0) {
                        attendanceXBean.setAttandance_type_id(1);
                    }
                }
                if (value.size() > 0) {
                        value.get(0).setShowLetter(true);
                }
                extraAttendanceList.addAll(value);//所有合并为同一个
            }
        });

        attendanceList.addAll(leaveList);
        attendanceList.addAll(extraAttendanceList);


        // Refund students count toward the total shown on screen although they are not in
        // attendanceList. For example, 2 leave, 10 across the groups and 1 refund gives 13, while
        // 12 are submitted.
        return leaveList.size() + extraAttendanceList.size() + refundList.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_to_attendance_record;

    }

    @Override
    public boolean isImmersive() {
        return true;
    }


    public void loadAttendance() {

        RequestParams params = new RequestParams();
        params.put("schedule_id", scheduleId);
        String authtoken = (String) PrefsUtils.getPref(NewToAttendanceReordActivity.this, "apitoken", "");

        ApiClient.getAttendanceInfo(authtoken, params, new ApiCallback() {

            @Override
            public void onFailure(OkHttpException ex) {

                // Shows the server's error text and closes the dialog; the list stays empty and no
                // retry is offered.
                CustomToast.showMessage(ex.getEmsg());
                dismissLoading();
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(Object responseObj) {

                dismissLoading();
                AttendaceInfoModel attendanceInformationModel = (AttendaceInfoModel) responseObj;

                // Any code other than 200 only closes the dialog, which leaves the screen empty
                // with no message.
                if (attendanceInformationModel.getCode() == 200) {

                    //重设默认状态
                    attendanceInformationModel.getData().getSchedule_list().getAttendance().forEach((key, value) -> {

                        if (value.size() > 0) {
                            for (int i = 0; i < value.size(); i++) {
                                AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean attendanceXBean = value.get(i);

                                if (attendanceXBean.getAttandance_type_id() == 0) {
                                    attendanceXBean.setAttandance_type_id(1);
                                }
                            }
                        }

                    });

                    //课表数据
                    classSchedule = attendanceInformationModel.getData().getClassSchedule();
                    setTitleText(classSchedule.getClass_name());//标题

                    //参与考勤的的学生总数
                    int total = countTotal(attendanceInformationModel.getData());

                    tv_renshu.setText(total + "人");

                    tv_shijian.setText(attendanceInformationModel.getData().getClassSchedule().getDate_format() + " " + attendanceInformationModel.getData().getClassSchedule().getTime_format());

                    //学校
                    tv_xuexiao.setText(schoolName);

                    // The adapter is built from the full response data, not from attendanceList,
                    // and only after a successful load. So onItemAction can't fire before
                    // attendanceList and extraAttendanceList exist.
                    adapter = new NewToAttendanceRecordAdapter(NewToAttendanceReordActivity.this, attendanceInformationModel.getData());
                    adapter.setListener(NewToAttendanceReordActivity.this);

                    rc_atten.setAdapter(adapter);
                }
            }
        });


    }

    public final void initRecyclerView() {



        layoutManager = new LinearLayoutManager(this);
        rc_atten.setLayoutManager(layoutManager);
        rc_atten.addItemDecoration(new DividerDecoration(this, 1));


    }

    @Override
    public void onItemAction(View view, int action, List<AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean> attendanceXBeans, AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean attendanceXBean) {
        // A null student does nothing. Otherwise the action picks the case: -1 select all, -2 open
        // the student's card, and any other value is a status change for that student.
        if (attendanceXBean != null) {
            ImageView iv_check = (ImageView) view.findViewById(R.id.iv_check);

            if (action == -1) {
                iv_check.setImageResource(R.mipmap.iconup_selected);

                // Only grouped students are reset; leave students keep their status. The same bean
                // objects sit in attendanceList, so the submitted data changes too.
                for (AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean bean : extraAttendanceList) {
                    bean.setAttandance_type_id(1);
                }
                // 刷新状态
                adapter.notifyDataSetChanged();
                // 点击学生
            } else if (action == -2) {

                // Posted to the main handler, so the dialog opens after the current click has been
                // handled.
                handler.post(() -> openStudentDetail(attendanceXBean));
            } else {
                //考勤列表的数据改变状态

                if (attendanceList != null && attendanceList.size() > 0) {
                    for (AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean attendanceXBean1 : attendanceList) {
                        // Every entry with the same student id takes the new status. For example,
                        // a student in both the leave list and a group is updated in both places.
                        if (attendanceXBean.getStudent_id() == attendanceXBean1.getStudent_id()) {
                            attendanceXBean1.setAttandance_type_id(attendanceXBean.getAttandance_type_id());
                        }
                    }
                }
                iv_check.setImageResource(R.mipmap.icondown_selected);
            }



        }
    }


    /*
    学生卡片
     */
    private void openStudentDetail(AttendaceInfoModel.DataBean.ScheduleListBean.AttendanceXBean attendanceXBean) {
        StudentContactDialog.show(NewToAttendanceReordActivity.this, attendanceXBean, schoolName);
    }
    //新增提交
    @OnClick(R.id.btn_commit)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:

                // Unchecked lessons submit straight away. Already checked ones build a
                // TwoButtonDialog whose confirm listener calls submitAttendance.
                if (isChecked == 0) {
                    submitAttendance();
                } else {
                    TwoButtonDialog twoButtonDialog = new TwoButtonDialog(NewToAttendanceReordActivity.this,
                            null,
                            "您已经对该日进行考勤记录，是否确认修改考勤？",
                            getResources().getString(R.string.click_ok),
                            getResources().getString(R.string.click_cancel));

                    twoButtonDialog.setListener(new TwoButtonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            submitAttendance();
                        }
                    });
                }


                break;

        }
    }

    /**
     * 提交考勤
     */
    public void submitAttendance() {
        List<PostAttendanceModel.AttandanceBean> postStudentList = new ArrayList<>();
        // Stops at the first student still at status 0 and sends nothing, so a partial list is
        // never posted. Status, order id, place and student id all go out as strings, with place
        // in the place_lien field.
        for (int i = 0; i < attendanceList.size(); i++) {
            //必须得所有的学生都选择过状态
            if (attendanceList.get(i).getAttandance_type_id() == 0) {
                CustomToast.showMessage("还有未考勤的学生，请考勤后再提交");
                return;
            }
            PostAttendanceModel.AttandanceBean attandanceBean = new PostAttendanceModel.AttandanceBean();

            attandanceBean.setAttandance_type_id(String.valueOf(attendanceList.get(i).getAttandance_type_id()));
            attandanceBean.setOrder_id(String.valueOf(attendanceList.get(i).getOrder_id()));
            attandanceBean.setPlace_lien(String.valueOf(attendanceList.get(i).getPlace()));
            attandanceBean.setStudent_id(String.valueOf(attendanceList.get(i).getStudent_id()));

            postStudentList.add(attandanceBean);
        }

        PostAttendanceModel postAttendaceModel = new PostAttendanceModel();
        // The schedule id comes from the loaded classSchedule, not from the scheduleId passed in
        // the intent.
        postAttendaceModel.setSchedule_id(classSchedule.getSchedule_id());
        postAttendaceModel.setAttandance(postStudentList);


        Gson gson = new Gson();
        String json = gson.toJson(postAttendaceModel);

        Log.d("Gson", json);

        postAttendance(json);
    }

    /**
     * 提交考勤post数据
     *
     * @param json
     */
    public void postAttendance(String json) {
        showLoading("正在提交考勤");
        String authtoken = (String) PrefsUtils.getPref(NewToAttendanceReordActivity.this, "apitoken", "");

        // On failure, the server message is shown and the screen stays open for another try. On
        // success, subscribers hear that the lesson is checked and that the course list should
        // refresh, then the activity finishes.
        ApiClient.postAttendance(json, authtoken, new ApiCallback() {
            @Override
            public void onFailure(OkHttpException ex) {
                dismissLoading();
                showIconToast(ex.getEmsg(), R.mipmap.toastfail);
            }

            @Override
            public void onSuccess(Object responseObj) {
                dismissLoading();
                showIconToast(getResources().getString(R.string.attendance_success), R.mipmap.toastright);
                EventBus.getDefault().post(new ToCheckedModel());
                //课表组件刷新
                EventBus.getDefault().post(new RefreshCourseListModel());
                finish();
            }
        });
    }
}

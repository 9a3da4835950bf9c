/*
 * Lists every student's attendance for one schedule, flattened from all schedule entries in the
 * response, and lets the user narrow the list to one attendance type through a picker. initData
 * reads the schedule id and an optional preset type from the intent, sets up the list and side
 * index, then starts the request. The success callback builds the adapter and, if the preset type
 * id is above zero, applies that filter at once. The full students list is never altered by
 * filtering; the adapter receives either that list or a new filtered copy.
 */
package com.RalreRa.JiaoShi.activity.attendance;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.adapter.attendance.AttendceRecordDetailsAdapter;
import com.RalreRa.JiaoShi.model.AttendanceInformationModel;
import com.RalreRa.JiaoShi.model.StudentAttendanceDetailsModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.RalreRa.JiaoShi.view.WaveSideBar;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.helper.PrefsUtils;
import app.ui.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤详情
 */
public class AttendanceRecordDetailsActivity extends BasicActivity implements AttendceRecordDetailsAdapter.OnItemClickListener {

    @BindView(R.id.rc_atten)
    public RecyclerView rc_atten;

    @BindView(R.id.sidebar)
    public WaveSideBar sidebar;

    @BindView(R.id.tv_selectType)
    public TextView tv_selectType;

    public LinearLayoutManager layoutManager;

    public AttendceRecordDetailsAdapter adapter;

    /**
     * Holds the unfiltered students of all schedule entries; applyTypeFilter rebuilds its result
     * from this list each time, so switching from one type to another still sees every row.
     */
    public List<AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean> students;

    public String scheduleId;
    public String attendanceName;
    /**
     * -1 when the intent carries no type id, which the check in onSuccess treats as no preset
     * filter.
     */
    public int attendanceTypeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance_record_details;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData() {
        scheduleId = getIntent().getStringExtra("schedule_id");
        attendanceName = getIntent().getStringExtra("attandance_name");
        attendanceTypeId = getIntent().getIntExtra("attandance_type_id", -1);
        students = new ArrayList<>();
        // Besides the list setup, this also installs the back button and the title.
        initRecyclerView();
        tv_selectType.setText("全部");
        loadStudents();
    }

    /**
     * 获取考勤详情
     */
    public void loadStudents() {
        // The loading indicator is dismissed in both callbacks; on failure nothing else changes
        // and no adapter is created.
        showLoading("正在加载数据");
        RequestParams requestParams = new RequestParams();
        requestParams.put("schedule_id", scheduleId);
        String apitoken = (String) PrefsUtils.getPref(this, "apitoken", "");
        ApiClient.getAttendanceInformation(apitoken, requestParams, new ApiCallback() {
            @Override
            public void onFailure(OkHttpException e) {
                dismissLoading();
            }

            @Override
            public void onSuccess(Object responseObj) {
                dismissLoading();

                AttendanceInformationModel attendanceInformationModel = (AttendanceInformationModel) responseObj;
                // Concatenates the student lists of every schedule entry in response order; e.g.,
                // entries with 3 and 2 students give 5 rows, the first 3 from the first entry.
                for (int i = 0; i < attendanceInformationModel.getData().getSchedule_list().size(); i++) {
                    for (int j = 0; j < attendanceInformationModel.getData().getSchedule_list().get(i).getStudentsList().size(); j++) {
                        AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean studentsListBean =
                                attendanceInformationModel.getData().getSchedule_list().get(i).getStudentsList().get(j);
                        students.add(studentsListBean);
                    }
                }

                // The adapter is created only here, so until a response arrives it is null, which
                // both the side-bar listener and applyTypeFilter check for.
                adapter = new AttendceRecordDetailsAdapter(AttendanceRecordDetailsActivity.this, students);
                rc_atten.setAdapter(adapter);
                adapter.setOnItemClickListener(AttendanceRecordDetailsActivity.this);
                //如果外界传进考勤类型id 直接展示对应考勤类型的考勤详情
                if (attendanceTypeId > 0) {
                    applyTypeFilter(attendanceName, attendanceTypeId);
                }
            }
        });
    }

    public void initRecyclerView() {
        setupBackButton();
        setTitleText("考勤详情");

        layoutManager = new LinearLayoutManager(this);
        rc_atten.setLayoutManager(layoutManager);
        //为recyclerview设置条目之间的分隔线
        rc_atten.addItemDecoration(new DividerDecoration(this, 1));

        //右侧拖动索引
        sidebar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                // A position of -1 is treated as no matching row and the list stays where it is;
                // otherwise that row is scrolled to the top with zero offset.
                if (adapter != null && adapter.findItemPosition(letter) != -1) {
                    layoutManager.scrollToPositionWithOffset(adapter.findItemPosition(letter), 0);
                }
            }
        });
    }

    @OnClick({R.id.tv_selectType})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_selectType://筛选 考勤类型
                showTypePicker();

                break;
            default:
                break;
        }
    }


    public void showTypePicker() {
        // The picker offers these seven labels; the chosen label, not its index, decides the type
        // id below.
        final String[] cardTypes = {"全部", "出勤", "私假", "公假", "旷课", "病假", "已补课"};
        OptionPicker picker = new OptionPicker(this, cardTypes);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0f);
        picker.setShadowColor(-1, 40);
        // The picker always opens on "全部", whatever filter is currently applied.
        picker.setSelectedIndex(0);
        picker.setDividerColor(getResources().getColor(R.color.color_EEEEEE));
        picker.setTextColor(getResources().getColor(R.color.common_btn_text_normal));
        picker.setCycleDisable(true);
        picker.setUseWeight(true);
        picker.setTitleText("考勤类型");
        picker.setTitleTextSize(17);
        picker.setSubmitText("完成");
        picker.setHeight(650);
        picker.setTitleTextColor(getResources().getColor(R.color.common_btn_text_normal));
        picker.setTextSize(16);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                // 选项对应的考勤类型id，"全部"为-1
                int type_id = -1;
                switch (option) {
                    case "出勤":
                        type_id = 1;

                        break;
                    case "迟到":
                        type_id = 2;
                        break;
                    case "旷课":
                        type_id = 3;
                        break;
                    case "早退":
                        type_id = 4;
                        break;
                    case "私假":
                        type_id = 5;
                        break;
                    case "公假":
                        type_id = 6;
                        break;
                    case "病假":
                        type_id = 7;
                        break;
                    case "已补课":
                        type_id = 9;
                        break;
                    default:
                        break;
                }
                // The label is passed along with the id because applyTypeFilter both displays it
                // and checks it for "全部".
                applyTypeFilter(option, type_id);
            }
        });
        picker.show();
    }

    /**
     * 根据传入的考勤类型id展示相应类型的考勤
     */
    public final void applyTypeFilter(String attandance_name, int attandance_type_id) {
        // Before data has loaded there is nothing to filter, so the call does nothing, not even
        // the label update.
        if (adapter == null) {
            return;
        }
        tv_selectType.setText(attandance_name);
        List<AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean> students_attendance_type = new ArrayList<>();
        // "全部" restores the full list whatever the id; otherwise students whose type id equals the
        // given id are copied in order, e.g. choosing "旷课" keeps only rows with type id 3.
        if (attandance_name.equals("全部")) {
            adapter.updateItems(students);
        } else {
            for (int i = 0; i < students.size(); i++) {
                if (students.get(i).getAttandance_type_id() == attandance_type_id) {
                    students_attendance_type.add(students.get(i));
                }
            }
            adapter.updateItems(students_attendance_type);
        }
    }

    @Override
    public void onItemClick(View view, int position, List<StudentAttendanceDetailsModel> data) {

    }
}

/*
 * Lets a teacher mark attendance for a class on a chosen date and posts it as request parameters.
 * initData takes the title, class id, date and is_checked from the intent and, after 500 ms, calls
 * loadAttendance. That callback flattens the response's student groups into students (for
 * TeatcherAttendanceRecordAdapter) and studentModels (for submit). onAttendanceClick rebuilds
 * studentModels from the adapter's list. The commit button runs submit, which checks that each
 * student has a type and serialises type and student ids to a JSON array for postAttendance; a
 * successful post broadcasts ToCheckedModel and closes the screen.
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
import com.RalreRa.JiaoShi.adapter.attendance.TeatcherAttendanceRecordAdapter;
import com.RalreRa.JiaoShi.adapter.attendance.ToAttendanceRecordAdapter;
import com.RalreRa.JiaoShi.model.PostTeacherModel;
import com.RalreRa.JiaoShi.model.StudentsListBeanModel;
import com.RalreRa.JiaoShi.model.TeacherInformationModel;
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

public class TeacherTendanceReordActivity extends BasicActivity implements TeatcherAttendanceRecordAdapter.TeacherAttendanceClickListener {

    @BindView(R.id.rc_atten)
    public RecyclerView rc_atten;
    @BindView(R.id.btn_commit)
    public Button btn_commit;
    @BindView(R.id.sideBar)
    public WaveSideBar sideBar;
    public TeatcherAttendanceRecordAdapter adapter;
    public List<TeacherInformationModel.DataBean.AttandanceTypeBean> attendanceTypes;
    /**
     * Rows that submit serialises: first the models built in loadAttendance, then the contact-type
     * entries that onAttendanceClick takes from the adapter.
     */
    public List<StudentsListBeanModel> studentModels;
    public List<TeacherInformationModel.DataBean.StudentsListArrBean.StudentsListBean> students;

    public LinearLayoutManager layoutManager;
    public String scheduleId;
    /**
     * Read from the selected_date extra and sent as select_date, together with phClassId as
     * ph_class_id, on both the load and the post.
     */
    public String selectedDate;
    public String phClassId;
    /**
     * Comes from the is_checked extra and is 0 when absent; any other value routes the commit
     * through a confirmation dialog.
     */
    public int isChecked;
    /**
     * Read from the "tittle" extra and shown as the screen title right away, before any data
     * loads.
     */
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_tendance_record;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData() {
        setupBackButton();
        selectedDate = getIntent().getStringExtra("selected_date");
        phClassId = getIntent().getStringExtra("ph_class_id");
        title = getIntent().getStringExtra("tittle");
        setTitleText(title);
        studentModels = new ArrayList<>();
        students = new ArrayList<>();
        attendanceTypes = new ArrayList<>();
        scheduleId = getIntent().getStringExtra("schedule_id");
        isChecked = getIntent().getIntExtra("is_checked", 0);
        setupRecyclerView();
        // The indicator stays up until loadAttendance's callback dismisses it; the request starts
        // 500 ms after initData, so the list is empty until then.
        showLoading("正在加载...");
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        loadAttendance();
                    }
                },
                500
        );

        // An index tap scrolls the first row for that letter to the top; it does nothing until
        // loadAttendance has created the adapter, or when findPositionByName returns -1.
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
     * Each entry carries only the type id and the student id, both as strings. The list is
     * serialised directly, giving a JSON array rather than an object. Any student still at type id
     * 0 aborts the whole submit with a toast, and nothing is sent.
     */
    public void submit() {
        List<PostTeacherModel> lists = new ArrayList<>();
        for (int j = 0; j < studentModels.size(); j++) {
            if (studentModels.get(j).getAttandance_type_id() == 0) {
                CustomToast.showMessage("还有未考勤的学生，请考勤后再提交");
                return;
            } else {
                PostTeacherModel postTeacherModel = new PostTeacherModel();
                postTeacherModel.setAttandance_type_id(studentModels.get(j).getAttandance_type_id() + "");
                postTeacherModel.setStudent_id(studentModels.get(j).getStudent_id() + "");
                lists.add(postTeacherModel);
            }
        }
        String allJson = new Gson().toJson(lists);
        postAttendance(allJson);
    }

    /**
     * The JSON array is sent in the attandance parameter beside ph_class_id and select_date, with
     * the stored apitoken or an empty string. Only success broadcasts ToCheckedModel and finishes;
     * a failure leaves the screen open for another try.
     */
    public void postAttendance(String json) {
        showLoading("正在提交考勤");
        RequestParams params = new RequestParams();
        params.put("ph_class_id", phClassId);
        params.put("select_date", selectedDate);
        params.put("attandance", json);
        ApiClient.postTeacherAttendance(params, (String) PrefsUtils.getPref(this, "apitoken", ""), new ApiCallback() {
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
     * Fetches the sheet by class id and date. On success every getStudents_list group inside
     * getStudentsListArr is appended in order, so groups of 4 and 1 students give five entries in
     * both students and studentModels at the same indices. The adapter exists only after this
     * callback.
     */
    public void loadAttendance() {
        RequestParams params = new RequestParams();
        params.put("ph_class_id", phClassId);
        params.put("select_date", selectedDate);
        ApiClient.getTeacherAttendance(params, (String) PrefsUtils.getPref(this, "apitoken", ""), new ApiCallback() {
            @Override
            public void onFailure(OkHttpException failuer) {
                CustomToast.showMessage(failuer.getEmsg());
                dismissLoading();
            }

            @Override
            public void onSuccess(Object o) {
                dismissLoading();
                TeacherInformationModel models = (TeacherInformationModel) o;

                attendanceTypes = models.getData().getAttandance_type();
                for (int i = 0; i < models.getData().getStudentsListArr().size(); i++) {
                    for (int j = 0; j < models.getData().getStudentsListArr().get(i).getStudents_list().size(); j++) {
                        TeacherInformationModel.DataBean.StudentsListArrBean.StudentsListBean student = models.getData().getStudentsListArr().get(i).getStudents_list().get(j);
                        students.add(student);
                        // Rows get place 0 and an empty order id; submit on this screen reads
                        // neither field.
                        StudentsListBeanModel modle = new StudentsListBeanModel(0, student.getStudent_id(), student.getStudent_name(), student.getCapital_letter(),"",student.getAttandance_type_id(),student.getGender(),0);
                        studentModels.add(modle);
                    }
                }
                adapter = new TeatcherAttendanceRecordAdapter(TeacherTendanceReordActivity.this, students, attendanceTypes);
                // Registering the activity lets the adapter call onAttendanceClick with its
                // current list.
                adapter.setListener(TeacherTendanceReordActivity.this);
                rc_atten.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onAttendanceClick(View view, int pos, List<StudentsListBeanModel> args) {
        if (studentModels != null) {
            studentModels.clear();
        }
        // keep only the contact-type items of the adapter's list
        for (int i = 0; i < args.size(); i++) {
            // The filter compares against ToAttendanceRecordAdapter's contact-type ordinal, even
            // though this screen's adapter is TeatcherAttendanceRecordAdapter.
            if (args.get(i).getmType() == ToAttendanceRecordAdapter.ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal()) {
                studentModels.add(args.get(i));
            }
        }
    }

    /**
     * Must run before the side bar listener or the load callback touches layoutManager and
     * rc_atten; initData calls it before scheduling the load.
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
                // A day not yet recorded is submitted at once. Otherwise a TwoButtonDialog asks
                // whether to change the existing record, and submit runs only from its confirm
                // listener.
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

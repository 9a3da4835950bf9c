/*
 * Shows the students of one course session passed in through the intent, with its school, head
 * count, time and checked-in, reviewed and attendance flags. The students appear in a list grouped
 * by capital letter, with a side index for jumping to a letter. Requests to call a student arrive
 * as EventBus events on the main thread; the event's phone model is stored and a call-permission
 * request is made. callPhone then builds a confirmation dialog whose confirm action dials the
 * stored number directly. The activity registers with the default bus at the end of initData.
 */
package com.RalreRa.JiaoShi.activity.attendance;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.CallMobilePhoneModel;
import com.RalreRa.JiaoShi.model.NewClassTableDetailsModel;
import com.RalreRa.JiaoShi.model.StudentsList;
import com.RalreRa.JiaoShi.view.ContentListView;
import com.RalreRa.JiaoShi.view.WaveSideBar;

import app.permission.CallPhonePermission;
import app.photo.upload.StudentListAdapter;
import app.ui.TwoButtonDialog;
import app.ui.helper.PinyinSorter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AttendanceStudentListActivity extends BasicActivity {

    @BindView(R.id.tv_index)
    public TextView tvIndex;
    @BindView(R.id.ll_index)
    public LinearLayout llIndex;
    @BindView(R.id.tv_school)
    public TextView tvSchool;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_punch)
    public TextView tvPunch;
    @BindView(R.id.tv_remark)
    public TextView tvRemark;
    @BindView(R.id.tv_check)
    public TextView tvCheck;
    @BindView(R.id.recyclerList)
    public ContentListView recyclerList;
    @BindView(R.id.sidebar)
    public WaveSideBar sidebar;

    public StudentListAdapter adapter;
    /**
     * Read from the "DataBean" extra; initData dereferences it right away, so the intent must
     * carry it.
     */
    public NewClassTableDetailsModel.DataBean courseData;
    /**
     * The flattened list that the adapter and the side index both read, in group order.
     */
    public List<StudentsList> students = new ArrayList<>();
    public List<StudentsList> unusedStudents = new ArrayList<>();

    /**
     * Starts with an empty phone number until a CallPhone event replaces it.
     */
    public CallMobilePhoneModel phoneModel = new CallMobilePhoneModel("");

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance_student_list;
    }

    @Override
    public void initData() {
        setupBackButton();
        // This generic title is replaced two lines later by the course name.
        setTitleText("考勤记录");
        courseData = (NewClassTableDetailsModel.DataBean) getIntent().getSerializableExtra("DataBean");
        setTitleText(courseData.getCourse_name());
        tvSchool.setText(courseData.getClass_data().getSchool_name());
        // E.g., a count of 25 shows "25人".
        tvNumber.setText(courseData.getStudents_count() + "人");
        tvTime.setText(courseData.getSchedule_date() + " " + courseData.getCourse_time());
        // Each flag counts as done only when it equals 1; any other value shows the "not yet"
        // text.
        if (courseData.getIs_checkedin() == 1) {
            tvPunch.setText("已打卡");
        } else {
            tvPunch.setText("未打卡");
        }
        if (courseData.getIs_reviewed() == 1) {
            tvRemark.setText("已点评");
        } else {
            tvRemark.setText("未点评");
        }
        if (courseData.getIs_checked() == 1) {
            tvCheck.setText("已考勤");
        } else {
            tvCheck.setText("未考勤");
        }
        // 展开分组，每组首个学生标记首字母
        String capitalLetter = "";
        for (int i = 0; i < courseData.getStudents_list().size(); i++) {
            List<StudentsList> dataList = courseData.getStudents_list().get(i).getStudentsList();
            String capital_letter = courseData.getStudents_list().get(i).getCapital_letter();
            for (int j = 0; j < dataList.size(); j++) {
                if (capitalLetter != capital_letter) {
                    capitalLetter = capital_letter;
                    dataList.get(j).setLetter(true);
                }
                students.add(dataList.get(j));
            }
        }
        // The top index label starts with the first student's letter; with no students it keeps
        // its layout text.
        if (students.size() > 0) {
            tvIndex.setText(students.get(0).getCapital_letter());
        }
        adapter = new StudentListAdapter(this, students, R.layout.item_adapter_student_of_attendance);
        recyclerList.setAdapter(adapter);
        sidebar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                try {
                    // A position of -1 means no student for that letter and the list stays put;
                    // exceptions, such as charAt(0) on an empty letter, are printed rather than
                    // thrown.
                    int position = PinyinSorter.indexOfLetter(students, letter.charAt(0));
                    if (position != -1) {
                        recyclerList.setSelection(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The index bar's height is known only after layout, so it is read on the first global
        // layout pass, and the listener removes itself so this runs once.
        llIndex.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                indexHeight = llIndex.getHeight();
                llIndex.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // From here on, CallMobilePhoneModel events posted on the default bus reach CallPhone.
        EventBus.getDefault().register(this);
    }

    /**
     * Height of the index bar in pixels; 0 until the first layout pass sets it.
     */
    public int indexHeight = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallPhone(CallMobilePhoneModel model) {
        this.phoneModel = model;
        CallPhonePermission.requestCallPhone(this);
    }

    public void callPhone() {
        showCallConfirm(phoneModel.getPhone());
    }

    public void runPermissionAction(PermissionRequest request) {
        // Lets the pending permission request continue to the system prompt.
        request.proceed();
    }

    public void showCallConfirm(final String phone) {
        // Only the confirm button is given an action, which dials the number; the other button has
        // no listener here.
        new TwoButtonDialog(this, null, "确认是否拨打电话?", "确认拨打", "考虑一下")
                .setListener(new TwoButtonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dial(phone);
                    }
                });
    }

    public void dial(String phone) {
        // ACTION_CALL with a "tel:" URI places the call without going through the dialer screen,
        // which is why the call permission is requested first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}

/*
 * Lists the students of one class, chosen by the "ClassID" intent extra, and lets the teacher
 * phone a parent or record attendance. initData reads the id, starts loadStudents and sets up the
 * adapter over the shared studentList. The success callback fills that list, shows the head count
 * and refreshes the view. Row buttons either open the dialer with the parent's number or show
 * StudentAttendanceDialog for that student and class.
 */
package com.RalreRa.JiaoShi.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.ClassStudentListModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.StudentAttendanceDialog;
import app.ui.helper.PrefsUtils;
import app.photo.upload.BaseListAdapter;
import app.ui.helper.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级学生列表
 */
public class HomeMyClassStudentListActivity extends BasicActivity {

    /**
     * Sent as "class_id" in the request and passed to the attendance dialog; getStringExtra gives
     * null if the extra is absent.
     */
    public String classId;
    public List<ClassStudentListModel.DataBean.StudentsListBean> studentList;

    public Handler handler = new Handler();
    public BaseListAdapter<ClassStudentListModel.DataBean.StudentsListBean> adapter;

    @BindView(R.id.lv_my_class) public ListView lv_my_class;
    @BindView(R.id.tv_count) public TextView tv_count;

    @Override
    public int getLayoutId () {
        return R.layout.activity_home_my_class_list;
    }

    @Override
    public boolean isImmersive () {
        return false;
    }

    @Override
    public void initData() {
        this.setupBackButton();
        setTitleText("学生名单");
        classId=getIntent().getStringExtra("ClassID");
        // The request starts before studentList and the adapter are created below; the success
        // callback uses both.
        loadStudents();
        studentList = new ArrayList<>();
        adapter = new BaseListAdapter<ClassStudentListModel.DataBean.StudentsListBean>(getApplicationContext(), studentList, R.layout.item_home_my_class_student_list) {
            @Override
            public void bindItem(CommonViewHolder holder, final ClassStudentListModel.DataBean.StudentsListBean item) {
                holder.setText(R.id.tv_student_name, item.getStudent_name());
                holder.setText(R.id.tv_student_grade_format,item.getGrade_format());
                // The row displays the encrypted_phone value, while the dial button below uses the
                // separate parents_phone value.
                holder.setText(R.id.tv_phone_number,item.getEncrypted_phone());
                holder.setOnClickListener(R.id.iv_call_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the call
                        // starts only when the user presses call there.
                        Intent phoneIntent = new Intent("android.intent.action.DIAL");
                        phoneIntent.setData(Uri.parse("tel:"+item.getParents_phone()));
                        startActivity(phoneIntent);
                    }
                });
                holder.setOnClickListener(R.id.btn_sign_in, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is posted to the handler, so it opens after the current click
                        // has been dispatched rather than inside it.
                        handler.post(()-> {
                            showAttendanceDialog(item);
                        });
                    }
                    private void showAttendanceDialog(ClassStudentListModel.DataBean.StudentsListBean student){
                        // Passes the student's name, id and place together with the class id read
                        // from the intent at startup.
                        StudentAttendanceDialog.show(HomeMyClassStudentListActivity.this,student.getStudent_name(),classId,student.getStudent_id(),student.getPlace());
                    }
                });
            }
        };
        lv_my_class.setAdapter(adapter);
        lv_my_class.setFooterDividersEnabled(false);
        lv_my_class.setHeaderDividersEnabled(false);
        lv_my_class.setDivider(null);
        adapter.notifyDataSetChanged();
    }
    public final void loadStudents(){
        // Skipped on the first call because the list does not exist yet; a reload empties it
        // before new students are appended.
        if(studentList!=null){
            studentList.clear();
        }
        RequestParams params=new RequestParams();
        params.put("class_id",classId);
        String token = (String) PrefsUtils.getPref(getApplicationContext(), "apitoken", "");
        ApiClient.getClassStudentList(params, token, new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                ClassStudentListModel result =(ClassStudentListModel)model;
                if (result.getCode()==200) {
                    // The count label changes only when at least one student comes back, e.g. 3
                    // students give "本课程人数：3人"; with zero it keeps its previous text.
                    if(result.getData().getStudentsList().size()>0){
                        tv_count.setText("本课程人数："+result.getData().getStudentsList().size()+"人");
                        studentList.addAll(result.getData().getStudentsList());
                    }
                    // Runs even when no students come back, so rows cleared at the start of a
                    // reload are removed from the screen.
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(OkHttpException error) { }
        });
    }
}

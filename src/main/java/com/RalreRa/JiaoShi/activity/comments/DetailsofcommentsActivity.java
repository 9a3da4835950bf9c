/*
 * Shows a lesson's students in a four-column grid and opens a review dialog for the student that
 * is tapped. initViews reads the lesson id, date and period from the launching intent and shows
 * the date and period in two labels. It then requests the student list for that id with the stored
 * API token, and creates the grid adapter over the shared students list. A tap on a student passes
 * that student to a ClassroomReviewDialog.
 */
package com.RalreRa.JiaoShi.activity.comments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.ScheduleStudentListModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.RalreRa.JiaoShi.view.ClassroomReviewDialog;

import app.config.AppConfig;
import app.ui.helper.GridSpacingDecoration;
import app.ui.helper.PrefsUtils;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import ui.feedback.ScheduleStudentAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂点评列表
*/

public class DetailsofcommentsActivity extends BasicActivity {

   @BindView(R.id.rc_ofcomments)
    public RecyclerView rc_ofcomments;
   @BindView(R.id.tv_skrq)
    public TextView tv_skrq;
   @BindView(R.id.tv_keshi)
    public TextView tv_keshi;
    /**
     * Lesson id taken from the "schedule_id" extra; the student list is only requested when it is
     * non-null.
     */
    public String scheduleId;
    public String scheduleDate;
    /**
     * Read from the "starend_date" extra and shown as the lesson period.
     */
    public String endDate;
    public ScheduleStudentAdapter adapter;

    /**
     * Starts empty and is handed to the adapter at construction; a successful load replaces this
     * field with the response list.
     */
    public List<ScheduleStudentListModel.DataBean> students = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_detailsof_comments;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData() {
        setupBackButton();
        setTitleText("课堂点评");
        initViews();
    }

    /**
     * 获取课堂内学生列表
     * @param schedule_id
     */
    public final void loadStudents(String schedule_id){
        RequestParams params = new RequestParams();
        params.put("schedule_id",schedule_id);
        ApiClient.getScheduleStudentList(params, (String) PrefsUtils.getPref(this, "apitoken", ""), new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                ScheduleStudentListModel studentListModel = (ScheduleStudentListModel) o;
                students = studentListModel.getData();
                if ( null != students && students.size()>0){
                    adapter.setNewData( students );
                }
            }

            @Override
            public void onFailure(OkHttpException exception) {
                Toast.makeText(DetailsofcommentsActivity.this, "学生列表加载失败", Toast.LENGTH_SHORT).show();
            }

        });
    }


    public void initViews() {

        // Extras missing from the intent come back as null, so the labels can read "null" and
        // loading is skipped.
        scheduleId = getIntent().getStringExtra("schedule_id");

        scheduleDate = getIntent().getStringExtra("schedule_date");
        endDate = getIntent().getStringExtra("starend_date");
        tv_keshi.setText("上课课时:" + endDate);
        tv_skrq.setText("上课时间:"+scheduleDate);


        if(scheduleId != null){
            loadStudents(scheduleId);
        }

        // GridLayoutManager extends LinearLayoutManager, so the grid can be held in that type; 4
        // is the number of columns.
        LinearLayoutManager layoutManager = new GridLayoutManager(this,4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_ofcomments.setLayoutManager(layoutManager);
        rc_ofcomments.addItemDecoration(new GridSpacingDecoration(AppConfig.gridSpacing, AppConfig.gridSpanCount));
        adapter = new ScheduleStudentAdapter(R.layout.item_students, students, this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter's current data, so the tapped position maps to
                // the most recently loaded list.
                ScheduleStudentListModel.DataBean comment_student = (ScheduleStudentListModel.DataBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Studentlist", comment_student);
                ClassroomReviewDialog dialogFragment = new ClassroomReviewDialog();
                dialogFragment.setArguments(bundle);
                // The selected student travels to the dialog as a Serializable under the
                // "Studentlist" key.
                dialogFragment.show(getSupportFragmentManager(), "");
            }
        });
        rc_ofcomments.setAdapter(adapter);
    }
}

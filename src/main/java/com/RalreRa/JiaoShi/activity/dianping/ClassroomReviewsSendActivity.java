/*
 * Final step of a classroom review. It receives the schedule id, photo paths, selected students
 * and remarks as intent extras from ClassroomReviewsActivity, and lets the teacher write a comment
 * and pick good and bad tags. The commit button opens a TwoButtonDialog with this activity as its
 * listener, and onConfirm does the work: it validates the comment, builds one JSON payload and
 * sends it with the apitoken preference. On success it shows a custom toast, posts
 * ClassKebiaoModel so the first screen reloads its students, and finishes.
 */
package com.RalreRa.JiaoShi.activity.dianping;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.ClassKebiaoModel;
import com.RalreRa.JiaoShi.model.ScheduleStudentListModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.google.gson.Gson;

import app.adapter.CommentTagAdapter;
import app.adapter.ScheduleStudentAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.ui.helper.CustomToast;
import app.ui.helper.PrefsUtils;
import app.ui.helper.ToastBuilder;
import app.ui.TwoButtonDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassroomReviewsSendActivity extends BasicActivity implements TwoButtonDialog.ConfirmListener {
    @BindView(R.id.tv_tname)
    public TextView tv_tname;
    @BindView(R.id.edit_remarks)
    public EditText edit_remarks;

    @BindView(R.id.item_student_name)
    public RecyclerView item_student_name;
    @BindView(R.id.item_good_list)
    public RecyclerView item_good_list;
    @BindView(R.id.item_bad_list)
    public RecyclerView item_bad_list;

    public CommentTagAdapter goodAdapter;
    public CommentTagAdapter badAdapter;

    public ScheduleStudentAdapter studentAdapter;

    @Override
    public int getLayoutId() { return R.layout.activity_classroom_reviewssend; }

    @Override
    public boolean isImmersive() { return false; }

    @Override
    public void initData() {
        setTitleText("课堂点评");
        setupBackButton();

        // Only the student list is used here, to fill the name grid; onConfirm re-reads every
        // extra from the same intent instead of keeping them in fields.
        ArrayList<String> imgList = this.getIntent().getStringArrayListExtra("urls");
        ArrayList<ScheduleStudentListModel.DataBean> list = this.getIntent().getParcelableArrayListExtra("list");
        String marks = this.getIntent().getStringExtra("marks");

        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
        item_student_name.setLayoutManager(layoutManager2);
        // The passed list goes straight to the adapter; mode value 2 and six columns differ from
        // the first screen's 0 and four.
        studentAdapter = new ScheduleStudentAdapter(list,this,2);
        item_student_name.setAdapter(studentAdapter);

        StaggeredGridLayoutManager layoutManager3 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        item_good_list.setLayoutManager(layoutManager3);
        // The third argument true here differs from the detail screen's false; the last argument
        // separates good (true) from bad (false).
        goodAdapter = new CommentTagAdapter(new ArrayList<>(),this,true,true);
        item_good_list.setAdapter(goodAdapter);

        StaggeredGridLayoutManager layoutManager4 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        item_bad_list.setLayoutManager(layoutManager4);
        badAdapter = new CommentTagAdapter(new ArrayList<>(),this,true,false);
        item_bad_list.setAdapter(badAdapter);

        item_student_name.setNestedScrollingEnabled(false);
        item_good_list.setNestedScrollingEnabled(false);
        item_bad_list.setNestedScrollingEnabled(false);
    }

    @Override
    public void onConfirm() {
        Gson gson=new Gson();
        ArrayList<String> imgList = this.getIntent().getStringArrayListExtra("urls");
        ArrayList<ScheduleStudentListModel.DataBean> list = this.getIntent().getParcelableArrayListExtra("list");
        String marks = this.getIntent().getStringExtra("marks");
        String schedule_id = this.getIntent().getStringExtra("schedule_id");

        String desc = edit_remarks.getText().toString();
        List<String> good = goodAdapter.getSelectedNames();
        List<String> bad = badAdapter.getSelectedNames();

        // length() is the text length, so an empty comment stops here before any payload is built;
        // whitespace still counts as content.
        if(edit_remarks.length()<=0){
            CustomToast.show("请填写点评内容");
            return;
        }

        // Every selected student gets the same comment and tags
        List<Map<String,Object>> student_comment_list=new ArrayList<>();
        for (ScheduleStudentListModel.DataBean data:list) {
            Map<String, Object> temp = new HashMap<>();
            temp.put("student_id", data.getStudent_id());
            temp.put("content", desc);
            // The same good and bad list objects go into every map, so Gson writes identical
            // arrays for each student.
            temp.put("good", good);
            temp.put("bad", bad);
            student_comment_list.add(temp);
        }

        // Join image urls with commas
        String urls = "";
        for (String str:imgList) {
            urls = urls + str + ",";
        }
        // Dropping the last character removes the trailing comma: [a.jpg, b.jpg] builds
        // a.jpg,b.jpg, and becomes a.jpg,b.jpg; with no photos, urls stays empty and the substring
        // is skipped.
        int count = urls.length();
        if (count > 0) {
            urls = urls.substring(0, count - 1);
        }


        // Payload shape: comment holds the first screen's remarks and images the joined paths,
        // while this screen's text goes only into each student_comment_list entry.
        Map<String, Object> map=new HashMap<>();
        map.put("comment", marks);
        map.put("schedule_id", schedule_id);
        map.put("images", urls);
        map.put("student_comment_list",student_comment_list);

        String jsonString=gson.toJson(map);
        String token = (String) PrefsUtils.getPref(this, "apitoken", "");
        ApiClient.sendScheduleComment(jsonString, token, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                android.view.View toastView2 = getLayoutInflater().inflate(R.layout.toast_dayin, null);
                new ToastBuilder(ClassroomReviewsSendActivity.this, toastView2, 3,
                        Gravity.CENTER, 0, 0)
                        .show();

                // ClassroomReviewsActivity subscribes to this event type and fetches a fresh
                // student list, so it is current when this screen closes and that one shows again.
                EventBus.getDefault().post(new ClassKebiaoModel());
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                // The screen stays open with its input intact, so the teacher can confirm again.
                CustomToast.show(e.getEmsg());
            }
        });
    }

    @OnClick({R.id.btn_commit,R.id.ib_back})
    public void onClick(View v){
        switch (v.getId()) {
            // Leaves without sending; nothing entered here is kept.
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_commit:
                // onConfirm is reached only through the listener set on this dialog, so sending
                // always passes through this confirmation step.
                new TwoButtonDialog(this, null,
                        "确认是否点评完成\n发送后家长可查看孩子报告",
                        "确认发送",
                        "考虑一下").setListener(this);
                break;
        }
    }

















}

/*
 * Shows the review data stored on each student of one schedule. initData builds grids for the
 * photos, the students and the good and bad tags. It then loads the schedule header and the
 * student list, using the schedule_id extra and the apitoken preference. When the student list
 * arrives, the adapter is asked to select index 0. Selections reach onItemSelected, which fills
 * the comment texts, the photo grid and both tag lists from the chosen student's DataBean.
 */
package com.RalreRa.JiaoShi.activity.dianping;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.ScheduleContetModel;
import com.RalreRa.JiaoShi.model.ScheduleStudentListModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import app.adapter.CommentTagAdapter;
import app.adapter.LeavePhotoAdapter;
import app.adapter.ScheduleStudentAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.net.RequestParams;
import app.ui.helper.PrefsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassroomReviewsDetailActivity extends BasicActivity implements ScheduleStudentAdapter.SelectionListener {

    @BindView(R.id.tv_class_name)
    public TextView tv_class_name;
    @BindView(R.id.tv_class_time)
    public TextView tv_class_time;
    @BindView(R.id.tv_tname)
    public TextView tv_tname;
    @BindView(R.id.item_name_list)
    public RecyclerView item_name_list;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.item_img_upload)
    public RecyclerView item_img_upload;
    @BindView(R.id.tv_sub_content)
    public TextView tv_sub_content;
    @BindView(R.id.item_good_list)
    public RecyclerView item_good_list;
    @BindView(R.id.item_bad_list)
    public RecyclerView item_bad_list;

    /**
     * Built with 0 as its third argument, where the first review screen passes 6; its list is
     * replaced wholesale for each selected student.
     */
    public LeavePhotoAdapter imgAdapter;
    /**
     * Built with mode value 1, and this activity is registered as its selection listener.
     */
    public ScheduleStudentAdapter studentAdapter;
    /**
     * The last constructor argument is true for the good list and false for the bad one; the
     * preceding false differs from the true passed on the send screen.
     */
    public CommentTagAdapter goodAdapter;
    public CommentTagAdapter badAdapter;

    @Override
    public int getLayoutId() { return R.layout.activity_classroom_reviewsdetail; }

    @Override
    public boolean isImmersive() { return false; }

    @Override
    public void initData() {
        setTitleText("课堂点评");
        setupBackButton();

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
        item_img_upload.setLayoutManager(layoutManager);
        imgAdapter = new LeavePhotoAdapter(new ArrayList<String>(),this,0);
        item_img_upload.setAdapter(imgAdapter);

        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        item_name_list.setLayoutManager(layoutManager2);
        studentAdapter = new ScheduleStudentAdapter(new ArrayList<>(),this,1);
        item_name_list.setAdapter(studentAdapter);
        // Makes onItemSelected the receiver of this adapter's selection callbacks.
        studentAdapter.setSelectionListener(this);

        StaggeredGridLayoutManager layoutManager3 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        item_good_list.setLayoutManager(layoutManager3);
        goodAdapter = new CommentTagAdapter(new ArrayList<>(),this,false,true);
        item_good_list.setAdapter(goodAdapter);

        StaggeredGridLayoutManager layoutManager4 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        item_bad_list.setLayoutManager(layoutManager4);
        badAdapter = new CommentTagAdapter(new ArrayList<>(),this,false,false);
        item_bad_list.setAdapter(badAdapter);

        // With nested scrolling off, these grids leave scrolling to their scrolling parent instead
        // of scrolling on their own.
        item_name_list.setNestedScrollingEnabled(false);
        item_good_list.setNestedScrollingEnabled(false);
        item_bad_list.setNestedScrollingEnabled(false);

        loadScheduleInfo();
        loadStudents();
    }

    public void loadStudents(){
        String schedule_id = this.getIntent().getStringExtra("schedule_id");
        RequestParams params = new RequestParams();
        params.put("schedule_id",schedule_id);
        String token = (String) PrefsUtils.getPref(this, "apitoken", "");
        ApiClient.getScheduleStudentList(params, token, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ScheduleStudentListModel detailModel = (ScheduleStudentListModel) data;
                // The new list replaces the old one before index 0 is selected, so the selection
                // refers to the freshly loaded students.
                studentAdapter.setNewData(detailModel.getData());
                studentAdapter.selectItem(0);
            }

            @Override
            public void onFailure(OkHttpException e) {
                Toast.makeText(ClassroomReviewsDetailActivity.this, "学生列表加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void loadScheduleInfo(){
        String schedule_id = this.getIntent().getStringExtra("schedule_id");
        RequestParams params = new RequestParams();
        params.put("schedule_id",schedule_id);
        String token = (String) PrefsUtils.getPref(this, "apitoken", "");
        ApiClient.getScheduleContent(params, token, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ScheduleContetModel detailModel = (ScheduleContetModel) data;
                tv_class_name.setText(detailModel.getData().getClass_name());
                tv_class_time.setText("第"+detailModel.getData().getHour_index()+"课时"+" "+detailModel.getData().getSchedule_date()+" "+detailModel.getData().getStart_time()+"~"+detailModel.getData().getEnd_time());

            }

            @Override
            public void onFailure(OkHttpException e) { }
        });
    }

    /**
     * Each call overwrites every review view, and replaceAll swaps the whole photo list, so
     * nothing from the previously selected student remains.
     */
    @Override
    public void onItemSelected(ScheduleStudentListModel.DataBean dataBean) {
        tv_content.setText(dataBean.getContent());
        tv_sub_content.setText(dataBean.getCourse_content());
        // Example: "a.jpg,b.jpg," gives [a.jpg, b.jpg], because trailing empty parts are dropped.
        // An empty images string gives no entry (an empty one would be the "add" tile).
        // Arrays.asList returns a fixed-size list.
        List<String> nums = dataBean.getImages().isEmpty() ? new ArrayList<String>() : Arrays.asList(dataBean.getImages().split(","));
        imgAdapter.replaceAll(nums);
        imgAdapter.notifyDataSetChanged();

        // Good and bad tag names go to separate adapters and are set independently.
        goodAdapter.setTagNames(dataBean.getGood());
        badAdapter.setTagNames(dataBean.getBad());
    }



}

/*
 * Starts a classroom review for one schedule and hands the collected input to
 * ClassroomReviewsSendActivity. initData builds a photo grid and a student grid, then loads the
 * schedule header and the student list in parallel. Both requests send the schedule_id extra from
 * the launching intent and the apitoken preference, and each callback writes only its own views.
 * The screen listens on EventBus for ClassKebiaoModel, which ClassroomReviewsSendActivity posts
 * after a successful send, and reloads the student list when it arrives; onDestroy removes the
 * registration.
 */
package com.RalreRa.JiaoShi.activity.dianping;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.ClassKebiaoModel;
import com.RalreRa.JiaoShi.model.ScheduleContetModel;
import com.RalreRa.JiaoShi.model.ScheduleStudentListModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import app.adapter.LeavePhotoAdapter;
import app.adapter.ScheduleStudentAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.net.RequestParams;
import app.ui.helper.CustomToast;
import app.ui.helper.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassroomReviewsActivity extends BasicActivity {
    @BindView(R.id.tv_class_name)
    public TextView tv_class_name;
    @BindView(R.id.tv_class_time)
    public TextView tv_class_time;
    @BindView(R.id.edit_remarks)
    public EditText edit_remarks;
    @BindView(R.id.item_img_upload)
    public RecyclerView item_img_upload;
    @BindView(R.id.rb_chuqin)
    public CheckBox rb_chuqin;
    @BindView(R.id.item_name_list)
    public RecyclerView item_name_list;
    /**
     * Photo grid adapter, created empty with 6 as its third argument; picker results reach it
     * through compressMedia and are read back by getSelectedPaths on submit.
     */
    public LeavePhotoAdapter imgAdapter;
    /**
     * Its DataBean items carry the selected flag that both the select-all checkbox and the submit
     * step read and write.
     */
    public ScheduleStudentAdapter studentAdapter;

    /**
     * Runs on the main thread because it ends in adapter updates; the event's content is ignored,
     * so any posted ClassKebiaoModel only triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventClassKebiaoModel(ClassKebiaoModel classKebiaoModel) {
        loadStudents();
    }

    @Override
    public int getLayoutId() { return R.layout.activity_classroom_reviews; }

    @Override
    public boolean isImmersive() { return false; }

    @Override
    public void initData() {
        setTitleText("课堂点评");
        setupBackButton();

        // Six-column vertical grid for the photos.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
        item_img_upload.setLayoutManager(layoutManager);
        imgAdapter = new LeavePhotoAdapter(new ArrayList<String>(),this,6);
        item_img_upload.setAdapter(imgAdapter);

        // Four columns for student names; the adapter's third argument 0 differs from the 1 and 2
        // used by the detail and send screens.
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        item_name_list.setLayoutManager(layoutManager2);
        studentAdapter = new ScheduleStudentAdapter(new ArrayList<>(),this,0);
        item_name_list.setAdapter(studentAdapter);

        loadScheduleInfo();
        loadStudents();

        // Registration comes after both adapters exist, so an event can never reach loadStudents
        // while studentAdapter is still null.
        EventBus.getDefault().register(this);
    }

    /**
     * Replaces the adapter's items with fresh DataBean objects from the server, so selections made
     * on the old objects are not carried over after a reload.
     */
    public void loadStudents(){
        String schedule_id = this.getIntent().getStringExtra("schedule_id");
        RequestParams params = new RequestParams();
        params.put("schedule_id",schedule_id);
        // With no stored token the empty-string default is sent, and the request still goes out.
        String token = (String) PrefsUtils.getPref(this, "apitoken", "");
        ApiClient.getScheduleStudentList(params, token, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ScheduleStudentListModel detailModel = (ScheduleStudentListModel) data;
                studentAdapter.setNewData(detailModel.getData());
                studentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(OkHttpException e) {
                CustomToast.show("学生列表加载失败，请稍后重试");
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
                // Builds the line as 第{hour_index}课时 {date} {start}~{end}; for example, hour index
                // 3 with start 08:00 and end 08:45 gives 第3课时, then the date, then 08:00~08:45.
                tv_class_time.setText("第"+detailModel.getData().getHour_index()+"课时"+" "+detailModel.getData().getSchedule_date()+" "+detailModel.getData().getStart_time()+"~"+detailModel.getData().getEnd_time());
            }

            @Override
            public void onFailure(OkHttpException e) {
                CustomToast.show("课时信息加载失败，请稍后重试");
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the picture picker's request code is handled; a cancelled pick (result not OK)
            // leaves the grid unchanged.
            case PictureConfig.CHOOSE_REQUEST:
                if(resultCode == Activity.RESULT_OK){
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The picked media go to the adapter's compressMedia, not straight into its
                    // list.
                    imgAdapter.compressMedia(selectList);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_submit,R.id.rb_chuqin})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_submit:

                // Keeps only students whose selected flag is set, in adapter order.
                ArrayList<ScheduleStudentListModel.DataBean> studentList = new ArrayList<>();
                for (ScheduleStudentListModel.DataBean data:studentAdapter.getData()) {
                    if(data.isSelected())studentList.add(data);
                }
                ArrayList<String> imgList = imgAdapter.getSelectedPaths();
                String marks = edit_remarks.getText().toString();
                // Remarks are checked before students, so when both are empty only the remarks
                // message shows; whitespace-only text passes this length check.
                if(marks.length()<=0){
                    CustomToast.show("请填写学习内容");
                    return;
                }
                if(studentList.size()<=0){
                    CustomToast.show("请至少选择一个学生点评");
                    return;
                }

                // These are the extras ClassroomReviewsSendActivity reads: the schedule id passed
                // through unchanged, the photo paths, the selected students as a parcelable list,
                // and the remarks.
                Intent intent=new Intent();
                intent.putExtra("schedule_id", this.getIntent().getStringExtra("schedule_id"));
                intent.putExtra("urls",imgList);
                intent.putExtra("list",studentList);
                intent.putExtra("marks",marks);
                intent.setClass(ClassroomReviewsActivity.this, ClassroomReviewsSendActivity.class);
                startActivity(intent);
                // Zero animation ids switch screens with no transition; this activity stays on the
                // back stack beneath the send screen.
                ClassroomReviewsActivity.this.overridePendingTransition(0,0);
                break;
            case R.id.rb_chuqin:
                // Select or clear every student that has not been reviewed yet
                for (ScheduleStudentListModel.DataBean data:studentAdapter.getData()) {
                    // A count above zero marks a student as already commented on, and such a
                    // student keeps whatever selected flag it had.
                    if(data.getComment_action_count()<=0) {
                        data.setSelected(rb_chuqin.isChecked());
                    }
                }
                // A single full refresh after the loop redraws every checkmark at once.
                studentAdapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard skips unregistering when initData never reached its register call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Shows one class session's students in a four-column grid and lets the teacher send a course
 * comment for the whole session. initData reads the schedule id, registers for EventBus events and
 * starts two requests. One request fills the course text and header. The other turns each student
 * record into a CarProductModel in the shared students list. Tapping a student or the whole-class
 * button opens StudentCommentsAcitivity, and CarProductModel events arriving through
 * getStudentLabel update that list. Confirming the dialog serializes every student's labels and
 * remarks to JSON and posts them; on success it broadcasts refresh events and closes the screen.
 */
package com.RalreRa.JiaoShi.activity.comments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.CarProductModel;
import com.RalreRa.JiaoShi.model.ClassSchedulModel;
import com.RalreRa.JiaoShi.model.PostCourseCommentModel;
import com.RalreRa.JiaoShi.model.RefreshCourseListModel;
import com.RalreRa.JiaoShi.model.ScheduleContetModel;
import com.RalreRa.JiaoShi.model.ScheduleStudentListModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import ui.feedback.CarProductAdapter;
import app.net.RequestParams;
import app.net.ApiCallback;
import app.ui.helper.PrefsUtils;
import app.ui.helper.GridSpacingDecoration;
import app.ui.helper.CustomToast;
import app.ui.helper.ToastBuilder;
import app.ui.TwoButtonDialog;
import app.net.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 课堂点评
 */
public class ClassroomCommentsActivity extends BasicActivity implements TwoButtonDialog.ConfirmListener {

    @BindView(R.id.rv_classroom)
    public RecyclerView rv_classroom;
    @BindView(R.id.btn_allroom)
    public Button btn_allroom;
    @BindView(R.id.btn_click_ok)
    public Button btn_click_ok;
    @BindView(R.id.edit_class_content)
    public EditText edit_class_content;
    @BindView(R.id.tv_keshiclass)
    public TextView tv_keshiclass;
    /**
     * Session id taken from the "schedule_id" intent extra; it is sent with both load requests and
     * inside the submitted comment.
     */
    public String scheduleId;
    public CarProductAdapter adapter;
    /**
     * Column count given only to the spacing decoration; the layout manager in initRecyclerView
     * uses the literal 4.
     */
    public int spanCount = 4;
    public int spacing = 20;
    public boolean includeEdge = false;
    /**
     * Backing list for the grid. loadStudents fills it in server order, storing each item's index
     * as its position, and getStudentLabel rewrites its entries.
     */
    public List<CarProductModel> students = new ArrayList<>();

    @Override
    public void initData() {

        // Null if the extra is absent; it is passed on unchanged to the requests and the submitted
        // model.
        scheduleId = getIntent().getStringExtra("schedule_id");

        // Registered before any request starts so label events from the student screens reach
        // getStudentLabel; onDestroy unregisters.
        EventBus.getDefault().register(this);

        setTitleText("课堂点评");

        setupBackButton();

        initRecyclerView();

    }

    @OnClick({R.id.btn_allroom, R.id.btn_click_ok})
    public void onVeiwClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_allroom:
                // Type 1 with a null StudentModel opens the student screen for the whole class;
                // getStudentLabel treats a returned model with type 1 as a whole-class result.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putSerializable("StudentModel", null);
                bundle.putString("stu_name", "全班同学");
                startActivityWithExtra(this, StudentCommentsAcitivity.class, "ClassRoom", bundle);
                break;
            case R.id.btn_click_ok:
                // Nothing is sent here; sending happens in onConfirm, which is reached through the
                // listener set below.
                TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this, null,
                        "确认是否点评完成\n" +
                                "发送后家长可查看孩子报告",
                        "确认发送", "考虑一下");
                twoButtonDialog.setListener(ClassroomCommentsActivity.this);
                break;
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_classroom_comments;
    }

    @Override
    public boolean isImmersive() {

        return true;
    }

    public final void initRecyclerHook() {

    }

    public final void initRecyclerView() {
        initRecyclerHook();

        // Vertical grid of four columns; each student tile takes one cell.
        GridLayoutManager gridlayoutMgr = new GridLayoutManager(this, 4);
        gridlayoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
        rv_classroom.setLayoutManager(gridlayoutMgr);

        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(spacing, spanCount);
        rv_classroom.addItemDecoration(itemDecoration);

        // Created over the still-empty students list; loadStudents fills it once the response
        // arrives.
        adapter = new CarProductAdapter(R.layout.item_student, students);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Type 0 marks a single-student comment. The model, with its stored position, goes
                // to the student screen so the edited copy can replace this item in
                // getStudentLabel.
                CarProductModel model = (CarProductModel) baseQuickAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("stu_name", model.getUser_name());
                bundle.putSerializable("StudentModel", model);
                startActivityWithExtra(ClassroomCommentsActivity.this, StudentCommentsAcitivity.class, "ClassRoom", bundle);
            }
        });

        rv_classroom.setAdapter(adapter);

        // The two requests run independently, so either response may arrive first. A failed
        // student request shows its error; a failed course request shows nothing.
        loadCourseInfo();
        loadStudents(scheduleId);


    }

    public void loadStudents(String schedule_id) {
        RequestParams params = new RequestParams();//请求参数
        params.put("schedule_id", schedule_id);

        // Token read from preferences under "apitoken", with an empty default.
        String appToken = (String) PrefsUtils.getPref(this, "apitoken", "");//sp中获取token
        ApiClient.getScheduleStudents(params, appToken, new ApiCallback() {
            @Override
            public void onFailure(OkHttpException exception) {
                CustomToast.showMessage(exception.getEmsg());
            }

            @Override
            public void onSuccess(Object object) {
                ScheduleStudentListModel student_model = (ScheduleStudentListModel) object;

                // Each server record becomes one CarProductModel holding the avatar, the comment
                // count as num, the id, the name and its index j.
                for (int j = 0; j < student_model.getData().size(); j++) {
                    CarProductModel scheduleArrangementListModel = new CarProductModel();
                    scheduleArrangementListModel.setDrawable(student_model.getData().get(j).getHead_img());
                    scheduleArrangementListModel.setNum(student_model.getData().get(j).getComment_action_count());
                    scheduleArrangementListModel.setUid(student_model.getData().get(j).getStudent_id());
                    scheduleArrangementListModel.setUser_name(student_model.getData().get(j).getStudent_name());
                    // The index j is stored so getStudentLabel can put an edited copy back at the
                    // same slot.
                    scheduleArrangementListModel.setPostion(j);

                    ScheduleStudentListModel.DataBean dataBean = student_model.getData().get(j);

                    List<CarProductModel.Improvement> improvements = new ArrayList<>();
                    List<CarProductModel.PositiveLabel> positiveLabels = new ArrayList<>();


                    // These start as empty lists, so a null record yields no labels instead of
                    // failing in the loops below.
                    List<String> bads=new ArrayList<>();
                    List<String> goods=new ArrayList<>();

                    if (dataBean != null) {

                        // A null content stays null (no remark), not the text "null".
                        scheduleArrangementListModel.setRemarks(dataBean.getContent());
                        bads=dataBean.getBad();
                        goods=dataBean.getGood();

                    }
                    // Each bad label id becomes an Improvement and each good one a PositiveLabel.
                    // For example, bad [a, b] and good [c] give two Improvements and one
                    // PositiveLabel.
                    for (int k=0;k<bads.size();k++){

                        CarProductModel.Improvement improvement =new CarProductModel.Improvement();

                        improvement.setLabel_id(bads.get(k));
                        improvements.add(improvement);

                    }
                    for (int k=0;k<goods.size();k++){

                        CarProductModel.PositiveLabel positiveLabel =new CarProductModel.PositiveLabel();

                        positiveLabel.setLabel_id(goods.get(k));
                        positiveLabels.add(positiveLabel);

                    }

                    scheduleArrangementListModel.setPositiveLabels(positiveLabels);
                    scheduleArrangementListModel.setImprovementList(improvements);

                    students.add(scheduleArrangementListModel);
                    // setNewData runs after each append, so with three students the grid is handed
                    // the same list three times.
                    adapter.setNewData(students);
                }

            }


        });
    }


    /**
     * params is the JSON body built by onConfirm.
     */
    public void submitComments(String params) {
        String appToken = (String) PrefsUtils.getPref(this, "apitoken", "");//sp中获取token

        ApiClient.postCourseComment(params, appToken, new ApiCallback() {
            @Override
            public void onFailure(OkHttpException exception) {
                CustomToast.showMessage(exception.getEmsg());
            }

            @Override
            public void onSuccess(Object object) {

                // Success shows a centred completion popup built from popup_toast_complete, with 3
                // as ToastBuilder's duration argument.
                View content = ClassroomCommentsActivity.this.getLayoutInflater().inflate(
                        R.layout.popup_toast_complete, null);
                new ToastBuilder(ClassroomCommentsActivity.this, content,
                        3, Gravity.CENTER, 0, 0).show();

                // These two events let other screens refresh their schedule and course lists;
                // finish comes after them so the screen closes only once both are posted.
                EventBus.getDefault().post(new ClassSchedulModel());
                EventBus.getDefault().post(new RefreshCourseListModel());
                finish();

            }


        });
    }

    public void loadCourseInfo() {
        RequestParams params = new RequestParams();//请求参数
        params.put("schedule_id", scheduleId);

        String appToken = (String) PrefsUtils.getPref(this, "apitoken", "");//sp中获取token
        ApiClient.getScheduleContent(params, appToken, new ApiCallback() {
            // Failure is ignored, and the course text and header keep their layout defaults.
            @Override
            public void onFailure(OkHttpException exception) {
            }

            @Override
            public void onSuccess(Object object) {


                ScheduleContetModel model = (ScheduleContetModel) object;


                // Pre-fills the editable course content; whatever this field holds at confirm time
                // is what gets sent.
                edit_class_content.setText(model.getData().getContent());
                // The header joins class name, 第, hour index, 课时, date and start~end. For example,
                // name X, index 3, start 09:00 and end 10:00 give "X第3课时 <date> 09:00~10:00".
                tv_keshiclass.setText(model.getData().getClass_name()+"第"+model.getData().getHour_index() + "课时 "+model.getData().getSchedule_date()+" "+model.getData().getStart_time() + "~" + model.getData().getEnd_time());
            }

        });
    }

    @Override
    public void onConfirm() {



        // The adapter's data holds the per-student edits applied by getStudentLabel.
        List<CarProductModel> da=adapter.getData();

        PostCourseCommentModel postCourseCommentModel=new PostCourseCommentModel();

        List<PostCourseCommentModel.StudentCommentListBean> StudentCommentListBeanList=new ArrayList<PostCourseCommentModel.StudentCommentListBean>();

        postCourseCommentModel.setSchedule_id(scheduleId);
        postCourseCommentModel.setCourse_content(edit_class_content.getText().toString());

        // Submitting needs at least one student with num above zero. Counts 0, 2, 0 pass; all
        // zeros or no students show the reminder toast.
        boolean isEdit=false;
        for (int i=0;i<da.size();i++){

            if (da.get(i).getNum()>0){
                isEdit=true;
            }
        }

        if (isEdit){

            // Once allowed, every student is sent, including those with num 0, each with its own
            // good and bad label ids.
            for (int i=0;i<da.size();i++){



                PostCourseCommentModel.StudentCommentListBean studentCommentListBean=new PostCourseCommentModel.StudentCommentListBean();
                List<String> bads=new ArrayList<>();
                List<String> goods=new ArrayList<>();


                for (int b=0;b<da.get(i).getPositiveLabels().size();b++){
                    goods.add(da.get(i).getPositiveLabels().get(b).getLabel_id());
                }
                for (int b=0;b<da.get(i).getImprovementList().size();b++){
                    bads.add(da.get(i).getImprovementList().get(b).getLabel_id());
                }

                studentCommentListBean.setBad(bads);
                studentCommentListBean.setGood(goods);

                studentCommentListBean.setStudent_id(da.get(i).getUid());

                // Null remarks go out as an empty string, so each student entry always carries a
                // content value.
                if (da.get(i).getRemarks()==null){

                    studentCommentListBean.setContent("");

                }else {

                    studentCommentListBean.setContent(da.get(i).getRemarks());
                }

                StudentCommentListBeanList.add(studentCommentListBean);


            }


            postCourseCommentModel.setStudent_comment_list(StudentCommentListBeanList);


            // Gson uses the model's field names as the JSON keys of the request body.
            Gson gson=new Gson();
            String params=gson.toJson(postCourseCommentModel);

            submitComments(params);
        }else {

            CustomToast.showMessage("您还未对学生进行点评");

        }


    }

    /**
     * Runs on the main thread because it touches the adapter; EventBus delivers CarProductModel
     * posts here while this screen is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStudentLabel(CarProductModel model) {
// type：是否全班同学，0为不是，1为是
        if (model.getType() == 1) {
            // Whole-class result: num, both label lists and remarks are copied onto every student,
            // so all students share the same list instances.
            for (int i = 0; i < students.size(); i++) {
                students.get(i).setNum(model.getNum());
                students.get(i).setPositiveLabels(model.getPositiveLabels());
                students.get(i).setImprovementList(model.getImprovementList());
                students.get(i).setRemarks(model.getRemarks());
            }

           adapter.setNewData(students);
            adapter.notifyDataSetChanged();
        } else {
            // Single-student result: the returned model replaces the item at its stored position.
            adapter.setData(model.getPostion(), model);
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, ending event delivery to the destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

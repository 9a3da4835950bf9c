/*
 * Shows a class's schedule list for attendance and sends each schedule to the matching attendance,
 * check-in or comment screen. The list comes from ApiClient.getCheckList, keyed by the "class_id"
 * argument. It is reloaded on pull-to-refresh and whenever a ToCheckedModel event arrives. Row
 * taps go through the adapter's child-click listener. AttendanceDetailModel and
 * GetScheduleListBean events are acted on only when their schedule is in this instance's current
 * list. The fragment registers with EventBus while building its view and unregisters in onDestroy,
 * so its handlers run on the main thread only between those two points.
 */
package com.RalreRa.JiaoShi.fragment.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.AttendanceCardingActivity;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordDetailsActivity;
import com.RalreRa.JiaoShi.activity.attendance.NewToAttendanceReordActivity;
import com.RalreRa.JiaoShi.activity.attendance.ToAttendanceReordActivity;
import com.RalreRa.JiaoShi.activity.comments.ClassroomCommentsActivity;
import com.RalreRa.JiaoShi.fragment.BaseFragment;
import com.RalreRa.JiaoShi.model.AttendanceDetailModel;
import com.RalreRa.JiaoShi.model.CheckListModel;
import com.RalreRa.JiaoShi.model.ClassTableDetailsModel;
import com.RalreRa.JiaoShi.model.GetScheduleListBean;
import com.RalreRa.JiaoShi.model.ToCheckedModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import ui.attendance.AttendanceScheduleAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.net.RequestParams;
import app.ui.helper.PrefsUtils;
import app.ui.helper.CustomToast;
import app.core.common.ui.SpaceItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AttendanceRecordListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    View rootView;
    private RecyclerView recyclerView;
    /**
     * Starts as an empty list in initView and is replaced by the server list on each successful
     * load. The filtered event handlers test membership against it, so they ignore every event
     * that arrives before the first response.
     */
    private List<CheckListModel.DataBean.ScheduleListBean> scheduleList;
    private AttendanceScheduleAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private String classId;


    @Override
    public void onClick(View v) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_attendance_recordlist, null);
        initView();
        return rootView;
    }

    public final void initView() {
        // Guarded because EventBus throws when a subscriber that is already registered registers
        // again. That would happen if the view is recreated while this fragment instance lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        scheduleList = new ArrayList<>();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_attendance_schedule);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.layout);
        // Requires an arguments Bundle: a missing Bundle fails here, and a missing key leaves
        // classId null for every later load.
        classId = getArguments().getString("class_id");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getContext(), 0, 10));
        // The adapter starts with the same list object held in scheduleList. Later loads swap in a
        // new list through setNewData rather than changing this one.
        adapter = new AttendanceScheduleAdapter(getContext(), R.layout.item_attendance_record, scheduleList);
        setupRefresh();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which after a load is the same list
                // that scheduleList holds.
                CheckListModel.DataBean.ScheduleListBean schedule = (CheckListModel.DataBean.ScheduleListBean) adapter.getData().get(position);
                // The action follows the label the adapter put on the row. "去考勤" (take attendance)
                // or "修改考勤" (edit attendance) opens the editing screen along with the schedule's
                // is_checked flag. "查看考勤" (view attendance) opens the details screen, and any
                // other label does nothing.
                TextView tv_action = (TextView) view.findViewById(R.id.tv_is_attendance);
                if (view.getId() == R.id.tv_is_attendance) {
                    if (tv_action.getText().toString().equals("去考勤") || tv_action.getText().toString().equals("修改考勤")) {
                        Intent intent = new Intent();
                        intent.putExtra("schedule_id", schedule.getSchedule_id());
                        intent.putExtra("is_checked", schedule.getIs_checked());
                        intent.setClass(getContext(), NewToAttendanceReordActivity.class);
                        startActivity(intent);
                        // Passing 0 for both animations switches off the activity transition.
                        getActivity().overridePendingTransition(0,0);
                    } else if (tv_action.getText().toString().equals("查看考勤")) {
                        Intent intent = new Intent();
                        intent.putExtra("schedule_id", schedule.getSchedule_id());
                        intent.setClass(getContext(), AttendanceRecordDetailsActivity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(0,0);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        loadSchedules(classId);
    }



    /**
     * Fetches the class's schedules with the stored "apitoken" and replaces the rows on success.
     * Either outcome stops the refresh spinner, so a failure leaves the old rows on screen.
     */
    public void loadSchedules(String classId){
        RequestParams params = new RequestParams();
        params.put("class_id", classId);
        ApiClient.getCheckList(params,(String)PrefsUtils.getPref(getContext(), "apitoken", ""), new ApiCallback() {
            @Override
            public void onFailure(OkHttpException failuredata) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Object responseObj) {
                CheckListModel checkListModel = (CheckListModel) responseObj;
                // Reassigning the field keeps the event filters in step with the rows being shown.
                scheduleList = checkListModel.getData().getSchedule_list();
                adapter.setNewData(scheduleList);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    //注册事件后执行这个方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToAttendanceDetailList(AttendanceDetailModel attendanceDetailModel){
        // Every class tab subscribes; only the tab that shows the tapped card acts on it.
        if (!scheduleList.contains(attendanceDetailModel.getScheduleListBean())) return;
        Intent intent = new Intent();
        intent.setClass(getContext(), AttendanceRecordDetailsActivity.class);
        intent.putExtra("schedule_id", attendanceDetailModel.getScheduleListBean().getSchedule_id());
        intent.putExtra("attandance_type_id", attendanceDetailModel.getAttandanceTypeBean().getAttandance_type_id());
        intent.putExtra("attandance_name", attendanceDetailModel.getAttandanceTypeBean().getName());
        startActivity(intent);
    }
    //考勤数据有更新后加载刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToCheckedModel(ToCheckedModel toCheckedModel){
        // Reloads whichever class the change belonged to, so every live instance refetches its own
        // list.
        loadSchedules(classId);
    }

    /**
     * Loads the schedule's details to read is_checked, is_checkedin and the school coordinates,
     * then gates the action by type. Type 1 is check-in and is allowed only while is_checkedin is
     * 0. Type 2 is attendance and needs is_checkedin to be 1. Type 3 is comments and needs
     * is_checked to be 1. A refused action shows a toast instead of a screen, and a failed request
     * shows the exception's error message. The type values are exclusive, so at most one screen
     * opens per call.
     */
    public void openByType(final  String scheduleId,final int type) {
        // The loading indicator is dismissed as the first step of both callbacks.
        showLoading("");
        RequestParams params = new RequestParams();
        params.put("schedule_id",scheduleId);
        ApiClient.getClassTableDetails(params, (String) PrefsUtils.getPref(getContext(), "apitoken", ""), new ApiCallback() {
            @Override
            public void onFailure(OkHttpException failuredata) {
                dismissLoading();
                CustomToast.showMessage(failuredata.getEmsg());
            }
            @Override
            public void onSuccess(Object responseObj) {
                dismissLoading();
                ClassTableDetailsModel classTableDetailsModel = (ClassTableDetailsModel) responseObj;
                int is_checked = classTableDetailsModel.getData().getIs_checked();
                int is_checkedin = classTableDetailsModel.getData().getIs_checkedin();
                String lat = classTableDetailsModel.getData().getLatitude();
                String lon = classTableDetailsModel.getData().getLongitude();
                // Example: with is_checkedin equal to 1, type 1 shows the "already checked in,
                // cannot check in again" toast, while type 2 with the same value opens
                // ToAttendanceReordActivity.
                if(type == 1){
                    if(is_checkedin==0){
                        Intent intent= new Intent();
                        intent.setClass(getContext(), AttendanceCardingActivity.class);
                        intent.putExtra("school_lontitude",lon);
                        intent.putExtra("school_latiude",lat);
                        intent.putExtra("schedule_id",scheduleId);
                        startActivity(intent);
                    }else {
                        CustomToast.showMessage("您已经打过卡，不能重复打卡");
                    }
                }
                if(type == 3){
                    if (is_checked==1){
                        Intent intent =new Intent();
                        intent.setClass(getContext(), ClassroomCommentsActivity.class);
                        intent.putExtra("schedule_id",scheduleId);
                        startActivity(intent);
                    }else{
                        CustomToast.showMessage("未考勤的课程不能点评");
                    }
                }
                if(type == 2){
                    if (is_checkedin==1){
                        Intent intent =new Intent();
                        intent.setClass(getContext(), ToAttendanceReordActivity.class);
                        intent.putExtra("schedule_id",scheduleId);
                        intent.putExtra("is_checked",is_checked);
                        startActivity(intent);
                    }else{
                        CustomToast.showMessage("请先打卡再考勤");
                    }
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToTypeIntent(GetScheduleListBean scheduleModel) {
        CheckListModel.DataBean.ScheduleListBean scheduleListBean = scheduleModel.getScheduleListBean();
        if (!scheduleList.contains(scheduleListBean)) return;
        if (scheduleModel.getType() == 1) {
            openByType(scheduleListBean.getSchedule_id(), 1);
        } else if (scheduleModel.getType() == 2) {
            openByType(scheduleListBean.getSchedule_id(), 2);
        } else if (scheduleModel.getType() == 3) {
            openByType(scheduleListBean.getSchedule_id(), 3);
        }
    }

    //设置刷下刷新样式
    public void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    public void onRefresh() {
        // The reload starts 500 ms after the gesture, and the spinner keeps turning until a
        // loadSchedules callback stops it.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSchedules(classId);
            }
        },500);
    }
}

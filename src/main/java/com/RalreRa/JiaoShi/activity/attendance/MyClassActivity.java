/*
 * Shows the teacher's classes in a pull-to-refresh list, and opens a class's attendance records
 * when its detail area is tapped. initData sets the back button and title, then initRecyclerView
 * builds the list, attaches the adapter and refresh listener, and sends the first request.
 * loadClassList fetches classes with the token saved in preferences, then either fills the adapter
 * or swaps in the empty panel. A pull waits 500 ms and runs the same request again.
 */
package com.RalreRa.JiaoShi.activity.attendance;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.ClassListNameModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import ui.attendance.ClassInfoAdapter;
import app.ui.helper.PrefsUtils;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.core.common.ui.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class MyClassActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.sw_attend)
    public SwipeRefreshLayout sw_attend;

    @BindView(R.id.rc_attend)
    public RecyclerView rc_attend;

    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;

    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    /**
     * Starts with an empty list, and each successful load replaces its data.
     */
    public ClassInfoAdapter classAdapter;

    public ClassListNameModel classListModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_class;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void initData() {
        setupBackButton();
        setTitleText("我的课班");
        initRecyclerView();
    }

    public final void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_attend.setLayoutManager(layoutManager);
        rc_attend.addItemDecoration(new SpaceItemDecoration(this, 0, 10));

        classAdapter = new ClassInfoAdapter(MyClassActivity.this,R.layout.item_class, new ArrayList<>());
        //刷新
        initRefreshLayout();
        //响应点击事件
        classAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's rows are the CoursePlanClassBean items handed to setNewData, so
                // the cast holds for any position it reports.
                ClassListNameModel.DataBean.CoursePlanClassBean bean = (ClassListNameModel.DataBean.CoursePlanClassBean) adapter.getData().get(position);

                switch (view.getId()) {
                    // Only taps on lin_detail are handled, and other child ids fall through and do
                    // nothing. The class id and name travel as extras, and the zero transition ids
                    // turn off the opening animation.
                    case R.id.lin_detail:
                        Intent intent = new Intent();
                        intent.putExtra("class_id",bean.getClass_id());//班级id
                        intent.putExtra("class_name",bean.getClass_name());//班级名称
                        intent.setClass(MyClassActivity.this, AttendanceRecordActivity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        break;
                }
            }
        });

        rc_attend.setAdapter(classAdapter);

        loadClassList();

    }
    //初始化刷新控件
    public void initRefreshLayout() {
        sw_attend.setOnRefreshListener(this);
        sw_attend.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }
    public void loadClassList(){

        RequestParams params = new RequestParams();
        // The saved token is read again on every load, so each refresh uses whatever is stored at
        // that moment.
        String authtoken = (String) PrefsUtils.getPref(MyClassActivity.this, "apitoken", "");

        ApiClient.getClassList(params, authtoken, new ApiCallback() {
            @Override
            public void onFailure(OkHttpException ex) {
                // Stops the spinner so a failed pull doesn't keep spinning; no message is shown
                // and the current rows stay.
                if (sw_attend != null) {
                    sw_attend.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Object responseObj) {
                classListModel = (ClassListNameModel) responseObj;

                if (classListModel.getData() != null) {

                    // An empty class list hides the whole refresh layout and shows the empty
                    // panel. It then returns before the spinner is reset or the adapter is
                    // touched, so earlier rows remain in the adapter.
                    if (classListModel.getData().getCoursePlanClass().size() == 0) {

                        sw_attend.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText("暂无课班记录");
                        return;
                    }

                    // Replaces the adapter's contents instead of appending, so repeated refreshes
                    // don't duplicate classes.
                    classAdapter.setNewData(classListModel.getData().getCoursePlanClass());

                    if (sw_attend != null) {
                        sw_attend.setRefreshing(false);
                    }

                } else {

                    // A response without data is handled like an empty list: refresh layout
                    // hidden, empty text shown.
                    sw_attend.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                    tv_empty.setText("暂无课班记录");

                }
            }
        });

    }


    //刷新
    @Override
    public void onRefresh() {

        // The reload runs 500 ms later on the swipe view's own queue. The spinner keeps showing
        // until loadClassList's callback resets it.
        sw_attend.postDelayed(new Runnable() {
            @Override
            public void run() {

                loadClassList();
            }
        },500);
    }
}

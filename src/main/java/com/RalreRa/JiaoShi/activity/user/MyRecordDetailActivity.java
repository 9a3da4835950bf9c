/*
 * Shows the user's check-in records in a pull-to-refresh list, filtered by a week, month or term
 * tab. initData sets up the list, the refresh colors and the tab listeners, highlights the week
 * tab and calls loadData, which turns the spinner on and then calls loadRecords. The swipe gesture
 * and the tab clicks also end in loadRecords. The shared dateType field carries the chosen tab
 * into every request. Each successful response replaces the whole adapter list, so whichever
 * request finishes last decides what is shown.
 */
package com.RalreRa.JiaoShi.activity.user;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.CheckInListModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import app.photo.upload.CheckInAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.helper.CustomToast;
import app.ui.helper.PrefsUtils;

/**
 * 我的打卡记录详情
 */
public class MyRecordDetailActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_reund)
    public RecyclerView rv_reund;
    @BindView(R.id.sw_refund)
    public SwipeRefreshLayout sw_refund;

    //基础信息
    @BindView(R.id.tv_class_name)
    public TextView tv_class_name;
    @BindView(R.id.tv_school_name)
    public TextView tv_school_name;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_grade)
    public TextView tv_grade;

    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.tv_week)
    public TextView tv_week;
    @BindView(R.id.tv_month)
    public TextView tv_month;
    @BindView(R.id.tv_term)
    public TextView tv_term;
    @BindView(R.id.ll_select)
    public LinearLayout ll_select;

    /**
     * Created once in initData and reused for every load; each successful response replaces its
     * data instead of appending to it.
     */
    public CheckInAdapter adapter;

    /**
     * Read when a request is built by loadData, onRefresh or the tab listener, so changing it
     * without a reload leaves the list showing the previous range.
     */
    public int dateType; //1为周  2为月  3为学期


    @Override public int getLayoutId() {
        return R.layout.activity_my_record_detail;
    }

    @Override public boolean isImmersive() {
        return true;
    }

    /**
     * dateType is set to 1 and the week tab is highlighted before loadData, so the first request
     * matches the tab that looks selected.
     */
    @Override public void initData() {
        setTitleText("我的打卡记录详情");
        setupBackButton();
        setupRefreshLayout();
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_reund.setLayoutManager(linearLayoutManager);
        //设置适配器
        adapter = new CheckInAdapter(null,this);
        adapter.openLoadAnimation();
        rv_reund.setAdapter(adapter);
        if (adapter.getData().isEmpty()) {
            // Inflated against the RecyclerView's parent so its layout params resolve, but with
            // attach set to false so the adapter, not the parent, holds the placeholder.
            View v_empty = getLayoutInflater().inflate(R.layout.row_empty, (ViewGroup) rv_reund.getParent(), false);
            TextView tv_tips = v_empty.findViewById(R.id.tv_empty_tips);
            tv_tips.setText(R.string.data_empty_tips);
            adapter.setEmptyView(v_empty);
        }
        dateType = 1;
        // tabClickListener is a field initializer, so it already exists here even though it is
        // declared further down the class.
        tv_week.setOnClickListener(tabClickListener);
        tv_month.setOnClickListener(tabClickListener);
        tv_term.setOnClickListener(tabClickListener);
        tv_week.setBackgroundResource(R.drawable.shape_left_4);
        loadData();
    }

    /**
     * 加载打卡记录
     */
    public void loadData() {
        // Posting defers the spinner until the layout has been measured; calling
        // setRefreshing(true) directly during setup may not show the indicator.
        sw_refund.post(new Runnable() {
            @Override public void run() {
                // unbind() in the binding class sets this field to null, so a task or response
                // that arrives after unbinding must not touch it.
                if(sw_refund!=null) {
                    sw_refund.setRefreshing(true);
                }
                loadRecords(dateType);
            }
        });
    }

    /**
     * Sends date_type as a decimal string, so dateType 2 becomes "2", together with the token
     * stored under "apitoken" in preferences. Every callback path clears the spinner, because
     * loadData and the pull gesture both turn it on.
     */
    public void loadRecords(int date_type) {

        RequestParams params = new RequestParams();
        params.put("date_type", String.valueOf(date_type));
        String token = (String) PrefsUtils.getPref(this, "apitoken", "");
        ApiClient.getCheckInList(params, token, new ApiCallback() {

            // A failed request leaves the current list as it is; only the toast, the adapter's
            // load-more failure state and the spinner reset happen here.
            @Override public void onFailure(OkHttpException error) {
                CustomToast.showStringRes(R.string.alert_get_feature_list_error);
                adapter.loadMoreFail();
                if(sw_refund!=null) {
                    sw_refund.setRefreshing(false);
                }

            }

            @Override public void onSuccess(Object row) {

                // The response object is cast to CheckInListModel, so a response of any other type
                // would throw ClassCastException here.
                CheckInListModel attendanceListModel =(CheckInListModel ) row;
                // Only code 200 counts as success; any other code keeps the old list and shows the
                // same toast as a network failure.
                if (attendanceListModel.getCode() == 200) {
                    // setNewData replaces the list instead of appending to it, and loadMoreEnd
                    // marks that no further page follows, because one request returns the whole
                    // range.
                    adapter.setNewData(attendanceListModel.getData());
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreEnd();
                    if(sw_refund!=null) {
                        sw_refund.setRefreshing(false);
                    }

                } else {
                    CustomToast.showStringRes(R.string.alert_get_feature_list_error);
                    if(sw_refund!=null) {
                        sw_refund.setRefreshing(false);
                    }
                }
            }

        });

    }

    /**
     * 设置刷新样式
     */
    public void setupRefreshLayout() {
        sw_refund.setOnRefreshListener(MyRecordDetailActivity.this);
        sw_refund.setColorSchemeResources( android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * The swipe gesture has already shown the spinner; the one-second delay keeps it visible
     * before loadRecords runs with the current dateType.
     */
    @Override public void onRefresh() {
        (new Handler()).postDelayed(new Runnable() {
            @Override public void run() {
                loadRecords(dateType);
            }
        }, 1000);
    }


    //日期切换按钮监听=================================================================================================
    public View.OnClickListener tabClickListener = new View.OnClickListener(){
        // Each case sets dateType and restyles all three tabs so that only the clicked one looks
        // selected. For example, tapping month gives dateType 2 and puts the month drawable on the
        // middle tab. A click from any other view matches no case, leaves dateType unchanged and
        // still reloads.
        public void onClick(View v){
            switch (v.getId()){
                case R.id.tv_week:
                    dateType = 1;

                    tv_week.setBackgroundResource(R.drawable.shape_left_4);
                    tv_month.setBackgroundResource(R.drawable.shape_all_white);
                    tv_term.setBackgroundResource(R.drawable.shape_right_4);

                    break;
                case R.id.tv_month:
                    dateType = 2;
                    tv_week.setBackgroundResource(R.drawable.shape_left_white);
                    tv_month.setBackgroundResource(R.drawable.shape_all_bule_stork);
                    tv_term.setBackgroundResource(R.drawable.shape_right_4);
                    break;
                case R.id.tv_term:
                    dateType = 3;
                    tv_week.setBackgroundResource(R.drawable.shape_left_white);
                    tv_month.setBackgroundResource(R.drawable.shape_all_white);
                    tv_term.setBackgroundResource(R.drawable.shape_right_bules);
                    break;
            }
            // Reloads without turning the spinner on; the callback's setRefreshing(false) is then
            // harmless.
            loadRecords(dateType);
        }
    };
}

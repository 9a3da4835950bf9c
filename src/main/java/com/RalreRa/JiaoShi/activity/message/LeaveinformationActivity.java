/*
 * Lists leave messages page by page from ApiClient.getLeaveMessages, with pull-to-refresh and
 * load-more. initData sets up the list and its empty view, attaches the refresh listener, requests
 * page 1 through autoRefresh, then adds the load-more listener. loadPage sends the page number
 * with the stored API token. The shared page and loadingMore fields pick the page and decide
 * whether the reply extends or replaces the list. onRefresh resets both fields and reloads page 1
 * after 1.5 seconds.
 */
package com.RalreRa.JiaoShi.activity.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.model.LeaveMessageModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import app.ui.adapter.LeaveMessageAdapter;
import app.net.ApiClient;
import app.net.RequestParams;
import app.net.ApiCallback;
import app.ui.helper.PrefsUtils;
import app.ui.helper.CustomToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class LeaveinformationActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener {



    @Override
    public int getLayoutId() {
        return R.layout.activity_leave;
    }


    @BindView(R.id.rc_leave)
    public RecyclerView rc_leave;

    @BindView(R.id.sw_leave)
    public SwipeRefreshLayout sw_leave;

    /**
     * The 1-based number of the newest page asked for. Load-more raises it and a failed load-more
     * lowers it back.
     */
    public int page = 1;
    /**
     * True for load-more requests and false for the first load and for refreshes. loadPage copies
     * it at the moment it sends.
     */
    public boolean loadingMore;
    public LeaveMessageAdapter adapter;


    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData() {
        setupBackButton();
        setTitleText("请假消息");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        rc_leave.setLayoutManager(linearLayoutManager);
        initSwipeRefresh();
        // Starts with no data, so the empty view below is installed.
        adapter =new LeaveMessageAdapter(null,this);
        adapter.openLoadAnimation();
        rc_leave.setAdapter(adapter);

        if (adapter.getData().isEmpty()) {
            View emptyView = getLayoutInflater().inflate(
                    R.layout.adapter_empty_view, (ViewGroup) rc_leave.getParent(), false);
            TextView tvEmptyView = (TextView) emptyView.findViewById(R.id.tv_empty_view_txt);
            tvEmptyView.setText(R.string.empty_tint2);
            adapter.setEmptyView(emptyView);
        }
        initSwipeRefresh();
        autoRefresh();
        // The adapter calls this when rc_leave reaches its last item. For example, after page 1 it
        // requests page 2 and appends it.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadingMore = true;
                page++;
                loadPage(page);
            }
        }, rc_leave);

    }

    // 分页显示
    public void loadPage(final int page) {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(page));
        // Copied when the request is sent, so the reply is handled in the mode that was in force
        // then, even if a refresh changes loadingMore in the meantime.
        final boolean append = loadingMore;

        ApiClient.getLeaveMessages(params, (String) PrefsUtils.getPref(this, "apitoken", ""), new ApiCallback() {
            @Override
            public void onFailure(OkHttpException exception) {
                // The toast appears for failed first loads and failed load-mores alike.
                CustomToast.show(R.string.common_load_fail_tip);
                if (sw_leave != null) {
                    sw_leave.setRefreshing(false);
                }
                adapter.loadMoreFail();
                // The failed page is asked for again on the next load-more.
                if (append) LeaveinformationActivity.this.page--;
            }

            @Override
            public void onSuccess(Object message) {
                LeaveMessageModel leaveMessageModel = (LeaveMessageModel) message;
                List <LeaveMessageModel.DataBeanX.DataBean> data = leaveMessageModel.getData().getData();
                // When appending, a null or empty page ends load-more through loadMoreEnd. A
                // non-empty page is added and the footer is readied for the next one.
                if (append) {
                    if (data != null && data.size() > 0) {
                        adapter.addData(data);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();

                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    adapter.setNewData(data);
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                    // The spinner is turned off in this replace branch, which handles the first
                    // load and refreshes, the requests that turn the spinner on.
                    if (sw_leave!= null) {
                        sw_leave.setRefreshing(false);
                    }
                }
            }
        });
    }
    public void autoRefresh() {
        // Posted so it runs after initData returns. setRefreshing(true) shows the spinner without
        // calling onRefresh, so the request is made here.
        sw_leave.post(new Runnable() {
            @Override
            public void run() {
                if (sw_leave != null) {
                    sw_leave.setRefreshing(true);
                }
                loadPage(page);
            }
        });
    }
    public void initSwipeRefresh() {
        this.sw_leave.setOnRefreshListener(this);
        this. sw_leave.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

    }

    @Override
    public void onRefresh() {
        this.loadingMore = false;
        this.page = 1;
        // The fields are set again inside the delayed run because a load-more during the
        // 1.5-second wait could raise page and set loadingMore. The reload must still fetch page 1
        // and replace the list.
        this.sw_leave.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                page = 1;
                loadPage(page);
            }
        }, 1500);
    }
}

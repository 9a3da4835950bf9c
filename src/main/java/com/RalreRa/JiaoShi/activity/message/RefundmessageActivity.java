/*
 * Lists refund messages page by page from ApiClient.getRefundMessages, with pull-to-refresh and
 * scroll-to-end load-more. initData sets the title and refresh listener, builds the list with an
 * empty view, requests page 1 through autoRefresh and then adds the load-more listener. Each
 * request goes through loadPage with the stored API token. The shared page and loadingMore fields
 * choose the page and whether the reply is appended or replaces the list. Both the success and the
 * failure path turn off the spinner.
 */
package com.RalreRa.JiaoShi.activity.message;

import android.os.Handler;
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
import com.RalreRa.JiaoShi.model.RefundmessageModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import app.ui.adapter.RefundMessageAdapter;
import app.net.ApiClient;
import app.net.RequestParams;
import app.net.ApiCallback;
import app.ui.helper.PrefsUtils;
import app.ui.helper.CustomToast;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class RefundmessageActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rv_reund)
    public RecyclerView rv_reund;
    @BindView(R.id.sw_refund)
    public SwipeRefreshLayout sw_refund;

    public RefundMessageAdapter adapter;
    /**
     * The 1-based page of the newest request. For example, a failed request for page 4 returns it
     * to 3, so the next load-more asks for 4 again.
     */
    public int page =1;
    /**
     * True only for load-more requests. loadPage copies it when sending, and refreshes set it back
     * to false.
     */
    public boolean loadingMore;


    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refundmessage;
    }

    @Override
    public void initData() {
        setTitleText("退款消息");
        setupBackButton();
        initSwipeRefresh();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_reund.setLayoutManager(linearLayoutManager);
        // Built with no rows, so the empty view is installed and shows until data arrives.
        adapter = new RefundMessageAdapter(null,this);
        adapter.openLoadAnimation();
        rv_reund.setAdapter(adapter);

        if (adapter.getData().isEmpty()) {
            View emptyView = getLayoutInflater().inflate(
                    R.layout.adapter_empty_view, (ViewGroup) rv_reund.getParent(), false);
            TextView tvEmptyView = (TextView) emptyView.findViewById(R.id.tv_empty_view_txt);
            tvEmptyView.setText(R.string.empty_tint5);
            adapter.setEmptyView(emptyView);
        }

        autoRefresh();
        // Runs when rv_reund is scrolled to its end. It switches to append mode and asks for the
        // next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadingMore = true;
                page++;
                loadPage(page);
            }
        }, rv_reund);
    }
    public void autoRefresh() {
        // Posted to the view queue so it runs after initData returns. setRefreshing(true) does not
        // trigger onRefresh, so the first request is sent here.
        sw_refund.post(new Runnable() {
            @Override
            public void run() {
                if (sw_refund != null) {
                    sw_refund.setRefreshing(true);
                }
                loadPage(page);
            }
        });
    }

    // 分页显示
    public void loadPage(final int page) {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(page));
        // Fixed at send time, so a later change to loadingMore does not affect how this reply is
        // applied.
        final boolean append = loadingMore;

        ApiClient.getRefundMessages(params, (String) PrefsUtils.getPref(this, "apitoken", ""), new ApiCallback() {
            @Override
            public void onFailure(OkHttpException exception) {
                CustomToast.show(R.string.common_load_fail_tip);
                adapter.loadMoreFail();
                // The failed page is asked for again on the next load-more.
                if (append) RefundmessageActivity.this.page--;
                if (sw_refund != null) {
                    sw_refund.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Object message) {
                RefundmessageModel refundmessageModel = (RefundmessageModel) message;
                // Rows for this screen come from getData().getList().
                List <RefundmessageModel.DataBean.ListBean>  data = refundmessageModel.getData().getList();
                // In append mode a null or empty page ends load-more through loadMoreEnd.
                // Otherwise the rows are added and the footer is readied for the next page.
                if (append) {
                    if (data != null && data.size() > 0) {
                        adapter.addData(data);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();

                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // For the first load and for refreshes, the list is replaced by this page.
                    adapter.setNewData(data);
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                }
                if (sw_refund != null) {
                    sw_refund.setRefreshing(false);
                }
            }
        });
    }

    public void initSwipeRefresh() {
        this.sw_refund.setOnRefreshListener(this);
        this.sw_refund.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

    }

    @Override
    public void onRefresh() {
        this.loadingMore = false;
        this.page = 1;
        // The Handler is created here on the UI thread and runs the reload there after one second.
        // Resetting page and loadingMore again inside the runnable covers a load-more fired during
        // the wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                page = 1;
                loadPage(page);
            }
        }, 1000);
    }

}

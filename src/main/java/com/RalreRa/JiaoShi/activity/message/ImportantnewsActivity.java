/*
 * Shows a paged list of system messages fetched through ApiClient.getImportantNews, and opens the
 * attendance record screen when certain EventBus events arrive. initData sets up the list, the
 * swipe refresh and the empty view, asks for page 1 through autoRefresh, then attaches the
 * load-more listener. Every request goes through loadPage, which sends the page number with the
 * stored API token. The shared page and loadingMore fields pick which page is asked for and
 * whether the reply extends or replaces the adapter's data. Pull-to-refresh resets both fields and
 * reloads page 1 after a one-second delay.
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
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordActivity;
import com.RalreRa.JiaoShi.model.ImportantTypeModel;
import com.RalreRa.JiaoShi.model.ImportantnewModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import app.ui.adapter.ImportantMessageAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.net.RequestParams;
import app.ui.helper.PrefsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ImportantnewsActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener {


    @Override
    public int getLayoutId() {
        return R.layout.activity_importantnews;
    }

    @BindView(R.id.rv_imp)
    public RecyclerView rv_imp;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    public ImportantMessageAdapter adapter;
    public List<ImportantnewModel.DataBeanX.DataBean> newsList;

    /**
     * The 1-based number of the newest page asked for. Load-more raises it before each request and
     * a failed load-more lowers it again, so after a failure it matches the last page actually
     * shown.
     */
    public int page =1;
    /**
     * loadPage reads this flag when it sends the request. When true the reply is appended to the
     * list; when false it replaces the whole list.
     */
    public boolean loadingMore;

    @Override
    public boolean isImmersive() {
        return true;
    }
    /**
     * Runs on the main thread for each posted ImportantTypeModel once initData has registered this
     * activity. Only types 15, 17, 18 and 20 open AttendanceRecordActivity; every other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CallPhone(ImportantTypeModel importantTypeModel) {
        if (importantTypeModel.getType() == 17 || importantTypeModel.getType() == 18 || importantTypeModel.getType() == 15 || importantTypeModel.getType() == 20){
            startActivityTo(ImportantnewsActivity.this, AttendanceRecordActivity.class);
        }
    }

    @Override
    public void initData() {
        setupBackButton();
        setTitleText("系统消息");
        EventBus.getDefault().register(this);
        newsList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_imp.setLayoutManager(linearLayoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,

                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Built with no data, so the adapter starts empty and the empty-view check below passes.
        // The empty view stays visible until rows arrive.
        adapter = new ImportantMessageAdapter(null);
        adapter.openLoadAnimation();
        rv_imp.setAdapter(adapter);

        if (adapter.getData().isEmpty()) {
            View emptyView = getLayoutInflater().inflate(
                    R.layout.adapter_empty_view, (ViewGroup) rv_imp.getParent(), false);
            TextView tvEmptyView = (TextView) emptyView.findViewById(R.id.tv_empty_view_txt);
            tvEmptyView.setText(R.string.empty_tint);
            adapter.setEmptyView(emptyView);
        }

        // The load-more listener is attached after this call, but autoRefresh only posts its
        // request to the view queue. By the time the request fires, both are in place.
        autoRefresh();
        // BaseQuickAdapter calls this when rv_imp reaches its last item. For example, with page 2
        // shown it sets loadingMore, moves page to 3 and requests page 3 for appending.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadingMore = true;
                page++;
                loadPage(page);
            }
        }, rv_imp);

    }

    // 分页显示
    public void loadPage(final int page) {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(page));
        // Captured when the request is sent, so a refresh or load-more started before the reply
        // arrives cannot change whether this reply is appended or replaces the list.
        final boolean appendReply = loadingMore;

        ApiClient.getImportantNews(params, (String) PrefsUtils.getPref(this, "apitoken", ""), new ApiCallback() {
            @Override
            public void onFailure(OkHttpException exception) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Puts the load-more footer into its failed state so the user can retry from
                // there.
                adapter.loadMoreFail();
                // The failed page is asked for again on the next load-more.
                if (loadingMore) ImportantnewsActivity.this.page--;
            }

            @Override
            public void onSuccess(Object message) {
                ImportantnewModel importantnewModel = (ImportantnewModel) message;
                List<ImportantnewModel.DataBeanX.DataBean> data = importantnewModel.getData().getData();
                // In append mode a non-empty page is added after the existing rows. An empty or
                // null page means there is nothing further, so loadMoreEnd stops any more
                // load-more calls.
                if (appendReply) {
                    if (data != null && data.size() > 0) {
                        adapter.addData(data);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();

                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // For the first load and for refreshes, the adapter's data is swapped for this
                    // page.
                    adapter.setNewData(data);
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                }
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }



    public void autoRefresh() {
        // Posted to the layout's queue so the spinner is set and the first request sent after
        // initData returns. setRefreshing(true) does not call onRefresh, so loadPage is called
        // here directly.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
                loadPage(page);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*
    刷新数据
     */
    @Override
    public void onRefresh() {
        loadingMore = false;
        page = 1;
        // The one-second delay keeps the spinner visible. The fields are reset again inside the
        // runnable because a load-more fired during the wait would set loadingMore and raise page,
        // and the reload must still fetch page 1 and replace the list.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                page = 1;
                loadPage(page);
            }
        }, 1000);
    }

}

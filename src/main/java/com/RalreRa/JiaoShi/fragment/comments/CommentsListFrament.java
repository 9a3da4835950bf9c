/*
 * Lists a class's schedules that can take comments, page by page, and opens the comment details
 * for a tapped entry. Each time the fragment resumes, it fetches the first page from
 * ApiClient.getComments and replaces the rows. The adapter's load-more callback fetches later
 * pages and appends them. The page and loadingMore fields are shared by those two paths, which is
 * why onResume resets both before reloading. Taps arrive as DataBean events on the main thread,
 * received between onActivityCreated and onDestroy.
 */
package com.RalreRa.JiaoShi.fragment.comments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.comments.DetailsofcommentsActivity;
import com.RalreRa.JiaoShi.fragment.BaseFragment;
import com.RalreRa.JiaoShi.model.CommentSchuleModel;
import com.RalreRa.JiaoShi.model.CommentSchuleModel.DataBeanX.DataBean;
import com.RalreRa.JiaoShi.net.OkHttpException;

import ui.feedback.CommentScheduleAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.net.RequestParams;
import app.ui.helper.PrefsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public  class  CommentsListFrament extends BaseFragment{

    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    View rootView;
    String classId;
    Unbinder unbinder;

    CommentScheduleAdapter adapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Detailsofcomments(DataBean dataBean) {
        String starend_date = dataBean.getStart_time()+"~"+dataBean.getEnd_time();
        if(getActivity() != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), DetailsofcommentsActivity.class);
            intent.putExtra("schedule_date", dataBean.getSchedule_date());
            intent.putExtra("starend_date", starend_date);
            intent.putExtra("schedule_id", dataBean.getSchedule_id());
            startActivity(intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_comments_list, null);
        // onResume skips loading while this is null.
        classId = getArguments().getString("class_id");
        // Must run before initView, because rv_comment stays null until the binding fills it.
        unbinder =ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void initView() {
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rv_comment.setLayoutManager(linearLayoutManager2);
        adapter = new CommentScheduleAdapter(null,getContext());
        rv_comment.setAdapter(adapter);

        // Passing rv_comment lets the adapter fire this callback when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // loadingMore stays true until the next onResume, so every response until then is
                // appended rather than replacing the rows.
                loadingMore = true;
                page++;
                loadComments(classId, page);
            }
        },rv_comment);
    }

    /**
     * The next page to request, starting at 1. It is advanced before each load-more and stepped
     * back when that request fails.
     */
    private int page = 1;
    private boolean loadingMore = false;
    private void loadComments(String classId,int page) {
        RequestParams params = new RequestParams();
        params.put("class_id", classId);
        params.put("page", String.valueOf(page));
        ApiClient.getComments(params, (String) PrefsUtils.getPref(getContext(), "apitoken", ""), new ApiCallback() {
            @Override
            public void onFailure(OkHttpException failuredata) {
                // The parameter page is the number just requested. A failed request for page 3
                // sets the field back to 2, so the next load-more asks for 3 again. A failed first
                // load leaves the field unchanged.
                if (loadingMore) {
                    CommentsListFrament.this.page = page - 1;
                }
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccess(Object responseObj) {
                CommentSchuleModel commentSchuleModel = (CommentSchuleModel) responseObj;
                List<DataBean> dataBeanList =commentSchuleModel.getData().getData();
                if (loadingMore) {
                    // A null or empty page marks the end of the data, so the adapter stops asking
                    // for more.
                    if (dataBeanList != null && dataBeanList.size() > 0) {
                        adapter.addData(dataBeanList);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    adapter.setNewData(dataBeanList);
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Guarded because unbinder is set only once onCreateView has run; unbind clears
        // rv_comment.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume from the first page, replacing the rows.
        page = 1;
        loadingMore = false;
        if(this.classId != null) {
            loadComments(this.classId, page);
        }
    }
}

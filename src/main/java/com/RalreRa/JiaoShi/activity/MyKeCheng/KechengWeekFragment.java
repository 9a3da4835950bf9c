/*
 * Shows a week timetable as a vertical list built from the week schedule endpoint. Instances are
 * linked to neighbours through nextFragment and previousFragment. A fragment in WEEK_SELECT_MODE
 * loads itself when its view is created, and after each accepted response it has both neighbours
 * fetch the next and last weeks. Static helpers let outside code read mode and start neighbour
 * loads.
 */
package com.RalreRa.JiaoShi.activity.MyKeCheng;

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
import com.RalreRa.JiaoShi.fragment.BaseFragment;
import com.RalreRa.JiaoShi.model.WeekKeChengModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.schedule.adapter.DismissCallback;
import app.schedule.adapter.RetryCallback;
import app.schedule.adapter.WeekClassAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.net.RequestParams;
import app.ui.helper.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class KechengWeekFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.item_kecheng_lv)
    public RecyclerView item_kecheng_lv;
    /**
     * Both must be assigned before loadAdjacentWeeks runs, because it dereferences them directly.
     */
    public KechengWeekFragment nextFragment, previousFragment;


    public View rootView;
    public WeekClassAdapter adapter;
    public int mode;

    /**
     * Starts as today in yyyy-MM-dd form, which is sent as weekStart.
     */
    public String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    ;
    public WeekKeChengModel model;

    /**
     * Attached to the adapter only in WEEK_SELECT_MODE, and only if it is set before the view is
     * created.
     */
    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener;

    public DismissCallback loadCallback;

    /**
     * Unlike the month grid, the weekday list is shown as delivered, with no padding and no size
     * check. callback runs after any successful response, but nothing runs on failure.
     */
    public void loadWeekData(RetryCallback callback) {
        RequestParams params = new RequestParams();
        params.put("weekStart", currentDate);

        ApiClient.getWeekSchedule(params, (String) PrefsUtils.getPref(getContext(),"apitoken",""), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                model = (WeekKeChengModel) response;
                if (model.getCode() == 200 && model.getData() != null) {
                    adapter.setNewData(model.getData().getWeekDayArr());
                    adapter.notifyDataSetChanged();

                    if (loadCallback != null)
                        loadCallback.callback();

                    // Only a select-mode fragment pulls its neighbours, so the loads spread
                    // further only through neighbours that are in that mode too.
                    if (mode == KechengWeekFragment.WEEK_SELECT_MODE) {
                        loadAdjacentWeeks();
                    }
                }
                if (callback != null) {
                    callback.callback();
                }
            }

            @Override
            public void onFailure(OkHttpException err) {

            }
        });
    }

    /**
     * Runs on every onCreateView, so the adapter is replaced each time the view is created.
     */
    public final void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        item_kecheng_lv.setLayoutManager(layoutManager);

        // The list starts with no data, and rows come only from setNewData.
        adapter = new WeekClassAdapter(null,getActivity());
        item_kecheng_lv.setAdapter(adapter);

        if (mode == KechengWeekFragment.WEEK_SELECT_MODE) {
            adapter.setOnItemChildClickListener(itemChildClickListener);

            loadWeekData(null);
        }

    }

    /**
     * Needs a loaded model, because next_week and last_week come from it.
     */
    public final void loadAdjacentWeeks() {
        nextFragment.currentDate = model.getData().getNext_week();
        previousFragment.currentDate = model.getData().getLast_week();

        nextFragment.loadWeekData(null);
        previousFragment.loadWeekData(null);
    }



    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound once, and later calls reuse it.
        if (rootView == null) {
            LayoutInflater layoutFactory = LayoutInflater.from(getContext());
            rootView = layoutFactory.inflate(R.layout.fragment_week_kecheng, null);
            unbinder = ButterKnife.bind(this, rootView );
        }

        if (getArguments() != null) {
            // Read before initView because initView branches on mode.
            mode = getArguments().getInt("param1");
        }
        initView();

        return rootView;
    }

    @Override
    public void onClick(View view) {

    }
    public Unbinder unbinder;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Equals the value that newInstance-style arguments store under "param1" to select
     * self-loading.
     */
    public static final int WEEK_SELECT_MODE = 1;
    public static int getMode(KechengWeekFragment ZTHomeClassBiaoWeekFragment) {
        return ZTHomeClassBiaoWeekFragment.mode;
    }

    /**
     * The fragment must already have a loaded model and assigned neighbours.
     */
    public static void triggerAdjacentLoad(KechengWeekFragment ZTHomeClassBiaoWeekFragment) {
        ZTHomeClassBiaoWeekFragment.loadAdjacentWeeks();
    }
}

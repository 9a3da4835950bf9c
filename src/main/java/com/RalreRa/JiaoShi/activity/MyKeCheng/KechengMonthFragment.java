/*
 * Shows a timetable as a seven-column grid of days, covering a month, or a week when weekMode is
 * set. Instances are linked to neighbours through nextFragment and previousFragment. A mode 1
 * fragment loads its own data when its view is created, then has both neighbours fetch the
 * adjacent months. goPreviousMonth and goNextMonth rotate the already-loaded models among the
 * three fragments and refetch only the far side. Neighbours must be assigned, and each fragment's
 * adapter must exist from initView, before any load finishes.
 */
package com.RalreRa.JiaoShi.activity.MyKeCheng;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.fragment.BaseFragment;
import com.RalreRa.JiaoShi.model.MonthKeChengModel;
import com.RalreRa.JiaoShi.model.MonthKeChengModel.DataBean.ZTHomeClassBiaoMonthDayModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.schedule.adapter.DismissCallback;
import app.schedule.adapter.MonthCalendarAdapter;
import app.schedule.adapter.RetryCallback;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.net.RequestParams;
import app.ui.helper.PrefsUtils;
import app.ui.helper.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 月课程表 fragment
public class KechengMonthFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by the ButterKnife binding in onCreateView, and set back to null when onDestroy
     * unbinds.
     */
    @BindView(R.id.item_kecheng_lv)
    public RecyclerView item_kecheng_lv;
    public Unbinder unbinder;
    public View rootView;
    /**
     * Both neighbours are dereferenced by navigation and by adjacent loading, so both must be
     * assigned first.
     */
    public KechengMonthFragment nextFragment, previousFragment;
    public MonthCalendarAdapter adapter;
    // 模式
    public int mode;
    // 某月开始的时间
    public String currentDate;
    /**
     * Replaced by every successful response, including rejected ones, and swapped between
     * neighbours during navigation.
     */
    public MonthKeChengModel model;
    /**
     * When true, loadMonthData queries the week schedule with weekStart instead of the month
     * schedule with monthStart.
     */
    public boolean weekMode = false;

    {
        // Starts as today in yyyy-MM-dd form, the form that is sent as monthStart or weekStart.
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Handed to the adapter in initView only in mode 1, so it must be set before the view is
     * created.
     */
    public BaseQuickAdapter.OnItemClickListener itemClickListener;

    public MonthCalendarAdapter.OnDayClickListener itemChildClickListener;

    /**
     * Takes effect only if it is called before onCreateView runs initView.
     */
    public void setItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }


    /**
     * For example, with Feb, Mar and Apr in previous, this and next: next shows Mar, this shows
     * Feb, and previous gets Jan and fetches it, with callback running when that fetch succeeds.
     * Nothing changes if previous has not loaded yet.
     */
    public void goPreviousMonth(RetryCallback callback) {

        if (previousFragment.model == null)
            return;
        // The current model moves forward before it is overwritten, or this month's data would be
        // lost.
        nextFragment.model = model;
        model = previousFragment.model;
        nextFragment.showMonthData();
        showMonthData();

        // model now holds the older month, so its last_month is the month before it.
        previousFragment.currentDate = model.getData().getLast_month();
        previousFragment.loadMonthData(callback);
    }

    /**
     * This mirrors goPreviousMonth: for example, Feb, Mar and Apr become Mar, Apr and May, and
     * only next fetches new data.
     */
    public void goNextMonth(RetryCallback callback) {

        if (nextFragment.model == null)
            return;
        previousFragment.model = model;
        model = nextFragment.model;
        previousFragment.showMonthData();
        showMonthData();
        nextFragment.currentDate = model.getData().getNext_month();
        nextFragment.loadMonthData(callback);
    }

    /**
     * Sends currentDate with the token stored under "apitoken" (empty if absent). The grid updates
     * only for code 200 with a non-empty dateArr. retryCallback runs after any successful
     * response, but nothing runs on failure.
     */
    public void loadMonthData(RetryCallback retryCallback) {
        RequestParams params = new RequestParams();
        if(weekMode){
            // 周课程表
            params.put("weekStart", currentDate);

            ApiClient.getWeekSchedule2(params, (String) PrefsUtils.getPref(getContext(),"apitoken",""), new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    // The cast assumes both schedule endpoints deliver a MonthKeChengModel.
                    model = (MonthKeChengModel) response;
                    if (model.getCode() == 200 && model.getData() != null && model.getData().getDateArr().size() > 0) {
                        List<MonthKeChengModel.DataBean.ZTHomeClassBiaoMonthDayModel> data = model.getData().getDateArr();
                        // For example, w = 3 adds two blanks, so the first day lands in the third
                        // column; w = 1 adds none.
                        Integer w=data.get(0).getWeek();
                        // 加天数
                        for (int k=1;k<w;k++){
                           // Inserting into the model's own list keeps the padding inside model,
                           // which lets showMonthData reuse it later.
                           data.add(0,new ZTHomeClassBiaoMonthDayModel());
                        }
                        adapter.setNewData(data);
                        adapter.notifyDataSetChanged();

                        if (loadCallback != null)
                            loadCallback.callback();
                    }
                    if (retryCallback != null) {
                        retryCallback.callback();
                    }
                }

                @Override
                public void onFailure(OkHttpException err) {

                }
            });

        }else {
            //月课程表
            params.put("monthStart", currentDate);

            ApiClient.getMonthSchedule(params, (String) PrefsUtils.getPref(getContext(),"apitoken",""), new ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    model = (MonthKeChengModel) response;
                    if (model.getCode() == 200 && model.getData() != null && model.getData().getDateArr().size() > 0) {
                        List<MonthKeChengModel.DataBean.ZTHomeClassBiaoMonthDayModel> data = model.getData().getDateArr();
                        Integer w=data.get(0).getWeek();
                        // 加天数
                        if(w==0){
                            data.add(0,new ZTHomeClassBiaoMonthDayModel());
                            data.add(0,new ZTHomeClassBiaoMonthDayModel());
                            data.add(0,new ZTHomeClassBiaoMonthDayModel());
                            data.add(0,new ZTHomeClassBiaoMonthDayModel());
                            data.add(0,new ZTHomeClassBiaoMonthDayModel());
                            data.add(0,new ZTHomeClassBiaoMonthDayModel());

                        }else{
                            for (int k=1;k<w;k++){
                                data.add(0,new ZTHomeClassBiaoMonthDayModel());
                            }
                        }

                        adapter.setNewData(data);
                        adapter.notifyDataSetChanged();

                        if (loadCallback != null)
                            loadCallback.callback();

                        // Only a mode 1 fragment fetches its neighbours, and the week branch above
                        // never does.
                        if (mode == 1) {
                            loadAdjacentMonths();
                        }
                    }
                    if (retryCallback != null) {
                        retryCallback.callback();
                    }
                }

                @Override
                public void onFailure(OkHttpException err) {

                }
            });
        }


    }


    /**
     * Needs a loaded model for next_month and last_month. The two requests run independently and
     * may finish in either order.
     */
    public final void loadAdjacentMonths() {
        nextFragment.currentDate = model.getData().getNext_month();
        previousFragment.currentDate = model.getData().getLast_month();

        nextFragment.loadMonthData(null);
        previousFragment.loadMonthData(null);
    }

    /**
     * Redisplays model without refetching or padding, because the padding was already inserted at
     * load time. model must not be null, and loadCallback runs even when the check fails.
     */
    public void showMonthData() {
        if (model.getCode() == 200 && model.getData() != null && model.getData().getDateArr().size() > 0) {
            List<MonthKeChengModel.DataBean.ZTHomeClassBiaoMonthDayModel> data = model.getData().getDateArr();
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        }

        if (loadCallback != null)
            loadCallback.callback();
    }

    /**
     * Runs after data reaches the adapter, from both loading and redisplay.
     */
    public DismissCallback loadCallback;

    /**
     * Uses seven columns, one per weekday. It runs on every onCreateView, so each call replaces
     * the previous adapter.
     */
    public final void initView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);

        item_kecheng_lv.setLayoutManager(layoutManager);

        // The grid starts empty, and rows arrive only through setNewData.
        adapter = new MonthCalendarAdapter(new ArrayList<ZTHomeClassBiaoMonthDayModel>(),getActivity());
        if (itemChildClickListener != null)
            adapter.setOnDayClickListener(itemChildClickListener);

        item_kecheng_lv.setAdapter(adapter);
        // Fragments in any other mode stay empty until a neighbour's loadAdjacentMonths or
        // navigation fills them.
        if (mode == 1) {
            adapter.setOnItemClickListener(itemClickListener);
            // 开始加载月份数据
            loadMonthData(null);
        }

    }

    /**
     * The mode goes into the arguments under "param1", where onCreateView reads it back.
     */
    public static KechengMonthFragment newInstance(int mode){
        KechengMonthFragment fragment = new KechengMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param1", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 初始化视图
        if (rootView == null) {
            // The view is inflated and bound only once, and later calls reuse it without binding
            // again.
            LayoutInflater layoutFactory = LayoutInflater.from(getContext());
            rootView = layoutFactory.inflate(R.layout.kechengmonth_fragment, null);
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
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Logs the root view's description and does nothing else.
        LogUtils.log("onClickview", rootView.toString());
    }
}

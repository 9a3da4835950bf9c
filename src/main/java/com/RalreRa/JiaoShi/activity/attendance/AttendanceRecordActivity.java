/*
 * Shows one tab per class returned by the class-list request, each tab holding an
 * attendance-record list fragment that receives that class's id. When the request fails or returns
 * no classes, it shows an empty view with a message instead. initData sets the title, shows a
 * one-time guide, creates the fragment list and starts the request, then attaches a page listener
 * that enlarges the selected tab's title. The titles array is assigned only inside the success
 * callback, and the page listener reads it.
 */
package com.RalreRa.JiaoShi.activity.attendance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.fragment.attendance.AttendanceRecordListFragment;
import com.RalreRa.JiaoShi.model.ClassListNameModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.flyco.tablayout.SlidingTabLayout;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.helper.PrefsUtils;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;

/**
 * 考勤记录列表
 */
public class AttendanceRecordActivity extends BasicActivity {
    @BindView(R.id.slidingTabLayout)
    public SlidingTabLayout slidingTabLayout;

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;

    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    /**
     * Filled in class-list order by onSuccess, so entry i pairs with titles[i] and with tab i.
     */
    public ArrayList<Fragment> fragments;

    /**
     * Class names for the tabs, sized to the class count; stays null until a non-empty class list
     * arrives.
     */
    public String[] titles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance_record;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData() {
        setupBackButton();
        setTitleText("考勤记录");

        showGuide();

        // Created before the request starts so the callback can append fragments to it.
        fragments = new ArrayList<>();
        loadClasses();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sets the selected tab's title to 16 and every other tab's title to 14; e.g.,
                // with three classes, selecting position 1 gives tab 1 size 16 and tabs 0 and 2
                // size 14.
                for (int i = 0; i < titles.length; i++) {
                    if (i == position) {
                        slidingTabLayout.getTitleView(position).setTextSize(16);
                    } else {
                        slidingTabLayout.getTitleView(i).setTextSize(14);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void loadClasses() {
        RequestParams requestParams = new RequestParams();
        // The token comes from stored preferences, with an empty string as the default when none
        // is saved.
        String apitoken = (String) PrefsUtils.getPref(this, "apitoken", "");
        ApiClient.getClassListName(requestParams, apitoken, new ApiCallback() {

            // On failure the empty view is shown with a load-failure message.
            @Override
            public void onFailure(OkHttpException e) {
                mViewPager.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
                tv_empty.setText("加载失败，请稍后重试");
            }

            @Override
            public void onSuccess(Object responseObj) {
                // 获取到班级数据 动态创建fragment
                ClassListNameModel classListNameModel = (ClassListNameModel) responseObj;
                // Null data and an empty class list lead to the same "no records" empty state;
                // only a non-empty list builds tabs.
                if (classListNameModel.getData() != null) {
                    if (classListNameModel.getData().getCoursePlanClass().size() == 0) {
                        mViewPager.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText("暂无考勤记录哦~");
                    } else {
                        //动态创建fragment
                        titles = new String[classListNameModel.getData().getCoursePlanClass().size()];

                        for (int i = 0; i < classListNameModel.getData().getCoursePlanClass().size(); i++) {
                            Bundle bundle = new Bundle();
                            // Each fragment learns which class it shows only through its
                            // "class_id" argument.
                            bundle.putString("class_id", classListNameModel.getData().getCoursePlanClass().get(i).getClass_id());
                            Fragment fragment = new AttendanceRecordListFragment();
                            fragment.setArguments(bundle);
                            fragments.add(i, fragment);
                            titles[i] = classListNameModel.getData().getCoursePlanClass().get(i).getClass_name();
                        }
                        // Binds titles and fragments to the pager in one call, so both are
                        // complete and of equal length by this point.
                        slidingTabLayout.setViewPager(mViewPager, titles, AttendanceRecordActivity.this, fragments);
                        // Tab 0 is shown first and no page-selected callback has run for it, so
                        // its larger size is set here by hand.
                        if (slidingTabLayout.getTitleView(0) != null) {
                            slidingTabLayout.getTitleView(0).setTextSize(16);
                        }

                    }
                } else {
                    mViewPager.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                    tv_empty.setText("暂无考勤记录哦~");
                }

            }
        });
    }

    public void showGuide() {
        // Under the "guide1" label with a show count of 1 and alwaysShow off, the guide page
        // appears once; setEverywhereCancelable(false) keeps taps outside the btn_iknow view from
        // closing it.
        NewbieGuide.with(this).setLabel("guide1").setShowCounts(1).alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.guide_attendancerecordactivity, R.id.btn_iknow)
                ).show();
    }
}

/*
 * Shows the teacher's past classroom comments, one tab per class. initData starts the class-list
 * request and adds a page listener. When the response arrives, loadClassList either shows the
 * empty notice or builds one CommentsListFrament per class. Each fragment gets its class_id, and
 * the fragments and titles are handed to the SlidingTabLayout. The selected tab title is drawn at
 * size 16 and the others at 14, for tab 0 after setup and again on every page change.
 */
package com.RalreRa.JiaoShi.activity.comments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.fragment.comments.CommentsListFrament;
import com.RalreRa.JiaoShi.model.ClassListNameModel;
import com.RalreRa.JiaoShi.net.OkHttpException;
import com.flyco.tablayout.SlidingTabLayout;

import app.net.ApiClient;
import app.net.RequestParams;
import app.net.ApiCallback;
import app.ui.helper.PrefsUtils;

import java.util.ArrayList;

public class ClassroomCommentsListActivity extends BasicActivity {
    @BindView(R.id.tv_empty)
    public TextView tv_empty;
    /**
     * Set only by a successful class-list response; onPageSelected reads it for the tab count.
     */
    public ClassListNameModel classListModel;
    @BindView(R.id.stl_commentlist)
    public SlidingTabLayout stl_commentlist;
    @BindView(R.id.vp_commentlist)
    public ViewPager vp_commentlist;
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    /**
     * Class names, one per tab, in the same order as fragments.
     */
    public String[] titles;
    public ArrayList<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_comments_list;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData() {

        setupBackButton();
        setTitleText("课堂点评记录");
        // Must exist before loadClassList fills it by index.
        fragments = new ArrayList();

        loadClassList();


        // The pager has pages only after the list loads, so this listener fires only once
        // classListModel is set.
        vp_commentlist.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resizes every title. With three tabs and position 1 selected, tab 1 becomes 16
                // and tabs 0 and 2 become 14.
                for (int i = 0; i < classListModel.getData().getCoursePlanClass().size(); i++) {

                    if (i == position) {
                        stl_commentlist.getTitleView(position).setTextSize(16);
                    } else {
                        stl_commentlist.getTitleView(i).setTextSize(14);
                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 班级列表
     */
    public void loadClassList() {

        RequestParams params = new RequestParams();//请求参数

        String appToken = (String) PrefsUtils.getPref(this, "apitoken", "");//sp中获取token

        ApiClient.getCommentClassList(params, appToken, new ApiCallback() {
            // On failure the pager stays visible with no tabs and no empty notice.
            @Override
            public void onFailure(OkHttpException exception) {
            }

            @Override
            public void onSuccess(Object object) {

                classListModel = (ClassListNameModel) object;


                // Null data and an empty class list both lead to the same empty notice.
                if (classListModel.getData() != null) {

                    if (classListModel.getData().getCoursePlanClass().size() == 0) {
                        vp_commentlist.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText("暂无点评记录");

                    } else {
                        titles = new String[classListModel.getData().getCoursePlanClass().size()];

                        for (int i = 0; i < classListModel.getData().getCoursePlanClass().size(); i++) {
                            Bundle bundle = new Bundle();

                            bundle.putString("class_id", classListModel.getData().getCoursePlanClass().get(i).getClass_id());
                            Fragment f = new CommentsListFrament();
                            f.setArguments(bundle);

                            // Fragment i and title i come from the same class entry, which keeps
                            // tab labels aligned with their pages.
                            fragments.add(i, f);
                            titles[i] = classListModel.getData().getCoursePlanClass().get(i).getClass_name();

                        }

                        // The tab layout builds the pager's pages from these fragments using this
                        // activity.
                        stl_commentlist.setViewPager(vp_commentlist, titles, ClassroomCommentsListActivity.this, fragments);

                        // Checked for null before the first title is enlarged.
                        if (stl_commentlist.getTitleView(0) != null) {
                            stl_commentlist.getTitleView(0).setTextSize(16);
                        }


                    }

                } else {
                    vp_commentlist.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                    tv_empty.setText("暂无点评记录");
                }

            }


        });
    }


}

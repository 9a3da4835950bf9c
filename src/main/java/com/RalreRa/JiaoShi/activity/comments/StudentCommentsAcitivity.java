/*
 * Collects one student's classroom review: remarks plus positive and needs-improvement labels,
 * chosen on two tabbed pages. initData registers with EventBus and reads the "ClassRoom" bundle.
 * Type 0 fills the screen from a passed student model; any other type shows a stock picture and a
 * name. Label-selection events replace the matching label list on the main thread. The OK button
 * builds a new CarProductModel, posts it on EventBus and finishes. It does this only when at least
 * one label is chosen, and onDestroy unregisters from the bus.
 */
package com.RalreRa.JiaoShi.activity.comments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;
import com.RalreRa.JiaoShi.fragment.comments.ImprovementFragment;
import com.RalreRa.JiaoShi.fragment.comments.PositiveFragment;
import com.RalreRa.JiaoShi.model.CarProductModel;
import com.RalreRa.JiaoShi.model.ImprovementSelectModel;
import com.RalreRa.JiaoShi.model.PositiveModel;
import com.flyco.tablayout.SlidingTabLayout;

import app.core.common.helper.BitmapUtils;
import app.ui.helper.CustomToast;
import app.ui.helper.GlideHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 课堂评论确定
 */

public class StudentCommentsAcitivity extends BasicActivity {
    @BindView(R.id.iv_student)
    public ImageView iv_student;
    @BindView(R.id.btn_ok)
    public Button btn_ok;
    @BindView(R.id.tv_student)
    public TextView tv_student;
    @BindView(R.id.edit_remarks)
    public EditText edit_remarks;

    public ViewPager viewPager;
    public ArrayList<Fragment> fragments;
    public SlidingTabLayout tabLayout;

    public CarProductModel studentModel;

    /**
     * Read from the bundle and defaults to 0. Both fragments receive it, and it decides whether
     * the submitted model copies identity data from studentModel.
     */
    public int type;
    public List<CarProductModel.PositiveLabel> positiveLabels = new ArrayList<>();
    public List<CarProductModel.Improvement> improvements = new ArrayList<>();
    public String stuName;


    @Override
    public int getLayoutId() {
        return R.layout.activity_student_comments;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData() {
        setupBackButton();
        setTitleText("课堂点评");
        // Registering before the fragments exist means label events posted once they are running
        // reach the handlers below.
        EventBus.getDefault().register(this);
        // The screen's arguments sit in a nested bundle under "ClassRoom", not directly in the
        // intent extras.
        Bundle bundle = getIntent().getExtras().getBundle("ClassRoom");

        if (bundle != null) {
            type = bundle.getInt("type", 0);
            stuName = bundle.getString("stu_name");
            studentModel = (CarProductModel) bundle.getSerializable("StudentModel");
            // Prefill only happens for type 0 with a model present; null remarks or label lists
            // keep the empty defaults.
            if (type == 0){
                if (studentModel != null) {
                    if (studentModel.getRemarks() != null) {
                        edit_remarks.setText(studentModel.getRemarks() + "");
                    }
                    if (studentModel.getPositiveLabels() != null) {
                        positiveLabels = studentModel.getPositiveLabels();
                    }
                    if (studentModel.getImprovementList() != null) {
                        improvements = studentModel.getImprovementList();
                    }
                    tv_student.setText(studentModel.getUser_name());
                    GlideHelper.loadImage(this, studentModel.getDrawable(), iv_student);
                }
            }else {
                Bitmap bm = BitmapUtils.fromResource(StudentCommentsAcitivity.this, R.mipmap.pic_training);
                tv_student.setText(stuName);
                GlideHelper.loadBitmap(this, bm, iv_student);
            }
        }

        // These two views are looked up by hand because they have no @BindView fields.
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        fragments = new ArrayList<>();
        Fragment positiveFragment = new PositiveFragment();
        Bundle bundlePositiveFragment = new Bundle();
        bundlePositiveFragment.putInt("type", type);
        // Each page gets the same type and student model, which may be null when the bundle
        // carried none.
        bundlePositiveFragment.putSerializable("carProductModel", studentModel);
        positiveFragment.setArguments(bundlePositiveFragment);

        Fragment improvementFragment = new ImprovementFragment();
        Bundle bundleImprovementFragment = new Bundle();
        bundleImprovementFragment.putInt("type", type);
        bundleImprovementFragment.putSerializable("carProductModel", studentModel);
        improvementFragment.setArguments(bundleImprovementFragment);
        fragments.add(positiveFragment);
        fragments.add(improvementFragment);
        String[] strings = new String[]{"积极向上", "有待改进"};
        // Titles pair with fragments by index: the first title labels PositiveFragment and the
        // second labels ImprovementFragment.
        tabLayout.setViewPager(viewPager, strings, this, fragments);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only unregisters when registration took effect, so destroying the activity does not
        // depend on initData having run.
        if (EventBus.getDefault().isRegistered(this)) {    //检测此Activity是否已订阅
            EventBus.getDefault().unregister(this);      //解除订阅
        }
    }

    @OnClick(R.id.btn_ok)
    public void onVeiwClicked(View view){
        switch (view.getId()){
            case R.id.btn_ok:
                // A fresh model is built on each click. Type 0 copies uid, position, drawable and
                // name from studentModel when studentModel is set. Other types carry
                // only remarks and labels.
                CarProductModel model = new CarProductModel();
                if(type == 0){
                    model.setType(0);
                    if (studentModel != null) {
                        model.setUid(studentModel.getUid());
                        model.setPostion(studentModel.getPostion());
                        model.setDrawable(studentModel.getDrawable());
                        model.setUser_name(studentModel.getUser_name());
                    }
                    // Num is the total label count; for example, 2 positive and 1 improvement
                    // label give 3.
                    model.setNum(positiveLabels.size() + improvements.size());
                    model.setRemarks(edit_remarks.getText().toString());
                    model.setPositiveLabels(positiveLabels);
                    model.setImprovementList(improvements);
                }else {
                    model.setType(1);
                    model.setRemarks(edit_remarks.getText().toString());
                    model.setNum(positiveLabels.size() + improvements.size());
                    model.setPositiveLabels(positiveLabels);
                    model.setImprovementList(improvements);

                }

                // The model is already built when this runs, but it is posted only when at least
                // one list is non-empty. Otherwise a toast asks for a label and the screen stays
                // open.
                if(positiveLabels.size() <= 0 && improvements.size() <= 0){
                    CustomToast.show("您至少选择一个点评标签");
                }else {
                    EventBus.getDefault().post(model);
                    finish();
                }

                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventPositive(PositiveModel model) {
        // Each event carries the full current selection, so the list is cleared and rebuilt rather
        // than appended to. Three entries give three labels, each holding its entry's
        // getImprovement value as label_id.
        if (positiveLabels.size() > 0) {
            positiveLabels.clear();
        }
        for (int i = 0; i < model.getListList().size(); i++) {
            CarProductModel.PositiveLabel positiveLabel = new CarProductModel.PositiveLabel();
            positiveLabel.setLabel_id(model.getListList().get(i).getImprovement());
            positiveLabels.add(positiveLabel);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventImprovement(ImprovementSelectModel model){
        // Same replace-all rule as EventPositive, applied to the improvement list; an event with
        // an empty list leaves no improvement labels.
        if (improvements.size() > 0) {
            improvements.clear();
        }
        for (int i = 0; i < model.getListList().size(); i++) {
            CarProductModel.Improvement improvement = new CarProductModel.Improvement();
            improvement.setLabel_id(model.getListList().get(i).getImprovement());
            improvements.add(improvement);
        }
    }



}

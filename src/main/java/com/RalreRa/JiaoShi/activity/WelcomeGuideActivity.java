/*
 * Shows a three-page first-run guide behind a consent dialog for the user agreement and the
 * privacy policy. onCreate starts an asynchronous fetch of the two policy URLs, then checkPolicy
 * either shows the dialog or, when "policy" is already stored, goes straight to initData. Agreeing
 * initializes the SDKs, stores "policy" and builds the pager. initPager inflates the pages and
 * wires the last page's enter button and the dot indicators; page changes and dot clicks keep the
 * pager, currentPage and the enabled dot in step. Tapping enter stores "welcome" as false and
 * returns to WelcomeActivity.
 */
package com.RalreRa.JiaoShi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.RalreRa.JiaoShi.Application;
import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.login.AgreementPolicyActivity;
import com.RalreRa.JiaoShi.adapter.MyGuideViewPagerAdapter;
import com.RalreRa.JiaoShi.model.BasicModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import app.config.AppConfig;
import app.net.ApiClient;
import app.net.RequestParams;
import app.net.ApiCallback;
import app.ui.helper.PrefsUtils;
import app.ui.ColorClickableSpan;
import app.ui.LinkMessageDialog;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends BasicActivity implements
        View.OnClickListener {

    /**
     * Sets the page order and count; the dot array, the enter button on the last page and the
     * bounds checks all follow this length of three, while onPageScrolled uses its last index 2
     * directly.
     */
    public static final int[] guidePageLayouts = new int[]
            {   R.layout.guide_view_one,
                R.layout.guide_view_two,
                R.layout.guide_view_three
            };

    /**
     * Set only by loadAgreementInfo's success callback; stays null if the request fails or if a
     * link is tapped before the reply arrives.
     */
    public String agreementUrl;
    public String protocolUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Sent before the consent check so the URLs have time to arrive before a link in the
        // dialog is tapped.
        loadAgreementInfo();

       checkPolicy();
    }

    // 协议处理
    public final void checkPolicy(){
        // 首次或首次安装
        boolean isPolicy = (boolean) PrefsUtils.getPref(this,"policy", false);
        // "policy" defaults to false and a refusal stores nothing, so the dialog appears on first
        // run and again after any earlier refusal.
        if(!isPolicy){
            String title = "服务协议与隐私政策";
            String messageText = "";
            String leftBtn = "同意";
            String rightBtn = "不同意";

            // The message passed here is empty; the body with its clickable ranges is supplied by
            // setLinkMessage.
            LinkMessageDialog dialog = new LinkMessageDialog(this,title,messageText,leftBtn,rightBtn,true);
            dialog.setLinkMessage(createSpannableMessage());
            dialog.setListener(( isAgree) -> {
                // SDKs are initialized only after agreement. The flag is stored before initData
                // because initData's guard reads it; in the reverse order the pager would never be
                // built.
                if (isAgree) {
                    // 初始化sdk
                   Application.getInstance().initSdks();
                    PrefsUtils.putPref(this,"policy",true);
                    initData();
                } else {
                    // Declining closes the guide without storing anything, and onDestroy then also
                    // leaves "welcome" untouched, so the next launch shows the guide and the
                    // dialog again.
                    finish();
                }
            });
        }else{
            initData();
        }
    }

    @Override
    public void initData() {
        // BasicActivity.onCreate also calls this: the pager is built once, and only after consent.
        if (viewPager == null && (boolean) PrefsUtils.getPref(this,"policy", false)) initPager();
    }


    @Override
    public boolean isImmersive() {
        return true;
    }

    // 显示ui
    public void initPager() {
        // Each layout is inflated with no parent. Only the last page's enter button gets a
        // listener, tagged "enter" so that onClick can tell it apart from the dots.
        pageViews = new ArrayList<>();
        for (int i = 0; i < guidePageLayouts.length; i++) {
            View page = LayoutInflater.from(this).inflate(guidePageLayouts[i],null);
            if(i == guidePageLayouts.length-1){
                enterButton = (Button) page.findViewById(R.id.infoEnterBtnID);
                enterButton.setTag("enter");
                enterButton.setOnClickListener(this);
            }
            pageViews.add(page);
        }

        viewPager = (ViewPager) findViewById(R.id.stepViewPagerID);
        adapter = new MyGuideViewPagerAdapter(pageViews );
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // 初始化底部游标
        initDots();
    }

    /*
     * 数据加载
     * */
    public void loadAgreementInfo() {
        // On success, both URLs are stored and the teacherrole value is put into
        // AppConfig.authToken; a failure is ignored and leaves the fields unchanged.
        ApiClient.getBasicInfo(new RequestParams(), new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                BasicModel basicModel = (BasicModel) o;
                agreementUrl = basicModel.getData().getAgreement();
                protocolUrl  = basicModel.getData().getProtocol();
                AppConfig.authToken = basicModel.getData().getTeacherrole();
            }

            @Override
            public void onFailure(OkHttpException outTime) {
            }
        });
    }

    // 显示协议文本
    public final SpannableString createSpannableMessage(){
        View.OnClickListener userAgreementListener = this::onUserAgreementClick;
        View.OnClickListener privacyPolicyListener = this::onPrivacyPolicyClick;

        String messages = "请你务必审慎阅读、充分理解\"用户协议\"和\"隐私政策\"各条款，我们需要收集你的设备信息、操作日志等个人信息。\n" +
                "你可阅读《用户协议》和《隐私政策》了解详细信息。\n" +
                "点击同意即表示您已充分阅读并接受以上协议的内容。阅读过程中，若对相关协议或其中条款有任何疑问，可咨询我们的平台客服。我们将严格按照协议内容执行，尽力为您提供更好的服务。";;
        // These are character offsets into messages, with the end excluded because of
        // SPAN_EXCLUSIVE_EXCLUSIVE. Each range covers six characters, e.g. 58 up to but not
        // including 64, so the offsets have to move whenever the text is edited.
        int startIndex = 58; // "用户协议" 的开始索引
        int endIndex = 64;   // "用户协议" 的结束索引

        int startIndexPrivacy = 65; // "隐私政策" 的开始索引
        int endIndexPrivacy = 71;   // "隐私政策" 的结束索引

        SpannableString spannableString = new SpannableString(messages);
        // Each span carries its own listener, so a tap on either range opens the matching detail
        // screen through openUserAgreement or openPrivacyPolicy.
        spannableString.setSpan(new ColorClickableSpan(userAgreementListener),startIndex,endIndex , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ColorClickableSpan(privacyPolicyListener),startIndexPrivacy,endIndexPrivacy , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return  spannableString;
    }

    // 显示用户协议
    private void  onUserAgreementClick( View v){
        openUserAgreement();
    }

    // 显示隐私协议
    private void  onPrivacyPolicyClick( View v){
        openPrivacyPolicy();
    }
    // ========================== guide schme ===========================

    public List<View> pageViews;
    /**
     * Holds one indicator per page, taken from dotsLayout's children; only the dot at currentPage
     * is enabled.
     */
    public ImageView[] dots;
    /* current index of guide page */
    public int currentPage;

    public LinearLayout dotsLayout;
    public Button enterButton;

    public ViewPager viewPager;
    public MyGuideViewPagerAdapter adapter;


    /* 初始化底部导航的点 */
    public final void initDots() {
        // dotsLayout needs at least three ImageView children in page order; a missing child makes
        // getChildAt return null, and setEnabled then throws.
        dotsLayout = (LinearLayout) findViewById(R.id.dotsLineLayoutId);
        dots = new ImageView[guidePageLayouts.length];
        for (int i = 0; i < guidePageLayouts.length; i++) {
            /* 得到导航点列表中的每一个对象 */
            dots[i] = (ImageView) dotsLayout.getChildAt(i);
            dots[i].setEnabled(false);
            dots[i].setOnClickListener(this);
            // The Integer tag is the page index that onClick jumps to.
            dots[i].setTag(i);
        }

        // Starts on page 0 with only its dot enabled.
        currentPage = 0;
        dots[currentPage].setEnabled(true);
    }


    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            /* not used */
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // 最后一页隐藏导航点
            if(position == 2){
                // Position 2 is the last of the three pages, so the dots hide while it is shown
                // and come back when scrolling away.
                dotsLayout.setVisibility(View.GONE);
            }else{
                dotsLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageSelected(int pos) {
            // onClick also calls updateDots after goToPage; the second call for the same pos
            // returns early because currentPage already matches.
            updateDots(pos);
        }
    }

    /*打开协议详情*/
    public final void openUserAgreement(){
        Intent intent = new Intent(this, AgreementPolicyActivity.class);
        // The two detail screens are told apart by 0 here and 1 in openPrivacyPolicy; the url
        // extra may still be null.
        intent.putExtra("agreement",0);
        intent.putExtra("url",agreementUrl);
        startActivity(intent);
    }

    public final void openPrivacyPolicy(){
        Intent intent = new Intent(this, AgreementPolicyActivity.class);
        intent.putExtra("agreement",1);
        intent.putExtra("url",protocolUrl);
        startActivity(intent);
    }


    /**
     * 页面跳转
     */
    public final void goToPage(int pos) {
        if (pos < 0 || pos > guidePageLayouts.length) {
            return;
        }
        viewPager.setCurrentItem(pos);
    }


    /**
     * 更新底部导航红点
     */
    public final void updateDots(int pos) {
        if (pos < 0 || pos > guidePageLayouts.length || currentPage == pos) {
            return;
        }
        // Enables the new dot before disabling the old one; e.g. going from 0 to 2 turns dot 2 on
        // and dot 0 off, and currentPage becomes 2.
        dots[pos].setEnabled(true);
        dots[currentPage].setEnabled(false);
        currentPage = pos;
    }


    @Override
    public void onClick(View v) {
        // Only the enter button has a String tag. Dot tags are Integers, so equals is false for
        // them and they take the else branch.
        if (v.getTag().equals("enter")) {
           finishGuide();
        }else{
            int index = (Integer) (v.getTag());
            goToPage(index);
            updateDots(index);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 结束引导的逻辑 (a declined consent keeps the guide for the next start)
        if ((boolean) PrefsUtils.getPref(this,"policy", false)) PrefsUtils.putPref(this,"welcome",false);
        finish();
    }

    public final void finishGuide(){
        // Goes back through WelcomeActivity, which picks login or main from "islogin" once
        // "welcome" reads false.
        Intent intent = new Intent(this,WelcomeActivity.class);
        startActivity(intent);
        // 结束引导的逻辑
        PrefsUtils.putPref(this,"welcome",false);
        finish();
    }
}

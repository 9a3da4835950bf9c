/*
 * Hosts a four-tab screen whose fragments share one container, R.id.container, and tracks
 * new-message state. initData attaches badges to the first two tabs, starts a version check, and
 * re-links fragments the FragmentManager already holds. It then registers the push ID with the
 * server and picks the starting tab from intent extras. switchTab hides every known fragment, adds
 * the chosen one the first time it is needed, shows it and restyles the tab bar. onResume
 * re-queries the message marker, EventBus events set badge counts, and two back presses within two
 * seconds finish every activity.
 */
package com.RalreRa.JiaoShi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.fragment.HomeFragment;
import com.RalreRa.JiaoShi.fragment.MessageCenterFragment;
import com.RalreRa.JiaoShi.fragment.NewClassSchedulFragment;
import com.RalreRa.JiaoShi.fragment.PersonalCenterFragment;
import com.RalreRa.JiaoShi.model.MessageCountModel;
import com.RalreRa.JiaoShi.model.UpdateMessageTabNumber;
import com.RalreRa.JiaoShi.model.VersionModel;
import com.RalreRa.JiaoShi.net.OkHttpException;

import app.net.ApiClient;
import app.net.RequestParams;
import app.net.ApiCallback;
import app.ui.helper.ActivityCollector;
import app.ui.helper.AppInfoUtils;
import app.ui.helper.PrefsUtils;
import app.ui.helper.MarketUtil;
import app.ui.helper.CustomToast;
import app.ui.OptionalCancelDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends BasicActivity {
    /**
     * Marker shown only when the server reports more than zero messages; it is also hidden when
     * tab 0 or tab 2 is tapped, or when the screen opens from a push.
     */
    @BindView(R.id.rl_messagetag)
    public RelativeLayout rl_messagetag;
    @BindView(R.id.img1)
    public ImageView img1;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.lin1)
    public RelativeLayout lin1;
    @BindView(R.id.img2)
    public ImageView img2;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.lin2)
    public RelativeLayout lin2;
    @BindView(R.id.img3)
    public ImageView img3;
    @BindView(R.id.tv3)
    public TextView tv3;
    @BindView(R.id.lin3)
    public RelativeLayout lin3;
    @BindView(R.id.img4)
    public ImageView img4;
    @BindView(R.id.tv4)
    public TextView tv4;
    @BindView(R.id.lin4)
    public RelativeLayout lin4;
    /**
     * Assigned in initData; switchTab and hideFragments need it set first, since they start every
     * transaction from it.
     */
    public FragmentManager fragmentManager;
    /**
     * Each fragment field stays null until its tab is first shown or until initData finds an
     * existing instance; hideFragments skips null fields.
     */
    public HomeFragment homeFragment;
    public NewClassSchedulFragment newClassSchedulFragment;
    public MessageCenterFragment messageCenterFragment;
    public PersonalCenterFragment personalCenterFragment;
    public String intentAction;
    /**
     * Intent extra "JPushAction"; it is consulted only when "SelectIndex" is not positive and
     * "intentAction" is absent.
     */
    public String jpushAction;
    public String registrationId;
    /**
     * Receives event counts of type 1; lin2Badge receives events of every other type.
     */
    public QBadgeView lin1Badge;
    public QBadgeView lin2Badge;
    /**
     * Starts at 0, so the first back press always shows the toast: the current time minus 0 is far
     * above 2000 ms.
     */
    public long lastBackPressTime = 0L;

    @Override
    public void initData() {
        // Logs true when a non-empty "apitoken" preference is stored, false when it is missing or
        // empty.
        Log.d("Token", String.valueOf(!"".equals(PrefsUtils.getPref(MainActivity.this, "apitoken", ""))));
        //设置角标
        lin1Badge = new QBadgeView(this);
        lin1Badge.bindTarget(lin1);
        // Offsets the badge 25 units horizontally and 0 vertically from its default spot on the
        // tab.
        lin1Badge.setGravityOffset(25, 0, false);

        //设置角标
        lin2Badge = new QBadgeView(this);
        lin2Badge.bindTarget(lin2);
        lin2Badge.setGravityOffset(25, 0, false);

        //检测版本升级
        checkVersion();

        //获取推送Intent
        jpushAction = getIntent().getStringExtra("JPushAction");
        //获取FragmentManager
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager can still hold the earlier
        // fragments; re-linking them here keeps switchTab from adding a second copy to the
        // container.
        if (fragmentManager.getFragments() != null) {
            for (Fragment f : fragmentManager.getFragments()) {
                if (f instanceof HomeFragment) homeFragment = (HomeFragment) f;
                else if (f instanceof MessageCenterFragment) messageCenterFragment = (MessageCenterFragment) f;
                else if (f instanceof NewClassSchedulFragment) newClassSchedulFragment = (NewClassSchedulFragment) f;
                else if (f instanceof PersonalCenterFragment) personalCenterFragment = (PersonalCenterFragment) f;
            }
        }
        //获取推送token
        registrationId = JPushInterface.getRegistrationID(getApplicationContext());
        //获取推送intent
        intentAction = getIntent().getStringExtra("intentAction");
        //判断token存在时
        if (registrationId != null)
            registerPush(registrationId);

        // Start tab: a positive "SelectIndex" wins, so 3 opens tab 3 whatever the push extras say.
        // Otherwise intentAction "JPush" opens tab 1, and any other non-null intentAction opens
        // tab 0. With intentAction absent, a jpushAction of "JPushAction" opens tab 1 and anything
        // else opens tab 0.
        final int index = getIntent().getIntExtra("SelectIndex", 0);
        if (index > 0) {
            switchTab(index);
        } else {
            if (intentAction != null) {
                if (!intentAction.equals("JPush")) {
                    switchTab(0);
                } else {
                    // Hides the marker because the screen is opening straight onto the message
                    // tab.
                    rl_messagetag.setVisibility(View.GONE);
                    switchTab(1);
                }
            } else {
                if (jpushAction == null) {
                    switchTab(0);
                } else {
                    if (jpushAction.equals("JPushAction")) {
                        rl_messagetag.setVisibility(View.GONE);
                        switchTab(1);
                    } else {
                        switchTab(0);
                    }
                }
            }
        }
    }

    /**
     * 检测新版本
     */
    public void checkVersion() {
        // The sign passed to getVersionInfo is built from the device ID together with this app
        // data.
        String appData = AppInfoUtils.getAppData();
        String deviceID = AppInfoUtils.getDeviceId();
        ApiClient.getVersionInfo(new RequestParams(), deviceID, AppInfoUtils.buildSign(deviceID, appData), appData, new ApiCallback() {
            @Override
            public void onFailure(OkHttpException e) {
            }

            @Override
            public void onSuccess(Object o) {
                VersionModel versionModel = (VersionModel) o;
                // Only a comparison result of exactly 1, for the server's Android version against
                // the installed version name, leads to a dialog.
                if (AppInfoUtils.compareVersion(versionModel.getData().getVersion_info().getVersion_android(), AppInfoUtils.getVersionName(MainActivity.this)) == 1) {
                    // If the server's constraint value exceeds the installed version code (for
                    // example 12 against 10), the dialog gets an empty cancel label and false.
                    // Otherwise it gets a cancel label and true.
                    if (versionModel.getData().getVersion_info().getVersion_android_constraint() > AppInfoUtils.getVersionCode(MainActivity.this)) {
                        OptionalCancelDialog dialog = new OptionalCancelDialog(MainActivity.this, "版本更新", versionModel.getData().getVersion_info().getAndroid_msg(), "前往更新", "", false);
                        dialog.setListener(new OptionalCancelDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Confirming opens the app market for this app; nothing else is
                                // done here.
                                MarketUtil.openMarket(MainActivity.this);
                            }
                        });
                    } else {
                        OptionalCancelDialog dialog = new OptionalCancelDialog(MainActivity.this, "版本更新", versionModel.getData().getVersion_info().getAndroid_msg(), "前往更新", "取消", true);
                        dialog.setListener(new OptionalCancelDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                MarketUtil.openMarket(MainActivity.this);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 刷新消息小红点标记
     */
    public void refreshMessageTag() {
        // Uses the stored "apitoken", or an empty string when none is saved. Because onResume
        // calls this, the marker is re-queried each time the activity resumes.
        ApiClient.getMessageCount(new RequestParams(), (String) PrefsUtils.getPref(MainActivity.this, "apitoken", ""), new ApiCallback() {
            @Override
            public void onFailure(OkHttpException e) {

            }

            @Override
            public void onSuccess(Object o) {
                MessageCountModel model = (MessageCountModel) o;
                // A count of 0 or less hides the marker; a failed request leaves it as it was.
                if (model.getData().getMessageCount() > 0) {
                    rl_messagetag.setVisibility(View.VISIBLE);
                } else {
                    rl_messagetag.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 注册Token
     */
    public void registerPush(String token) {
        RequestParams params = new RequestParams();
        // The push registration ID is sent as "register_id" together with the stored api token;
        // success and failure are both ignored.
        params.put("register_id", token);
        ApiClient.bindRegistrationId(params, (String) PrefsUtils.getPref(MainActivity.this, "apitoken", ""), new ApiCallback() {
            @Override
            public void onFailure(OkHttpException e) {

            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    /**
     * OnClick
     */
    @OnClick({R.id.lin1, R.id.lin2, R.id.lin3, R.id.lin4})
    public void onVeiwClicked(View view) {
        // Tabs 0 and 2 also hide the message marker; tabs 1 and 3 leave it as it is.
        switch (view.getId()) {
            case R.id.lin1:
                rl_messagetag.setVisibility(View.GONE);
                switchTab(0);
                break;
            case R.id.lin2:
                switchTab(1);
                break;
            case R.id.lin3:
                rl_messagetag.setVisibility(View.GONE);
                switchTab(2);
                break;
            case R.id.lin4:
                switchTab(3);
                break;
        }
    }

    /**
     * 设置TabStyle
     */
    public final void updateTabStyle(final int index) {
        // Every call first resets tv1 to visible and img1 to the regular size, because case 0
        // enlarges img1 to margin_75 and hides tv1; without this reset, another tab would keep
        // that enlarged look.
        tv1.setVisibility(View.VISIBLE);
        int size = (int) (getResources().getDimension(R.dimen.hometablogowidth));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.width = size;
        layoutParams.height = size;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = (int) (getResources().getDimension(R.dimen.margin_8));
        img1.setLayoutParams(layoutParams);
        // Each case gives the selected tab its pressed icon and black2 text and gives the other
        // three their default icon and black1 text.
        switch (index) {
            case 0:
                img1.setImageResource(R.mipmap.tab_classschedul_pressed);
                int homeSize = (int) (getResources().getDimension(R.dimen.margin_75));
                RelativeLayout.LayoutParams homeLayoutParams = new RelativeLayout.LayoutParams(homeSize, homeSize);
                homeLayoutParams.width = homeSize;
                homeLayoutParams.height = homeSize;
                homeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                homeLayoutParams.topMargin = (int) (getResources().getDimension(R.dimen.margin_8));
                img1.setLayoutParams(homeLayoutParams);
                tv1.setTextColor(getResources().getColor(R.color.black2));
                tv1.setVisibility(View.GONE);

                img2.setImageResource(R.mipmap.tab_chat_default);
                tv2.setTextColor(getResources().getColor(R.color.black1));

                img3.setImageResource(R.mipmap.tab_resoursecenter_default);
                tv3.setTextColor(getResources().getColor(R.color.black1));

                img4.setImageResource(R.mipmap.tab_mine_default);
                tv4.setTextColor(getResources().getColor(R.color.black1));

                break;
            case 1:
                img1.setImageResource(R.mipmap.tab_classschedul_default);
                tv1.setTextColor(getResources().getColor(R.color.black1));

                img2.setImageResource(R.mipmap.tab_chat_pressed);
                tv2.setTextColor(getResources().getColor(R.color.black2));

                img3.setImageResource(R.mipmap.tab_resoursecenter_default);
                tv3.setTextColor(getResources().getColor(R.color.black1));

                img4.setImageResource(R.mipmap.tab_mine_default);
                tv4.setTextColor(getResources().getColor(R.color.black1));
                break;
            case 2:
                img1.setImageResource(R.mipmap.tab_classschedul_default);
                tv1.setTextColor(getResources().getColor(R.color.black1));

                img2.setImageResource(R.mipmap.tab_chat_default);
                tv2.setTextColor(getResources().getColor(R.color.black1));

                img3.setImageResource(R.mipmap.tab_resoursecenter_pressed);
                tv3.setTextColor(getResources().getColor(R.color.black2));

                img4.setImageResource(R.mipmap.tab_mine_default);
                tv4.setTextColor(getResources().getColor(R.color.black1));
                break;
            case 3:
                img1.setImageResource(R.mipmap.tab_classschedul_default);
                tv1.setTextColor(getResources().getColor(R.color.black1));

                img2.setImageResource(R.mipmap.tab_chat_default);
                tv2.setTextColor(getResources().getColor(R.color.black1));

                img3.setImageResource(R.mipmap.tab_resoursecenter_default);
                tv3.setTextColor(getResources().getColor(R.color.black1));

                img4.setImageResource(R.mipmap.tab_mine_pressed);
                tv4.setTextColor(getResources().getColor(R.color.black2));
                break;
            // An unknown index changes no icons or colours, but the reset of img1 and tv1 above
            // still applies.
            default:
                break;
        }
    }

    /**
     * 隐藏所有Fragment
     */
    public final void hideFragments(FragmentTransaction transaction) {
        // Only hides fragments that exist; the caller's transaction still has to be committed for
        // this to take effect.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (newClassSchedulFragment != null) {
            transaction.hide(newClassSchedulFragment);
        }

        if (personalCenterFragment != null) {
            transaction.hide(personalCenterFragment);
        }

        if (messageCenterFragment != null) {
            transaction.hide(messageCenterFragment);
        }
    }

    /**
     * SwitchTab
     */
    public final void switchTab(int index) {
        // Index mapping: 0 HomeFragment, 1 MessageCenterFragment, 2 NewClassSchedulFragment, 3
        // PersonalCenterFragment. Each is created and added once, then only shown or hidden.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.container, homeFragment);
                }
                transaction.show(homeFragment);
                break;
            case 1:
                if (messageCenterFragment == null) {
                    messageCenterFragment = new MessageCenterFragment();
                    transaction.add(R.id.container, messageCenterFragment);
                }
                transaction.show(messageCenterFragment);
                break;
            case 2:
                if (newClassSchedulFragment == null) {
                    newClassSchedulFragment = new NewClassSchedulFragment();
                    transaction.add(R.id.container, newClassSchedulFragment);
                }
                transaction.show(newClassSchedulFragment);
                break;
            case 3:
                if (personalCenterFragment == null) {
                    personalCenterFragment = new PersonalCenterFragment();
                    transaction.add(R.id.container, personalCenterFragment);
                }
                transaction.show(personalCenterFragment);
                break;
            // Any other index leaves every fragment hidden, because hideFragments already ran.
            default:
                break;
        }
        // commit only schedules the transaction, so the tab style below is updated before the
        // fragment change is actually applied.
        transaction.commit();
        updateTabStyle(index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the tab clicks; registering with EventBus lets
        // updateMessageTabNumber receive events.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so teardown does not unregister an object EventBus
        // never held.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two presses within 2000 ms exit. For example, a press at 10000 with the last press
        // stored as 0 shows the toast and stores 10000; a press at 11500 (a 1500 ms gap) then
        // calls finishAll, while a press at 12500 (a 2500 ms gap) would show the toast again.
        // Returning true keeps the default back action from running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2 * 1000) {
                CustomToast.showMessage("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityCollector.finishAll();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the marker each time the activity returns to the foreground.
        refreshMessageTag();
    }

    //UpdateMessageTabNumber
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMessageTabNumber(UpdateMessageTabNumber number) {
        // Negative counts are clamped to 0 before they reach the badge.
        if (number.getType() == 1)
            lin1Badge.setBadgeNumber(Math.max(number.getCount(), 0));
        else
            lin2Badge.setBadgeNumber(Math.max(number.getCount(), 0));
    }

    @Override
    public void onStart() {
        // Only delegates to the superclass, as does onStop below.
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

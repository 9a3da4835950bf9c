/*
 * Shows a 课程表 screen with its back button hidden. Its only action, the ok button, logs the user
 * out: it deletes the stored login flag, API token and user login prefs, opens the login screen
 * and finishes the collected activities.
 */
package com.RalreRa.JiaoShi.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;

import app.ui.helper.ActivityCollector;
import app.ui.helper.PrefsUtils;

public class WuKeChengActivity extends BasicActivity{

    @BindView(R.id.btn_ok)
    public Button btn_ok;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wukecheng;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public void initData() {
        setTitleText("课程表");
        setupBackButton();
        showBackButton(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_ok)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                // Once "islogin" is removed, WelcomeActivity falls back to its default of false,
                // so the next launch lands on the login screen.
                PrefsUtils.removePref(this,"islogin");
                PrefsUtils.removePref(this,"apitoken");
                PrefsUtils.removePref(this,"userlogin");
                // The login screen is requested before this activity and all collected ones are
                // finished.
                startActivityTo(this, LoginAcitivty.class);
                finish();
                ActivityCollector.finishAll();
        }
    }
}

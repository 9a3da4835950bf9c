/*
 * Shows the splash layout, where a single button opens the login screen.
 */
package com.RalreRa.JiaoShi.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.activity.BasicActivity;

public class SplashActivity extends BasicActivity {

    public Button loginButton;

    @Override
    public void initData() {
        loginButton = findViewById(R.id.btn_login);
        // The splash screen is not finished, so pressing back from login returns here.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this, LoginAcitivty.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_splash;
    }


    @Override
    public boolean isImmersive() {
        return true;
    }
}

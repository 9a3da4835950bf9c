/*
 * Routes each launch from two stored flags to the guide, the main screen or the login screen, then
 * finishes itself. Whichever screen it opens becomes the next one the user sees.
 */
package com.RalreRa.JiaoShi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;

import app.ui.helper.PrefsUtils;

public class WelcomeActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 首次或首次安装
        boolean welcomeFlag = (boolean) PrefsUtils.getPref(this,"welcome", true);
        // "welcome" defaults to true, so a fresh install with nothing stored goes to the guide;
        // the guide later stores false.
        if(welcomeFlag){
            startActivity(new Intent(this,WelcomeGuideActivity.class));
            finish();
        }else{
            // 预先判断用户是否授权
             boolean hasLogin = (boolean) PrefsUtils.getPref(this,"islogin", false);
            // "islogin" defaults to false, so only a stored true skips the login screen.
            if(hasLogin){
                goToMain();
            }else{
                startActivity(new Intent(this,LoginAcitivty.class));
            }
            finish();
        }
    }

    /**
     * Passes intentAction "Welcome" as an extra for MainActivity to read.
     */
    public final void goToMain(){
        Intent intent = new Intent(WelcomeActivity.this,MainActivity.class);
        intent.putExtra("intentAction", "Welcome");
        startActivity(intent);
    }
}

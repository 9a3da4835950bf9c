/*
 * Base class for the app's activities. onCreate sets the layout from getLayoutId, fixes portrait
 * orientation and the status bar color, binds views with ButterKnife and then calls the subclass's
 * initData, in that order so initData sees bound views. Every activity launch passes through a
 * guard that drops a repeat of the same target within 500 ms. onPause and onResume share a stored
 * UPLOAD_OPEN flag, so returning to an activity after a pause reports an app open for a logged-in
 * user. Title, back button, toast, loading dialog and network helpers are provided, and transition
 * animations are turned off on start, finish and back.
 */
package com.RalreRa.JiaoShi.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.RalreRa.JiaoShi.Application;
import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.model.UploadOpenModel;
import com.umeng.analytics.MobclickAgent;

import app.ui.DialogUtil;
import app.ui.NoteDialog;
import app.ui.helper.ActivityCollector;
import app.ui.helper.PrefsUtils;
import app.ui.helper.StatusBarUtil;
import app.ui.helper.CustomToast;
import app.ui.helper.ToastBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：页面基类
 */
public abstract class BasicActivity extends AppCompatActivity {
    public Application app;
    public Context context = this;
    public LinearLayout backLayout;
    public TextView titleText = null;
    public TextView rightText = null;

    // 防止跳转至同一指定页面
    public String lastClassName;
    /**
     * Uptime in milliseconds of the last launch attempt, recorded even when that launch was
     * dropped.
     */
    public long lastStartTime;

    public Dialog loadingDialog;

    @SuppressLint("RestrictedApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Launches only when isRepeatedIntent returns true, meaning the intent is not a repeat; a
        // dropped launch produces no result callback.
        boolean isShouldSkip = isRepeatedIntent(intent);
        if (isShouldSkip) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Activity.startActivity routes through startActivityForResult with request code -1, so
        // the repeat guard applies here as well.
        super.startActivity(intent);
    }

    public void startActivityWithExtra(Context context, Class<?> targetActivity, String extrasName, Bundle extraBundle){
        Intent intent = new Intent();
        // The whole bundle becomes one extra under extrasName, so the target reads it back with
        // getBundleExtra(extrasName).
        intent.putExtra(extrasName, extraBundle);
        intent.setClass(context, targetActivity);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void startActivityTo(Context context, Class<?> targetClass){
        Intent intent = new Intent();
        intent.setClass(context, targetClass);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void showIconToast(String msg, int resId) {
        View layout = getLayoutInflater().inflate(R.layout.custom_toast, null);
        ImageView image = layout.findViewById(R.id.toast_image_view);
        image.setImageResource(resId);
        TextView title = layout.findViewById(R.id.toast_title);
        title.setText(msg);
        // Shows the inflated icon-and-text layout centered on screen instead of a plain text
        // toast.
        ToastBuilder toastBuilder = new ToastBuilder(this, layout, 3, Gravity.CENTER, 0, 0);
        toastBuilder.show();
    }

    public void setupBackButton(){
        if (backLayout == null) {
            backLayout = findViewById(R.id.back_layout);
        }
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 0 is RESULT_CANCELED, so a caller waiting for a result sees the back
                // button as a cancel.
                BasicActivity.this.setResult(0);
                BasicActivity.this.finish();
            }
        });
    }



    /**
     * Returns true to allow a launch and false to skip it. The key is the target class name, or
     * the action if there is none; an intent with neither is always allowed and leaves the state
     * untouched. Example with the same class at 1000, 1300 and 1700 ms: 1000 is allowed; 1300 is
     * skipped because 1000 >= 800; 1700 is also skipped because 1300 >= 1200, since every attempt
     * resets the time.
     */
    public boolean isRepeatedIntent(Intent intent) {
        String className = null;
        if (intent.getComponent() != null) {
            className = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            className = intent.getAction();
        } else {
            return true;
        }

        boolean result = true;
        if (className.equals(lastClassName)) {
            if (lastStartTime >= SystemClock.uptimeMillis() - 500) {
                result = false;
            }
        }
        lastClassName = className;
        lastStartTime = SystemClock.uptimeMillis();
        return result;
    }

    public void dismissLoading() {
        // loadingDialog is not cleared, so calling this again passes the same dialog to
        // NoteDialog.
        if (loadingDialog != null) {
            NoteDialog.dismissDialog(loadingDialog);
        }
    }

    public boolean isNetworkAvailable() {
        boolean flag = false;

        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                if (mNetworkInfo.isConnected()) {
                    // Counts a network only if it both reports connected and is in the CONNECTED
                    // state.
                    flag = mNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
                }
            }
        }
        return flag;
    }

    public void requestInternetPermission() {
        // Uses request code 1; the outcome arrives in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.INTERNET},
                1);
    }

    public void showBackButton(boolean flag) {
        if (flag) {
            // Needs backLayout to be set already, which setupBackButton does.
            backLayout.setVisibility(View.VISIBLE);
        } else {
            backLayout.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String title) {
        // Looked up lazily and cached, so this works only after setContentView.
        if (titleText == null) {
            titleText = findViewById(R.id.title_text);
        }
        titleText.setText(title);
    }

    public void showLoading(String label) {
        loadingDialog = DialogUtil.showLoadingDialog(this, label);
    }

    public abstract int getLayoutId();

    public abstract boolean isImmersive();

    public abstract void initData();


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A layout id of zero or less skips setContentView and leaves the content to the subclass.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // Only immersive activities are added to ActivityCollector, while onDestroy removes every
        // activity.
        if (isImmersive()) {
            ActivityCollector.addActivity(this);
        }

        StatusBarUtil.setStatusBarColor(this, R.color.orange);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app = Application.getInstance();
        boolean isnet = isNetworkAvailable();
        if (!isnet) {
            CustomToast.showStringRes(R.string.network_tip);
        }

        // initViews
        ButterKnife.bind(this);
        // init the data
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // Creates a new binding for this activity and unbinds it at once, which clears its bound
        // fields.
        ButterKnife.bind(this).unbind();
        // Unregisters only when a subclass has registered this activity with EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Set on every pause, so the next onResume of any of these activities sees it.
        PrefsUtils.putPref(this, "UPLOAD_OPEN", Boolean.TRUE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        boolean isOpen = (Boolean) PrefsUtils.getPref(this, "UPLOAD_OPEN", Boolean.FALSE);
        // The flag defaults to FALSE when unset. The upload runs, and the flag is cleared, only
        // when a "userlogin" bean is stored; a logged-out resume leaves the flag set for a later
        // one.
        if (isOpen && PrefsUtils.getBean(context, "userlogin") != null) {
            UploadOpenModel uploadOpenModel = new UploadOpenModel(this);
            uploadOpenModel.uploadOpen();
            PrefsUtils.putPref(this, "UPLOAD_OPEN", Boolean.FALSE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

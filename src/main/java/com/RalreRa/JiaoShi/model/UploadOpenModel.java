/*
 * Records an app-open event: uploadOpen gathers the stored user id, device id, app version, OS
 * version, network type and state and device model into a CrashModel, serializes it to JSON with
 * fastjson and posts it with the saved API token. The Context given to the constructor feeds every
 * lookup. The callback only logs, and uploadOpen returns nothing to its caller.
 */
package com.RalreRa.JiaoShi.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import app.config.AppConfig;
import app.ui.helper.DeviceUtils;
import app.ui.helper.HttpUtils;
import app.ui.helper.NetworkUtils;
import app.ui.helper.OsVersionUtil;
import app.ui.helper.PrefsUtils;
import com.alibaba.fastjson.JSON;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadOpenModel {
    private Context context;

    public UploadOpenModel(Context context) {
        this.context = context;
    }

    public void uploadOpen() {
        CrashModel crashModel=new CrashModel();
        // cid is read from the bean saved under the "userlogin" key; the call chain dereferences
        // that bean directly.
        crashModel.setCreated_by(PrefsUtils.getBean(context, "userlogin").getCid());//创建id
        crashModel.setDevice_id(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

        //获取包管理器
        PackageManager pm = context.getPackageManager();
        PackageInfo mPackageInfo = null;
        // getPackageInfo declares the checked NameNotFoundException, so the call must sit in a
        // try; flags 0 asks for no extra sections.
        try {
            //获取包信息
            mPackageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        crashModel.setApp_version(mPackageInfo.versionName);
        crashModel.setOs_version(OsVersionUtil.getOsVersion());
        crashModel.setNetwork_type(NetworkUtils.getNetworkType(context));
        crashModel.setNetwork_status(NetworkUtils.isNetworkAvailable(context) ? "网络可用" : "网络不可用");
        crashModel.setDevice_model(DeviceUtils.getDeviceModel());
        // app_type is fixed at 2 for every record sent from here.
        crashModel.setApp_type(2);
        // Every setter runs before this line; a field set after serialization would not be in the
        // body, and fastjson leaves null properties out by default.
        String json = JSON.toJSONString(crashModel);
        // The path is appended by plain concatenation, so baseUrl must end with a slash; the token
        // falls back to "" when none is stored.
        HttpUtils.post(AppConfig.baseUrl + "api/app-open-records", (String) PrefsUtils.getPref(context, "apitoken", ""),
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json),
                new HttpUtils.HttpCallback() {
                    // Both outcomes only log under the same tag; no result reaches the caller of
                    // uploadOpen.
                    @Override
                    public void onSuccess() {
                        Log.d("post_open_records:","onSuccess");
                    }

                    @Override
                    public void onFail() {
                        Log.d("post_open_records:","onFail");
                    }
                });
    }
}

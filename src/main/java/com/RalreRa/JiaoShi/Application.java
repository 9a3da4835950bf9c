/*
 * Keeps process-wide handles to the application and its context. Crash logging, push, analytics
 * and the location privacy flag start only when the stored policy flag is true. One shared
 * location client reports fixes, and each callback stores the latest coordinates and writes the
 * address into the label registered last.
 */
package com.RalreRa.JiaoShi;

import android.content.Context;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.commonsdk.UMConfigure;

import app.ui.helper.CrashHandler;
import app.ui.helper.PrefsUtils;
import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：保存全局 Context，同意隐私政策后初始化第三方 SDK，并提供应用级定位
 */
public class Application extends android.app.Application {

    /**
     * 全局 Context，onCreate 中赋值
     */
    public static Context appContext;

    /**
     * Set in onCreate, which runs before any activity, so screens can read it without a Context.
     */
    public static Application instance;

    /**
     * 应用级定位结果，未定位时为 0
     */
    public double latitude = 0;
    public double longitude = 0;

    /**
     * 显示定位地址的控件（由打卡页面设置）
     */
    public TextView addressView;

    /**
     * Created on the first setAddressView call and reused afterwards.
     */
    public LocationClient locationClient;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // SDKs start only once the privacy policy was accepted (WelcomeGuideActivity calls
        // initSdks on the first acceptance and stores "policy").
        if ((boolean) PrefsUtils.getPref(this, "policy", false)) {
            initSdks();
        }
    }

    /**
     * 初始化第三方 SDK（极光推送、友盟统计、崩溃日志、百度定位隐私）
     */
    public void initSdks() {
        // 崩溃日志
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // 极光推送
        JPushInterface.init(this);
        // 友盟统计，appkey 和渠道取自清单 meta-data
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 百度定位
        LocationClient.setAgreePrivacy(true);
    }

    /**
     * 设置显示定位地址的控件，并开始应用级定位
     */
    public void setAddressView(TextView addressView) {
        // Only the latest label receives addresses; a label passed in earlier stops updating.
        this.addressView = addressView;
        try {
            // The options and the listener are set only when the client is first made, so later
            // calls just start it again.
            if (locationClient == null) {
                locationClient = new LocationClient(getApplicationContext());
                LocationClientOption option = new LocationClientOption();
                option.setOpenGps(true); // 打开gps
                option.setCoorType("bd09ll"); // 设置坐标类型
                // Asks for a fix every 1000 ms, so the listener runs again and again while the
                // client is started.
                option.setScanSpan(1000);
                option.setIsNeedAddress(true); // 需要地址信息
                locationClient.setLocOption(option);
                locationClient.registerLocationListener(locationListener);
            }
            locationClient.start();
        } catch (Exception e) {
            // If creating the client throws, locationClient stays null and the next call tries
            // again; until a fix arrives, latitude and longitude stay 0.
            e.printStackTrace();
        }
    }

    public BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null or server-error results are dropped, and the previous coordinates are kept.
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // String concatenation turns each missing part into "null", so a result with no
            // address parts at all gives "nullnullnullnull", which the next check filters out.
            String address = location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet();
            if (addressView != null && !address.equals("nullnullnullnull")) {
                addressView.setText(address);
            }
        }
    };
}

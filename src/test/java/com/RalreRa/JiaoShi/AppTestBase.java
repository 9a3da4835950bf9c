package com.RalreRa.JiaoShi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.RalreRa.JiaoShi.model.LoginModel;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.config.AppConfig;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.RequestParams;
import app.ui.helper.AppInfoUtils;
import app.ui.helper.PrefsUtils;
import com.RalreRa.JiaoShi.net.OkHttpException;
import stub.server.ApiServer;

/** Starts the API stand-in in-process and points the app's hosts at it; helpers to log in and wait. */
public abstract class AppTestBase {
    public static final String PHONE = "13800138000";
    protected static ApiServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new ApiServer(0);
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        AppConfig.baseUrl = url;
        AppConfig.filesUrl = url + "files/";
        AppConfig.ossEndpoint = url;
        context = RuntimeEnvironment.getApplication();
    }

    /** Runs what the test left posted, so ButterKnife's shared click filter is re-enabled for the next test. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Logs in through the app's API client as the login screen does and stores what it stores. */
    protected String logIn() throws Exception {
        LoginModel.DataBean data = logInAs(PHONE);
        PrefsUtils.putPref(context, "welcome", false);
        PrefsUtils.putPref(context, "policy", true);
        PrefsUtils.putPref(context, "apitoken", data.getToken());
        PrefsUtils.putPref(context, "islogin", true);
        PrefsUtils.putBean(context, "userlogin", data);
        return data.getToken();
    }

    /** Asks the SMS code for this phone, then logs in with it through the app's API client. */
    protected static LoginModel.DataBean logInAs(String phone) throws Exception {
        final Object[] result = new Object[1];
        RequestParams code = new RequestParams();
        code.put("phone", phone);
        String key = AppInfoUtils.getAppKey(), url = AppInfoUtils.getApiUrl();
        ApiClient.postVerifyCode(code, url, AppInfoUtils.buildSign(url, key), key, callback(result));
        waitFor(() -> result[0] != null);
        result[0] = null;
        RequestParams login = new RequestParams();
        login.put("phone", phone);
        login.put("code", server.lastSmsCode(phone));
        ApiClient.postLogin(login, url, AppInfoUtils.buildSign(url, key), key, callback(result));
        waitFor(() -> result[0] != null);
        return ((LoginModel) result[0]).getData();
    }

    private static ApiCallback callback(final Object[] result) {
        return new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                result[0] = o;
            }

            @Override
            public void onFailure(OkHttpException e) {
                throw new AssertionError(e.getEmsg());
            }
        };
    }

    /** The next activity the app asked to start, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void assertStarted(Intent intent, Class<? extends Activity> cls) {
        org.junit.Assert.assertNotNull("no activity started", intent);
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
    }
}

/*
 * Drives the app's background paths under Robolectric: the push registration id reaching the
 * server, a tapped notification routed through PushService, alias and tag callbacks, the record
 * sent when the app comes back to the front, and the crash log. Tests read the test server's state
 * through waitFor, because the requests finish asynchronously. Both notification tests use
 * openNotification to turn a push into an activity start, then assertOnMessageTab to build
 * MainActivity from that start and check it. settle puts back the default uncaught-exception
 * handler captured when the test instance was built, then drains the main looper so posted work
 * does not reach the next test.
 */
package com.RalreRa.JiaoShi;

import static com.RalreRa.JiaoShi.StartLoginTest.idle;
import static com.RalreRa.JiaoShi.StartLoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;
import com.RalreRa.JiaoShi.model.LoginModel;
import com.RalreRa.JiaoShi.service.MyJPushMessageReceiver;
import com.RalreRa.JiaoShi.service.PushService;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import app.base.common.push.AppExitUtils;
import app.ui.helper.CrashHandler;
import app.ui.helper.PrefsUtils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/** S7 push (registration bound, notification opened, alias/tag results), S8 app-open record and crash log. */
@RunWith(RobolectricTestRunner.class)
public class StartBackgroundTest extends AppTestBase {

    /**
     * Captured when the instance is built, before any test body runs, so it is the handler in
     * place before Application.onCreate can install a CrashHandler.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void settle() {
        // Without this, the CrashHandler installed by crashHandlerWritesTheLog would stay the
        // process-wide default for every later test.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        idle();
    }

    /** A notification the user opened, as the push service hands it to the app. */
    private static Intent openNotification() {
        // Notification id 7 and an extra JSON whose type is "1": this is the payload both
        // notification tests expect to land on the message tab.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\"}");
        // startCommand(0, 1) passes flags 0 and startId 1. The service answers by starting an
        // activity, so idle runs anything it posted and nextStarted reads that start back.
        Robolectric.buildService(PushService.class, push).create().startCommand(0, 1);
        idle();
        return nextStarted();
    }

    private static void assertOnMessageTab(Intent intent) {
        // setup runs the create, start and resume steps so the fragments are attached. The idle
        // after it lets posted fragment transactions commit before isHidden is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        assertFalse(main.messageCenterFragment.isHidden());
        // A null homeFragment shows that the home tab was never created: the notification went
        // straight to the message tab.
        assertEquals(null, main.homeFragment);
    }

    @Test
    public void mainBindsTheRegistrationId() throws Exception {
        logIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        // getRegistrationID keeps the id in SharedPreferences after its first call, so this value
        // equals the one the app sent while MainActivity set up.
        String id = JPushInterface.getRegistrationID(context);
        // The bind request is asynchronous, so the test polls until the teacher record carries
        // register_id before comparing it.
        waitFor(() -> server.teacher(PHONE).has("register_id"));
        assertEquals(id, server.teacher(PHONE).get("register_id").getAsString());
    }

    @Test
    public void openedNotificationShowsTheMessageTab() throws Exception {
        logIn();
        Intent main = openNotification();
        assertStarted(main, MainActivity.class);
        assertOnMessageTab(main);
    }

    @Test
    public void openedNotificationAsksForLoginFirst() {
        // No logIn here, so the notification resolves to the login screen. The test then logs in
        // through the UI and expects the message tab afterwards.
        Intent login = openNotification();
        assertStarted(login, LoginAcitivty.class);
        LoginAcitivty screen = Robolectric.buildActivity(LoginAcitivty.class, login).setup().get();
        screen.edit_phone_numer.setText(PHONE);
        tap(screen.tvCode);
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        screen.edit_input_code.setText(server.lastSmsCode(PHONE));
        tap(screen.cb_agreement);
        nextStarted(); // the permission request the agreement box makes
        tap(screen.btn_login);
        waitFor(screen::isFinishing);
        // The permission-request start was taken off the queue above, so this is the start made
        // when login finished.
        Intent main = nextStarted();
        assertStarted(main, MainActivity.class);
        assertOnMessageTab(main);
    }

    @Test
    public void aliasAndTagResultsReachTheHelper() {
        MyJPushMessageReceiver receiver = new MyJPushMessageReceiver();
        // Sequence 1 with error code 0 succeeds and carries alias "t1001". The tag message,
        // sequence 2, carries the one-tag set "teachers".
        receiver.onAliasOperatorResult(context, new JPushMessage(1, 0, "t1001", null, null, false, null));
        receiver.onTagOperatorResult(context, new JPushMessage(2, 0, null, Collections.singleton("teachers"), null, false, null));
        assertEquals("t1001", AppExitUtils.getInstance().alias);
        assertEquals(Collections.singleton("teachers"), AppExitUtils.getInstance().tags);
        // Sequence 3 fails with code 6002 and has no alias. The helper records the code but keeps
        // the earlier alias, as the next two asserts check.
        receiver.onAliasOperatorResult(context, new JPushMessage(3, 6002, null, null, null, false, null));
        assertEquals(6002, AppExitUtils.getInstance().lastErrorCode);
        assertEquals("t1001", AppExitUtils.getInstance().alias);
    }

    @Test
    public void resumeAfterPauseRecordsAnAppOpen() throws Exception {
        logIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Counted after setup, because setup itself may already have sent records. For example,
        // with 2 before, the test waits for 3 and reads index 2.
        int before = server.appOpenRecords().size();
        main.pause().resume();
        waitFor(() -> server.appOpenRecords().size() == before + 1);
        LoginModel.DataBean user = PrefsUtils.getBean(context, "userlogin");
        assertEquals(user.getCid(), server.appOpenRecords().get(before).get("created_by").getAsString());
        // The default is true when the key is absent, so reading false proves the upload wrote the
        // flag.
        assertFalse((Boolean) PrefsUtils.getPref(context, "UPLOAD_OPEN", true));
    }

    @Test
    public void crashHandlerWritesTheLog() throws Exception {
        // External storage is marked mounted so that the handler writes under the external storage
        // directory read below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A stored policy flag means consent was given, which is what makes onCreate install the
        // CrashHandler.
        PrefsUtils.putPref(context, "policy", true);
        Application.getInstance().onCreate(); // the next start, after consent
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        CrashHandler crash = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        // What the handler's log thread runs. Under Robolectric, Build carries an added instance
        // field (__robo_data__) that the device-info loop cannot read, so that loop stops early here.
        try {
            crash.collectDeviceInfo(context);
        } catch (NullPointerException robolectricField) {
            // the fields read before it are kept
        }
        // The report holds the exception message and the device fields collected above, and it is
        // written to Ovrelin/crash/mycrash.log under external storage.
        crash.buildCrashReport(new IllegalStateException("boom in a test"));
        File log = new File(Environment.getExternalStorageDirectory(), "Ovrelin/crash/mycrash.log");
        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(text.contains("boom in a test"));
        // versionName comes from the package info read before the device-info loop stopped, so it
        // survives the NullPointerException caught above.
        assertTrue(text.contains("versionName=1.0"));
    }
}

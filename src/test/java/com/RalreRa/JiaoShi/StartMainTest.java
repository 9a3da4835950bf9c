/*
 * Tests the main screen under Robolectric: tab switching, message badges and the red dot, the
 * optional and forced update prompts, double-back exit, logout from each screen that offers it,
 * and the splash and no-course screens. openMain logs in and builds MainActivity the way the login
 * screen starts it. badge reads badge text by capturing the strings a view draws. The logout tests
 * share confirmLogout, which taps, waits out the 300 ms delay, confirms and checks the result
 * through assertLoggedOut. The update test edits the server's version JSON and resets it in
 * finally so that other tests still see version 1.0.
 */
package com.RalreRa.JiaoShi;

import static com.RalreRa.JiaoShi.StartLoginTest.idle;
import static com.RalreRa.JiaoShi.StartLoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.design.widget.NavigationView;
import android.view.View;

import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.TCSchedulActivity;
import com.RalreRa.JiaoShi.activity.WuKeChengActivity;
import com.RalreRa.JiaoShi.activity.login.SplashActivity;
import com.RalreRa.JiaoShi.fragment.ClassSchedulFragment;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;
import com.RalreRa.JiaoShi.model.UpdateMessageTabNumber;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.helper.PrefsUtils;

/** S5 the main shell with its tabs, badges, red dot, update prompt and exit; S6 log out; S9 the two screens nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class StartMainTest extends AppTestBase {

    @After
    public void settle() {
        idle();
    }

    /** MainActivity as the login screen opens it. */
    private MainActivity openMain() throws Exception {
        logIn();
        Intent intent = new Intent(context, MainActivity.class).putExtra("intentAction", "Login");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    /** The text a badge draws (none while hidden). */
    private static String badge(View badge) {
        // The 100×100 size only gives draw a surface. The anonymous Canvas records drawText calls
        // instead of drawing pixels, so a hidden badge returns "".
        StringBuilder drawn = new StringBuilder();
        badge.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        return drawn.toString();
    }

    @Test
    public void tabsSwitchAndKeepTheirFragments() throws Exception {
        MainActivity main = openMain();
        assertFalse(main.homeFragment.isHidden());
        // Each tab shows its fragment and hides the one that was showing before.
        tap(main.lin2);
        assertTrue(main.homeFragment.isHidden());
        assertFalse(main.messageCenterFragment.isHidden());
        tap(main.lin3);
        assertFalse(main.newClassSchedulFragment.isHidden());
        tap(main.lin4);
        assertFalse(main.personalCenterFragment.isHidden());
        assertTrue(main.messageCenterFragment.isHidden());
        Object home = main.homeFragment;
        tap(main.lin1);
        // assertSame shows the home fragment is reused on return, not recreated.
        assertSame(home, main.homeFragment);
        assertFalse(main.homeFragment.isHidden());
        assertTrue(main.personalCenterFragment.isHidden());
    }

    @Test
    public void badgesFollowEventsAndRedDotFollowsTheServer() throws Exception {
        MainActivity main = openMain();
        waitFor(() -> main.rl_messagetag.getVisibility() == View.VISIBLE); // the seed's messages are unread
        // The events carry a count and a tab: 7 for tab 1 and 3 for tab 2, which the badge on lin1
        // and the badge on lin2 then draw.
        EventBus.getDefault().post(new UpdateMessageTabNumber(7, 1));
        EventBus.getDefault().post(new UpdateMessageTabNumber(3, 2));
        assertEquals("7", badge(main.lin1Badge));
        assertEquals("3", badge(main.lin2Badge));
        // A count of 0 hides the tab-2 badge, so it draws no text.
        EventBus.getDefault().post(new UpdateMessageTabNumber(0, 2));
        assertEquals("", badge(main.lin2Badge));
    }

    @Test
    public void updatePromptOptionalOrForced() throws Exception {
        // appVersion returns the server's live JSON object, so editing it changes what the next
        // version check receives.
        JsonObject version = server.appVersion();
        // "1.1" is above the installed 1.0, so a prompt appears. With constraint 0 it is optional
        // and shows a cancel button.
        version.addProperty("version_android", "1.1");
        try {
            openMain();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog optional = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(View.VISIBLE, optional.findViewById(R.id.btn_dialog_cancel).getVisibility());
            tap(optional.findViewById(R.id.btn_dialog_cancel));
            assertFalse(optional.isShowing());

            version.addProperty("version_android_constraint", 2); // above the installed versionCode 1
            ShadowAlertDialog.reset();
            // A new MainActivity runs the version check again against the edited JSON.
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(View.GONE, forced.findViewById(R.id.btn_dialog_cancel).getVisibility());
            assertFalse(shadowOf(forced).isCancelable());
            tap(forced.findViewById(R.id.btn_dialog_confirm));
            Intent market = nextStarted();
            assertEquals("market://details?id=" + context.getPackageName(), market.getDataString());
            // A forced prompt cannot be cancelled, sends the user to the app's market page and
            // stays open afterwards.
            assertTrue(forced.isShowing());
        } finally {
            // The version values are reset even if an assert fails, so later tests see no update.
            version.addProperty("version_android", "1.0");
            version.addProperty("version_android_constraint", 0);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesEveryScreen() throws Exception {
        MainActivity main = openMain();
        // A second open screen shows that exiting closes every activity, not only the main one.
        LoginAcitivty other = Robolectric.buildActivity(LoginAcitivty.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // No clock advances between the two presses, so the second press falls well inside the
        // two-second window.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void logoutFromThePersonalCentre() throws Exception {
        MainActivity main = openMain();
        tap(main.lin4);
        confirmLogout(main.personalCenterFragment.getView().findViewById(R.id.logout_layout));
        assertTrue(main.isFinishing());
    }

    /** Confirms the logout dialog that a tap opened (after the 300 ms the screens wait). */
    private void confirmLogout(View trigger) {
        tap(trigger);
        // The screens show the dialog only after 300 ms, so the clock is advanced before its
        // confirm button is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_dialog_confirm));
        assertLoggedOut();
    }

    @Test
    public void logoutFromTheCareSchedule() throws Exception {
        MainActivity main = openMain();
        tap(main.homeFragment.getView().findViewById(R.id.menuTcSchedule));
        TCSchedulActivity care = Robolectric.buildActivity(TCSchedulActivity.class, nextStarted()).setup().get();
        idle();
        // Logout from the care schedule closes both that screen and the main screen.
        confirmLogout(care.tgSchedulFragment.getView().findViewById(R.id.btn_exit));
        assertTrue(care.isFinishing());
        assertTrue(main.isFinishing());

        // Logs in again to test the second logout path, the logout image in the drawer header.
        logIn();
        care = Robolectric.buildActivity(TCSchedulActivity.class).setup().get();
        idle();
        NavigationView drawer = care.tgSchedulFragment.getView().findViewById(R.id.nv_drawer);
        confirmLogout(drawer.getHeaderView(0).findViewById(R.id.img_tg_logout));
        assertTrue(care.isFinishing());
    }

    @Test
    public void logoutFromTheOldScheduleDrawer() throws Exception {
        MainActivity main = openMain();
        // nothing in the app hosts ClassSchedulFragment: it is put in the main screen's container
        ClassSchedulFragment schedule = new ClassSchedulFragment();
        // commitNow attaches the fragment at once, so its view exists for the lookup below.
        main.getSupportFragmentManager().beginTransaction().add(R.id.container, schedule).commitNow();
        idle();
        NavigationView drawer = schedule.getView().findViewById(R.id.nv_drawer);
        confirmLogout(drawer.getHeaderView(0).findViewById(R.id.iv_close));
        assertTrue(main.isFinishing());
    }

    @Test
    public void splashButtonOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        tap(splash.loginButton);
        assertStarted(nextStarted(), LoginAcitivty.class);
    }

    @Test
    public void noCourseScreenLogsOut() throws Exception {
        MainActivity main = openMain();
        WuKeChengActivity noCourse = Robolectric.buildActivity(WuKeChengActivity.class).setup().get();
        // This button logs out directly, with no confirm dialog.
        tap(noCourse.btn_ok);
        assertLoggedOut();
        assertTrue(noCourse.isFinishing());
        assertTrue(main.isFinishing());
    }

    private void assertLoggedOut() {
        // Logout starts login, clears islogin and the token, and removes the stored user bean.
        assertStarted(nextStarted(), LoginAcitivty.class);
        assertFalse((Boolean) PrefsUtils.getPref(context, "islogin", false));
        assertEquals("", PrefsUtils.getPref(context, "apitoken", ""));
        assertNull(PrefsUtils.getBean(context, "userlogin"));
    }
}

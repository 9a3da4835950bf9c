/*
 * Walks the first launch under Robolectric: the consent dialog and guide pager, the agreement and
 * privacy pages linked from the consent text, and login with an SMS code. idle and tap are static
 * and are also imported by the other start tests, so a click is always followed by running what
 * the main looper posted. startGuide reaches the guide through WelcomeActivity. openLogin presets
 * the welcome and policy flags and clears the static countdown, so WelcomeActivity goes straight
 * to login. restoreHandler puts back the default uncaught-exception handler, because accepting
 * consent installs a CrashHandler.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.WelcomeActivity;
import com.RalreRa.JiaoShi.activity.WelcomeGuideActivity;
import com.RalreRa.JiaoShi.activity.login.AgreementPolicyActivity;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;
import com.RalreRa.JiaoShi.model.LoginModel;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.ui.helper.CodeCountdown;
import app.ui.helper.CrashHandler;
import app.ui.helper.PrefsUtils;

/** S2 consent and guide, S3 agreement pages, S4 login with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest extends AppTestBase {

    /**
     * Captured before any test body, so it is the handler that was in place before consent
     * installed a CrashHandler.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        idle(); // lets ButterKnife's click debounce re-arm before the next test
    }

    static void idle() {
        // idle runs only tasks due now. Delayed work needs idleFor, as in the 500 ms and 300 ms
        // waits in these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap: the click, then the main looper runs what it posted (toasts, ButterKnife's debounce). */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * With fresh preferences WelcomeActivity starts the guide. The guide is built from that exact
     * intent so it receives the same extras.
     */
    private ActivityController<WelcomeGuideActivity> startGuide() {
        Robolectric.setupActivity(WelcomeActivity.class);
        Intent intent = nextStarted();
        assertStarted(intent, WelcomeGuideActivity.class);
        return Robolectric.buildActivity(WelcomeGuideActivity.class, intent).setup();
    }

    private WelcomeGuideActivity openGuide() {
        return startGuide().get();
    }

    /**
     * Looks the view up by id inside the dialog's own layout, then taps it and drains the looper.
     */
    private static void click(AlertDialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    @Test
    public void agreeStartsSdksAndGuideEntersTheApp() {
        WelcomeGuideActivity guide = openGuide();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        // The pager does not exist until consent is confirmed: the guide's content is built only
        // after the user accepts.
        assertNull("no guide before consent", guide.viewPager);
        click(consent, R.id.btn_dialog_confirm);
        assertTrue((Boolean) PrefsUtils.getPref(context, "policy", false));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // The guide has three pages. Tapping the third dot, index 2, moves the pager to page 2,
        // and the enabled state marks only the current dot.
        assertEquals(3, guide.viewPager.getAdapter().getCount());
        tap(guide.dots[2]);
        assertEquals(2, guide.viewPager.getCurrentItem());
        assertTrue(guide.dots[2].isEnabled());
        assertFalse(guide.dots[0].isEnabled());
        tap(guide.enterButton);
        // The enter button goes back to WelcomeActivity and stores welcome=false, so the next
        // launch skips the guide.
        assertStarted(nextStarted(), WelcomeActivity.class);
        assertFalse((Boolean) PrefsUtils.getPref(context, "welcome", true));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void declineClosesAndAsksAgainNextTime() {
        ActivityController<WelcomeGuideActivity> guide = startGuide();
        // Cancel finishes the guide without storing the policy flag.
        click(ShadowAlertDialog.getLatestAlertDialog(), R.id.btn_dialog_cancel);
        assertTrue(guide.get().isFinishing());
        // The first guide is torn down fully before the relaunch. The second guide shows consent
        // again because policy is still false.
        guide.pause().stop().destroy();
        openGuide();
        assertFalse((Boolean) PrefsUtils.getPref(context, "policy", false));
    }

    @Test
    public void consentLinksOpenAgreementAndPrivacyPages() throws Exception {
        WelcomeGuideActivity guide = openGuide();
        // agreementUrl is filled in after the guide opens, so the test waits until it is set
        // before clicking the links.
        waitFor(() -> guide.agreementUrl != null);
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message);
        // The consent text carries the links as ClickableSpans in text order: the first opens the
        // user agreement, the second the privacy policy.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        links[0].onClick(message);
        Intent agreement = nextStarted();
        assertStarted(agreement, AgreementPolicyActivity.class);
        AgreementPolicyActivity page = Robolectric.buildActivity(AgreementPolicyActivity.class, agreement).setup().get();
        assertEquals("用户协议", page.titleText.getText().toString());
        assertEquals(guide.agreementUrl, shadowOf(page.web_agreenment).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // BasicActivity drops a repeat start within 500 ms
        links[1].onClick(message);
        page = Robolectric.buildActivity(AgreementPolicyActivity.class, nextStarted()).setup().get();
        assertEquals("隐私政策", page.titleText.getText().toString());
        String privacy = shadowOf(page.web_agreenment).getLastLoadedUrl();
        // The privacy page is a fixed path under AppConfig.baseUrl. It is then fetched for real,
        // so the test needs that URL to serve a page containing its title.
        assertEquals(AppConfig.baseUrl + "privacy_protocol/teacher.html", privacy);
        try (java.io.InputStream in = new java.net.URL(privacy).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("隐私政策"));
        }
    }

    private LoginAcitivty openLogin() {
        // a fresh process: no SMS countdown left running by an earlier test
        if (CodeCountdown.countdownTimer != null) CodeCountdown.countdownTimer.cancel();
        CodeCountdown.countdownTimer = null;
        // A zero expiry means no countdown is pending, so the code button starts enabled.
        CodeCountdown.expiryMillisByType1 = 0;
        PrefsUtils.putPref(context, "welcome", false);
        // welcome=false skips the guide and policy=true skips consent, so a user who is not logged
        // in is routed straight to login.
        PrefsUtils.putPref(context, "policy", true);
        Robolectric.setupActivity(WelcomeActivity.class);
        Intent intent = nextStarted();
        assertStarted(intent, LoginAcitivty.class);
        return Robolectric.buildActivity(LoginAcitivty.class, intent).setup().get();
    }

    @Test
    public void loginWithTheSmsCodeStoresTheTokenAndOpensMain() {
        LoginAcitivty login = openLogin();
        login.edit_phone_numer.setText(PHONE);
        tap(login.tvCode);
        // The success toast confirms that the code request was answered.
        waitFor(() -> login.getString(R.string.verifycode_success).equals(ShadowToast.getTextOfLatestToast()));
        // While the countdown runs, the button is disabled and shows seconds such as "59s".
        waitFor(() -> !login.tvCode.isEnabled() && login.tvCode.getText().toString().matches("\\d+s")); // the countdown
        // The code is the one the test server last sent to this phone.
        login.edit_input_code.setText(server.lastSmsCode(PHONE));
        assertTrue(login.btn_login.isEnabled());
        tap(login.cb_agreement);
        tap(login.btn_login);
        waitFor(login::isFinishing);
        Intent main = nextStarted();
        assertStarted(main, MainActivity.class);
        // The "Login" extra marks that MainActivity was started by a login.
        assertEquals("Login", main.getStringExtra("intentAction"));
        assertTrue((Boolean) PrefsUtils.getPref(context, "islogin", false));
        String token = (String) PrefsUtils.getPref(context, "apitoken", "");
        assertFalse(token.isEmpty());
        LoginModel.DataBean user = PrefsUtils.getBean(context, "userlogin");
        assertNotNull(user);
        // The token stored on its own must equal the token inside the stored user bean.
        assertEquals(token, user.getToken());
    }

    @Test
    public void loginRefusesBadInput() {
        LoginAcitivty login = openLogin();
        // Seven digits is not a valid phone number, so it is rejected with a toast.
        login.edit_phone_numer.setText("1380013");
        tap(login.tvCode);
        assertEquals(login.getString(R.string.errorInvalidPhone), ShadowToast.getTextOfLatestToast());

        login.edit_phone_numer.setText(PHONE);
        login.edit_input_code.setText("123456");
        tap(login.btn_login);
        // The agreement check comes before the code is checked, so even a six-digit code gets this
        // toast while the box is unticked.
        assertEquals("请勾选并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        tap(login.cb_agreement);
        tap(login.btn_login);
        // Once the box is ticked, the wrong code goes to the server and comes back as an error
        // toast. The screen stays open and islogin stays false.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse((Boolean) PrefsUtils.getPref(context, "islogin", false));
    }
}

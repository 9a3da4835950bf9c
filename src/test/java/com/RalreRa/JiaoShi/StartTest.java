/*
 * Checks where the launcher routes in three states: on a fresh install it opens the guide and
 * finishes itself; after the guide without a login it opens login; after logIn it opens the main
 * screen.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertTrue;

import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.WelcomeActivity;
import com.RalreRa.JiaoShi.activity.WelcomeGuideActivity;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.helper.PrefsUtils;

/** S1: the launcher routes to the guide on the first run, then to the main screen or the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void firstRunOpensTheGuide() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        assertStarted(nextStarted(), WelcomeGuideActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterRunsOpenLoginOrMain() throws Exception {
        // welcome=false stands for a guide already finished.
        PrefsUtils.putPref(context, "welcome", false);
        Robolectric.setupActivity(WelcomeActivity.class);
        assertStarted(nextStarted(), LoginAcitivty.class);
        // logIn changes only the login state and leaves the welcome flag as it is, so the same
        // launcher now picks the main screen.
        logIn();
        Robolectric.setupActivity(WelcomeActivity.class);
        assertStarted(nextStarted(), MainActivity.class);
    }
}

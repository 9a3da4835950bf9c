package com.RalreRa.JiaoShi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.RalreRa.JiaoShi.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;

/**
 * Not part of the test suite (the pom leaves it out): the README's run command. Starts the app from its
 * launcher against the API server at -Dapi.url (default http://127.0.0.1:8080/), follows the screens it
 * opens and prints the one it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        String url = System.getProperty("api.url", "http://127.0.0.1:8080/");
        AppConfig.baseUrl = url;
        AppConfig.filesUrl = url + "files/";
        AppConfig.ossEndpoint = url;
        Activity screen = Robolectric.setupActivity(WelcomeActivity.class);
        for (int i = 0; i < 10; i++) {
            System.out.println("screen: " + screen.getClass().getSimpleName());
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) break;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(cls, next).setup().get();
        }
        AppTestBase.waitFor(() -> true);
        System.out.println("reached: " + screen.getClass().getSimpleName());
    }
}

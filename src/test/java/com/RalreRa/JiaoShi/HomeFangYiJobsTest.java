/*
 * Robolectric tests for the school-entry web page as an activity, and for two web fragments that
 * are hosted here in a bare FragmentActivity. askFiles stands in for the page's file input by
 * calling the WebView's chrome client, and it records what the page would receive. Each test then
 * answers the chooser that was started, using receiveResult with a camera result (null data), a
 * picked list built by picked, or a cancel. The tests check that the page gets the camera URI,
 * both picked URIs, or an empty array. Along the way they check the loaded URL carries the login
 * token, and that the back view finishes the host.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.RalreRa.JiaoShi.activity.FangYiActivity;
import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;
import com.RalreRa.JiaoShi.fragment.FangYiFragment;
import com.RalreRa.JiaoShi.fragment.FriendCircleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.config.AppConfig;
import app.ui.helper.PrefsUtils;

/** H6: the school-entry web page (FangYiActivity), and the two web fragments nothing hosts, in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class HomeFangYiJobsTest extends AppTestBase {

    /** Asks the page's file input through the WebView's chrome client; returns what the page is given. */
    static Uri[][] askFiles(WebView webView) {
        // A one-element array lets the lambda store its result; given[0] stays null until the
        // callback runs, so it must only be read after a result was delivered.
        final Uri[][] given = {null};
        // A null answer is turned into an empty array, so a cancel shows as length 0 instead of a
        // null array.
        ValueCallback<Uri[]> callback = value -> given[0] = value == null ? new Uri[0] : value;
        // No FileChooserParams are passed, so the chooser is opened with null params.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null);
        return given;
    }

    static Intent picked(String... uris) {
        Intent data = new Intent();
        // The first URI starts the ClipData with an empty label and the rest are added as items;
        // at least one URI must be given or uris[0] throws.
        ClipData clip = ClipData.newRawUri("", Uri.parse(uris[0]));
        for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(Uri.parse(uris[i])));
        data.setClipData(clip);
        return data;
    }

    @Test
    public void schoolEntryPageTakesImagesAndCanLogOut() throws Exception {
        String token = logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advancing the clock a full second first keeps the tap from falling inside the window in
        // which a repeated start is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.homeFragment.rootView.findViewById(R.id.menuFangYi).performClick();
        Intent open = nextStarted();
        assertStarted(open, FangYiActivity.class);
        FangYiActivity page = Robolectric.buildActivity(FangYiActivity.class, open).setup().get();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // The page URL must sit under the fangyi path of the configured base URL and carry the
        // token returned by logIn.
        assertTrue(url, url.startsWith(AppConfig.baseUrl + "fangyi/") && url.contains("token=" + token));

        // camera and storage are asked for first
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("允许", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 1001 is the request code this screen uses for the camera and storage request.
        assertEquals(1001, shadowOf(page).getLastRequestedPermission().requestCode);

        // a photo from the camera goes back to the page
        Uri[][] given = askFiles(page.webView);
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // A successful result with no data stands for a photo taken with the camera, so the page
        // receives the activity's own cameraImageUri.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(page.cameraImageUri, given[0][0]);

        // the page says the token is no longer valid: logged out to the login screen
        ((FangYiActivity) shadowOf(page.webView).getJavascriptInterface("android")).goToLogin("");
        assertStarted(nextStarted(), LoginAcitivty.class);
        assertTrue(page.isFinishing());
        // Logging out must also clear the stored apitoken preference.
        assertNull(PrefsUtils.getPref(context, "apitoken", null));
    }

    /** Hosts a fragment in a plain activity, as a screen would. */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views and WebView exist as
        // soon as host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void fangYiFragmentPicksImagesAndGoesBack() throws Exception {
        String token = logIn();
        FangYiFragment fragment = new FangYiFragment();
        FragmentActivity host = host(fragment);
        assertEquals("防疫", ((TextView) fragment.rootView.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf(fragment.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppConfig.baseUrl + "fangyi/") && url.contains("token=" + token));

        Uri[][] given = askFiles(fragment.webView);
        ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
        // Two picked URIs in the ClipData must reach the page as an array of length 2.
        shadowOf(host).receiveResult(chooser.intent, Activity.RESULT_OK, picked("content://media/1", "content://media/2"));
        assertEquals(2, given[0].length);
        // cancelled: the page is told so (null)
        given = askFiles(fragment.webView);
        chooser = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        // The chooser's cancel reaches askFiles as null, which maps it to length 0.
        assertEquals(0, given[0].length);

        fragment.backView.performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void friendCircleFragmentPicksImagesAndGoesBack() throws Exception {
        String token = logIn();
        FriendCircleFragment fragment = new FriendCircleFragment();
        FragmentActivity host = host(fragment);
        assertEquals("操作规则", fragment.ruleText.getText().toString());
        String url = shadowOf(fragment.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppConfig.baseUrl) && url.contains("token=" + token));

        Uri[][] given = askFiles(fragment.webView);
        ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(chooser.intent, Activity.RESULT_OK, picked("content://media/1", "content://media/2"));
        assertEquals(2, given[0].length);
        given = askFiles(fragment.webView);
        chooser = shadowOf(host).getNextStartedActivityForResult();
        // Unlike the cancel case above, a successful result with no data is treated as a camera
        // photo and yields the fragment's cameraImageUri.
        shadowOf(host).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(fragment.cameraImageUri, given[0][0]);

        fragment.backText.performClick();
        assertTrue(host.isFinishing());
    }
}

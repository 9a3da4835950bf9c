/*
 * Robolectric tests for the home dashboard reached through MainActivity. openHome must run first:
 * it logs in, starts the main screen and fills the main and home fields used by tap and every
 * test. It waits for the class list, the messages, the banner model and the popup notice dialog.
 * Helpers read a private badge count through reflection, and render single ListView rows through
 * the adapter. tap advances the clock past the repeated-start window before each shortcut. The
 * tests then follow the notice dialog's paging, banner taps, shortcut targets and SelectIndex
 * extras, the location permission paths before check-in, and the message shown for an expired
 * token.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.RalreRa.JiaoShi.activity.BannerWebViewActivity;
import com.RalreRa.JiaoShi.activity.DkNewActivity;
import com.RalreRa.JiaoShi.activity.FangYiActivity;
import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.TCSchedulActivity;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordActivity;
import com.RalreRa.JiaoShi.activity.home.HomeMyClassActivity;
import com.RalreRa.JiaoShi.activity.attendance.NewToAttendanceReordActivity;
import com.RalreRa.JiaoShi.activity.user.ContractInfoActivity;
import com.RalreRa.JiaoShi.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import app.ui.helper.PrefsUtils;

/** H1-H4: the home dashboard, its popup notices, a banner article and the home shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestBase {

    /**
     * Both fields are set by openHome; tap and the assertions read them, so they are null until
     * openHome has run.
     */
    MainActivity main;
    HomeFragment home;

    /** Logs in, starts the main screen (home tab) and waits for the dashboard's answers. */
    HomeFragment openHome() throws Exception {
        logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = main.homeFragment;
        // The wait also requires a dialog, because the notice popup appears once the data arrive
        // and noticesPageAndAct takes it as the latest dialog.
        waitFor(() -> home.classList.size() > 0 && home.messageList.size() > 0
                && home.adListModel != null && ShadowDialog.getLatestDialog() != null);
        return home;
    }

    static int badge(Object badgeView) {
        try {
            // badgeNumber is read by reflection from the badge object's own class; if that class
            // lacks the field, the test fails with an AssertionError.
            Field f = badgeView.getClass().getDeclaredField("badgeNumber");
            f.setAccessible(true);
            return f.getInt(badgeView);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String rowText(ListView list, int row, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // getView with a null convertView builds a fresh row from the adapter, so the text comes
        // straight from the bound data.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsClassesMessagesAndBadges() throws Exception {
        openHome();
        assertFalse(rowText(home.classListView, 0, R.id.classNameView).isEmpty());
        assertTrue(home.messageList.size() <= 3);
        assertFalse(rowText(home.messageListView, 0, R.id.messageTitleView).isEmpty());
        assertTrue(badge(home.basicBadge) + badge(home.contractBadge) + badge(home.schoolBadge) > 0);
        // The home tab's badge must equal the sum of the three dashboard badges.
        assertEquals(badge(home.basicBadge) + badge(home.contractBadge) + badge(home.schoolBadge), badge(main.lin1Badge));
        // the message tab counts the unread important, leave and refund messages
        waitFor(() -> badge(main.lin2Badge) > 0);
    }

    @Test
    public void noticesPageAndAct() throws Exception {
        openHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView total = dialog.findViewById(R.id.total);
        TextView position = dialog.findViewById(R.id.position);
        TextView action = dialog.findViewById(R.id.action);
        // The first character of the total text is a prefix before the count, so substring(1)
        // leaves only the number for parseInt.
        int n = Integer.parseInt(total.getText().toString().substring(1));
        assertTrue(n >= 2);
        assertEquals("1", position.getText().toString());
        // the first notices are lessons not yet marked: 去考勤 opens that lesson's attendance
        assertEquals("去考勤", action.getText().toString());
        action.performClick();
        Intent attendance = nextStarted();
        assertStarted(attendance, NewToAttendanceReordActivity.class);
        assertFalse(attendance.getStringExtra("schedule_id").isEmpty());
        // page to a contract notice: 更新资料 opens the contract screen
        while (!action.getText().toString().equals("更新资料")) dialog.findViewById(R.id.next).performClick();
        assertTrue(Integer.parseInt(position.getText().toString()) > 1);
        action.performClick();
        assertStarted(nextStarted(), ContractInfoActivity.class);
        // back one page, and the last page's 已知悉 closes the dialog
        int at = Integer.parseInt(position.getText().toString());
        dialog.findViewById(R.id.iv_note_prev).performClick();
        assertEquals(String.valueOf(at - 1), position.getText().toString());
        // n clicks of next from any page reach the last page, and the check that the position
        // equals n shows paging stops there. For example, with n = 5 and position 2, five clicks
        // end at 5, not 7.
        for (int i = 0; i < n; i++) dialog.findViewById(R.id.next).performClick();
        assertEquals(String.valueOf(n), position.getText().toString());
        assertEquals("已知悉", action.getText().toString());
        action.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bannerTapOpensTheArticle() throws Exception {
        openHome();
        // Child 0 of the slideshow is its ViewPager, and pages are added only after the banner
        // data arrive.
        waitFor(() -> ((ViewPager) home.bannerSlideshow.getChildAt(0)).getChildCount() > 0);
        ViewPager pager = (ViewPager) home.bannerSlideshow.getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent article = nextStarted();
        assertStarted(article, BannerWebViewActivity.class);
        String url = article.getStringExtra("url");
        // The article URL must be that of the ad at the pager's current item.
        assertEquals(home.adListModel.getData().getAdList().get(pager.getCurrentItem()).getUrl(), url);
        BannerWebViewActivity page = Robolectric.buildActivity(BannerWebViewActivity.class, article).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }

    Intent tap(int menuId) {
        // BasicActivity drops a start repeated within 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.rootView.findViewById(menuId).performClick();
        // Idling after the click runs work posted by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    @Test
    public void shortcutsOpenTabsAndScreens() throws Exception {
        openHome();
        Intent schedule = tap(R.id.menuSchedule);
        assertStarted(schedule, MainActivity.class);
        // The getIntExtra fallback is 0, so a missing extra would read as 0; the expected indexes
        // here are 2 for the schedule, 1 for notices and 3 for the profile.
        assertEquals(2, schedule.getIntExtra("SelectIndex", 0));
        MainActivity tabs = Robolectric.buildActivity(MainActivity.class, schedule).setup().get();
        // Starting MainActivity with that intent must make the schedule fragment the visible tab.
        assertTrue(tabs.newClassSchedulFragment.isVisible());
        assertEquals(1, tap(R.id.menuNotices).getIntExtra("SelectIndex", 0));
        assertEquals(3, tap(R.id.menuProfile).getIntExtra("SelectIndex", 0));
        assertStarted(tap(R.id.menuMyClass), HomeMyClassActivity.class);
        assertStarted(tap(R.id.menuAttendance), AttendanceRecordActivity.class);
        assertStarted(tap(R.id.menuTcSchedule), TCSchedulActivity.class);
        assertStarted(tap(R.id.menuFangYi), FangYiActivity.class);
        // the stored user is registered: the contract entry opens the contract screen
        assertStarted(tap(R.id.menuContractInfo), ContractInfoActivity.class);
    }

    @Test
    public void checkInAsksForLocationFirst() throws Exception {
        openHome();
        String fine = Manifest.permission.ACCESS_FINE_LOCATION;
        // refused for good: the system answers no at once, and only the prompt to allow it in the settings
        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(fine, false);
        Intent prompt = tap(R.id.menuLocation);
        // Answers the permission prompt with -1 (PackageManager.PERMISSION_DENIED) for each of the
        // two requested permissions, under the request's own permission names.
        shadowOf(main).receiveResult(prompt, 0, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES,
                shadowOf(main).getLastRequestedPermission().requestedPermissions).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{-1, -1}));
        assertEquals(context.getString(R.string.service_permission_dk_deny), ShadowToast.getTextOfLatestToast());
        // may still be asked: the system prompt, and a grant opens the check-in page
        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(fine, true);
        tap(R.id.menuLocation);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(fine));
        // The grant is recorded in the shadow application before the result is delivered, so any
        // later permission check also sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The grant is delivered directly with 0 (PackageManager.PERMISSION_GRANTED) for both
        // permissions.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        assertStarted(nextStarted(), DkNewActivity.class);
        // granted: straight to the check-in page
        assertStarted(tap(R.id.menuLocation), DkNewActivity.class);
    }

    @Test
    public void checkInOnAFreshInstallAsksForLocation() throws Exception {
        openHome();
        // never asked yet: the system prompt, not the settings toast; a grant opens the check-in page
        tap(R.id.menuLocation);
        // A null latest toast shows that no toast at all was shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        assertStarted(nextStarted(), DkNewActivity.class);
    }

    @Test
    public void expiredLoginShowsTheServersMessage() throws Exception {
        logIn();
        // Replacing the stored token makes the server reject the next dashboard request, and the
        // toast must carry the server's message.
        PrefsUtils.putPref(context, "apitoken", "expired");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}

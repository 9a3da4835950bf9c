package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.RalreRa.JiaoShi.activity.BannerWebViewActivity;
import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.attendance.NewToAttendanceReordActivity;
import com.RalreRa.JiaoShi.activity.user.ContractInfoActivity;
import com.RalreRa.JiaoShi.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** H1-H3: the home dashboard, its popup notices and a banner article. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestBase {

    MainActivity main;
    HomeFragment home;

    /** Logs in, starts the main screen (home tab) and waits for the dashboard's answers. */
    HomeFragment openHome() throws Exception {
        logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = main.homeFragment;
        waitFor(() -> home.classList.size() > 0 && home.messageList.size() > 0
                && home.adListModel != null && ShadowDialog.getLatestDialog() != null);
        return home;
    }

    static int badge(Object badgeView) throws Exception {
        Field f = badgeView.getClass().getDeclaredField("badgeNumber");
        f.setAccessible(true);
        return f.getInt(badgeView);
    }

    static String rowText(ListView list, int row, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsClassesMessagesAndBadges() throws Exception {
        openHome();
        assertFalse(rowText(home.classListView, 0, R.id.classNameView).isEmpty());
        assertTrue(home.messageList.size() <= 3);
        assertFalse(rowText(home.messageListView, 0, R.id.messageTitleView).isEmpty());
        assertTrue(badge(home.basicBadge) + badge(home.contractBadge) + badge(home.schoolBadge) > 0);
        assertEquals(badge(home.basicBadge) + badge(home.contractBadge) + badge(home.schoolBadge), badge(main.lin1Badge));
    }

    @Test
    public void noticesPageAndAct() throws Exception {
        openHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView total = dialog.findViewById(R.id.total);
        TextView position = dialog.findViewById(R.id.position);
        TextView action = dialog.findViewById(R.id.action);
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
        for (int i = 0; i < n; i++) dialog.findViewById(R.id.next).performClick();
        assertEquals(String.valueOf(n), position.getText().toString());
        assertEquals("已知悉", action.getText().toString());
        action.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bannerTapOpensTheArticle() throws Exception {
        openHome();
        waitFor(() -> ((ViewPager) home.bannerSlideshow.getChildAt(0)).getChildCount() > 0);
        ViewPager pager = (ViewPager) home.bannerSlideshow.getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent article = nextStarted();
        assertStarted(article, BannerWebViewActivity.class);
        String url = article.getStringExtra("url");
        assertEquals(home.adListModel.getData().getAdList().get(pager.getCurrentItem()).getUrl(), url);
        BannerWebViewActivity page = Robolectric.buildActivity(BannerWebViewActivity.class, article).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }
}

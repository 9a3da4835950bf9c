/*
 * Exercises the three message list screens directly, each started with an empty intent, against
 * the seeded server. The system-message test covers paging into an empty second page, pull to
 * refresh replacing the data list, and the attendance button. The leave test covers the thumbnail
 * strip and the photo viewer's paging and closing, and another test points the base URL at an
 * unreachable port to check the failure toast and empty view. The last test reads the single
 * refund row. Rows come from laying out each RecyclerView at a fixed size so its view holders
 * exist.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordActivity;
import com.RalreRa.JiaoShi.activity.message.ImportantnewsActivity;
import com.RalreRa.JiaoShi.activity.message.LeaveImgaeActivity;
import com.RalreRa.JiaoShi.activity.message.LeaveinformationActivity;
import com.RalreRa.JiaoShi.activity.message.RefundmessageActivity;
import com.RalreRa.JiaoShi.fragment.PhotoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.config.AppConfig;

/** M2-M4: the three message lists the message tab opens (it starts them with no extras). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends AppTestBase {

    /**
     * Exact 1080x1920 measure specs make the RecyclerView lay out its children.
     * findViewHolderForAdapterPosition returns null for a position that was not laid out, which
     * would make this line throw a NullPointerException.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The adapter's "no more data" state (the footer BRVAH shows after loadMoreEnd). */
    private static boolean loadMoreEnded(Object adapter) {
        try {
            // Reads BaseQuickAdapter's private loadMoreEnded flag by reflection. The argument must
            // be a BaseQuickAdapter instance, since getBoolean rejects other objects with an
            // unchecked exception that is not caught here.
            java.lang.reflect.Field f = com.chad.library.adapter.base.BaseQuickAdapter.class.getDeclaredField("loadMoreEnded");
            f.setAccessible(true);
            return f.getBoolean(adapter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void systemMessagesByTypeRefreshAndGoToAttendance() throws Exception {
        logIn();
        final ImportantnewsActivity news = Robolectric.buildActivity(ImportantnewsActivity.class, new Intent()).setup().get();
        waitFor(() -> news.adapter.getData().size() == 6);
        // Laying out binds the rows down to the last one, which is what asks for the next page in
        // the wait below.
        View first = row(news.rv_imp, 0), second = row(news.rv_imp, 1);
        // the last row asked for page 2, which is empty: paging ends with the 6 rows
        waitFor(() -> news.page == 2 && loadMoreEnded(news.adapter));
        // Still exactly 6 after the empty page 2, so that page added no rows.
        assertEquals(6, news.adapter.getData().size());
        assertEquals("考勤提醒", text(first, R.id.item_importantmessage_title));
        assertEquals("少儿编程A班今天的课请按时考勤。", text(first, R.id.item_importantmessage_message));
        assertEquals("系统通知", text(second, R.id.item_importantmessage_title));
        // The notice row hides its action button; only the reminder row shows one.
        assertEquals(View.GONE, second.findViewById(R.id.item_importantmessage_Btn).getVisibility());

        // pull to refresh: page 1 again, replacing the list
        List<?> before = news.adapter.getData();
        // Calls the refresh handler directly instead of swiping; the idle then lets its posted
        // work run.
        news.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Compares by identity: the refresh must install a new list object rather than change the
        // old one, and the new list again holds 6 rows.
        waitFor(() -> news.adapter.getData() != before);
        assertEquals(6, news.adapter.getData().size());

        // The first row is fetched again after the refresh, so the button comes from the new
        // binding.
        View button = row(news.rv_imp, 0).findViewById(R.id.item_importantmessage_Btn);
        assertEquals("去考勤", ((TextView) button).getText().toString());
        button.performClick();
        assertStarted(nextStarted(), AttendanceRecordActivity.class);
    }

    @Test
    public void leaveRequestThumbnailOpensViewerThatPagesAndCloses() throws Exception {
        logIn();
        final LeaveinformationActivity leave = Robolectric.buildActivity(LeaveinformationActivity.class, new Intent()).setup().get();
        waitFor(() -> leave.adapter.getData().size() == 2);
        View first = row(leave.rc_leave, 0);
        assertEquals("陈思远", text(first, R.id.item_leave_message_tv));
        assertEquals("孩子发烧，请假两天。", text(first, R.id.item_importantmessage_message));
        // The label is followed by start and end dates on two lines, each a four-digit year,
        // two-digit month and two-digit day joined by hyphens.
        assertTrue(text(first, R.id.item_leave_message_date).matches("请假日期:\\d{4}-\\d{2}-\\d{2}\n\\d{4}-\\d{2}-\\d{2}"));
        RecyclerView thumbs = first.findViewById(R.id.leave_message_lineup_recyclerview_list);
        assertEquals(2, thumbs.getAdapter().getItemCount());
        // The second leave request has no photos, so its thumbnail strip has zero items.
        assertEquals(0, row(leave.rc_leave, 1).<RecyclerView>findViewById(R.id.leave_message_lineup_recyclerview_list).getAdapter().getItemCount());

        // Tapping the second thumbnail starts the viewer with Photonum 1, a zero-based index, so
        // the viewer opens on "2/2".
        row(thumbs, 1).performClick();
        Intent open = nextStarted();
        assertStarted(open, LeaveImgaeActivity.class);
        assertEquals(1, open.getIntExtra("Photonum", -1));
        LeaveImgaeActivity viewer = Robolectric.buildActivity(LeaveImgaeActivity.class, open).setup().get();
        assertEquals("2/2", viewer.tv_num.getText().toString());
        // Moving the pager to page 0 updates the counter to "1/2" straight away, without idling.
        viewer.viewPager.setCurrentItem(0);
        assertEquals("1/2", viewer.tv_num.getText().toString());
        // Idling lets the fragment manager attach the pager's PhotoFragments, so their views
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the fragment showing the first photo's URL gets the tap, and tapping its photo must
        // finish the viewer.
        for (Fragment f : viewer.getSupportFragmentManager().getFragments())
            if (f instanceof PhotoFragment && ((PhotoFragment) f).imageUrl.equals(viewer.photoList.get(0).getPic()))
                f.getView().findViewById(R.id.photo).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void leaveListUnreachableShowsFailureAndEmptyView() throws Exception {
        logIn();
        // Nothing is expected to accept connections on port 1 of the loopback address, so the list
        // request fails.
        AppConfig.baseUrl = "http://127.0.0.1:1/";
        final LeaveinformationActivity leave = Robolectric.buildActivity(LeaveinformationActivity.class, new Intent()).setup().get();
        waitFor(() -> "加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the refresh spinner has stopped, and position 0 is the empty view
        // rather than a data row.
        assertTrue(!leave.sw_leave.isRefreshing());
        assertEquals("暂无请假消息", text(row(leave.rc_leave, 0), R.id.tv_empty_view_txt));
    }

    @Test
    public void refundMessagesListed() throws Exception {
        logIn();
        final RefundmessageActivity refund = Robolectric.buildActivity(RefundmessageActivity.class, new Intent()).setup().get();
        waitFor(() -> refund.adapter.getData().size() == 1);
        View first = row(refund.rv_reund, 0);
        assertEquals("少儿编程A班", text(first, R.id.item_refundmsssge_ClassName));
        assertEquals("转学，申请退费。", text(first, R.id.item_refundmsssge_ijyu));
        assertTrue(text(first, R.id.item_leave_message_tv).length() > 0);
        // The time column must end with the refund's time of day as seeded.
        assertTrue(text(first, R.id.textView64).endsWith("14:20:00"));
    }
}

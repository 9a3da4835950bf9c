/*
 * Checks the message tab against the seeded server. The main screen's badge and red dot first show
 * the total unread count, and the tab's three counters show the count for each kind. Each
 * counter's row starts its list screen. After the system-message list has loaded, a pause and
 * resume of the main activity makes those messages drop out of both the counter and the badge. The
 * badge number is read by reflection because QBadgeView keeps it in a private field.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.message.ImportantnewsActivity;
import com.RalreRa.JiaoShi.activity.message.LeaveinformationActivity;
import com.RalreRa.JiaoShi.activity.message.RefundmessageActivity;
import com.RalreRa.JiaoShi.fragment.MessageCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import q.rorbin.badgeview.QBadgeView;

/** M1: the message tab shows the server's three counts, opens each list, and the dot and badge follow reading. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterJobsTest extends AppTestBase {

    /**
     * Reads QBadgeView's private badgeNumber field by reflection. A missing field becomes an
     * AssertionError, so the test fails rather than throwing a checked exception.
     */
    private static int badge(QBadgeView view) {
        try {
            Field f = QBadgeView.class.getDeclaredField("badgeNumber");
            f.setAccessible(true);
            return f.getInt(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String shown(android.widget.TextView view) {
        // A hidden counter reads as the empty string, so assertions see "no unread" instead of the
        // stale text of a gone view.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void messageTabCountsOpenListsAndFollowReading() throws Exception {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        // unread in the seed: 4 attendance/check-in reminders and 2 system notices, 2 leave requests, 1 refund
        waitFor(() -> badge(main.lin2Badge) == 9 && main.rl_messagetag.getVisibility() == View.VISIBLE);

        main.lin2.performClick();
        final MessageCenterFragment center = main.messageCenterFragment;
        // The important counter shows 6, the four reminders plus the two notices.
        waitFor(() -> shown(center.importantCountText).equals("6"));
        assertEquals("2", shown(center.leaveCountText));
        assertEquals("1", shown(center.refundCountText));

        center.leaveLayout.performClick();
        assertStarted(nextStarted(), LeaveinformationActivity.class);
        center.refundLayout.performClick();
        assertStarted(nextStarted(), RefundmessageActivity.class);
        center.importantLayout.performClick();
        Intent open = nextStarted();
        assertStarted(open, ImportantnewsActivity.class);
        final ImportantnewsActivity news = Robolectric.buildActivity(ImportantnewsActivity.class, open).setup().get();
        // The recount after resuming expects these 6 system messages to count as read once this
        // list has loaded them.
        waitFor(() -> news.adapter.getData().size() == 6);

        // back on the tab: the system messages were read, the others still count
        controller.pause().resume();
        // After the pause and resume the tab recounts: 9 minus the 6 read messages leaves 3 on the
        // badge, and the important counter is hidden.
        waitFor(() -> shown(center.importantCountText).isEmpty() && badge(main.lin2Badge) == 3);
        assertEquals("2", shown(center.leaveCountText));
        assertEquals(View.VISIBLE, main.rl_messagetag.getVisibility());
    }
}

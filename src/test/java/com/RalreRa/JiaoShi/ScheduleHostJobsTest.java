/*
 * Hosts ClassSchedulFragment in a minimal FragmentActivity and drives it. The test switches the
 * calendar strip between week and month, picks a different class block, calls a parent after
 * confirming, opens attendance records from the drawer and logs out. Each load of a class panel
 * installs a new studentAdapter, so the test detects a reload by comparing adapter references.
 * ScheduleJobsTest.layout is reused to give the lists a size before rows are read.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.RalreRa.JiaoShi.fragment.ClassSchedulFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.LocalDate;

import app.photo.upload.StudentListAdapter;
import app.ui.helper.PrefsUtils;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordActivity;
import com.RalreRa.JiaoShi.activity.login.LoginAcitivty;

/** K4: ClassSchedulFragment, which no screen of the app hosts, in a plain host activity. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleHostJobsTest extends AppTestBase {

    /** The plain screen a host would be: one container holding the fragment. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so views created afterwards use it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container);
            setContentView(container);
            // commitNow attaches the fragment within onCreate, so findFragmentById already returns
            // it once setup() returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new ClassSchedulFragment()).commitNow();
        }
    }

    @Test
    public void weekStripOpensAClassAndCallsAParent() throws Exception {
        logIn();
        // CALL_PHONE is granted up front, so tapping the call icon leads straight to the confirm
        // dialog with no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        ClassSchedulFragment f = (ClassSchedulFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // opens on the next lesson from today, with its panel filled
        waitFor(() -> f.studentAdapter != null);
        // The week strip shows seven days, and the month strip one item per day of the current
        // month.
        assertEquals(7, f.calendarAdapter.getItemCount());
        assertEquals(LocalDate.now().toString(), f.tvDate.getText().toString());
        StudentListAdapter shown = f.studentAdapter;
        f.tvMonth.performClick();
        assertEquals(LocalDate.now().lengthOfMonth(), f.calendarAdapter.getItemCount());
        // Each switch reloads the panel; the wait ends when the adapter object has been replaced.
        waitFor(() -> f.studentAdapter != shown);
        StudentListAdapter monthShown = f.studentAdapter;
        f.tvWeek.performClick();
        waitFor(() -> f.studentAdapter != monthShown);

        // pick another class in the strip
        ScheduleJobsTest.layout(f.recycleview, 1920);
        String first = f.scheduleId;
        int other = 0;
        while (f.weekList.get(other).getClassArr().isEmpty() || f.weekList.get(other).getClassArr().get(0).getSchedule_id().equals(first)) other++;
        View block = f.recycleview.findViewHolderForAdapterPosition(other).itemView.findViewById(R.id.ll_schedule_class_block);
        StudentListAdapter weekShown = f.studentAdapter;
        block.performClick();
        waitFor(() -> f.studentAdapter != weekShown);
        assertNotEquals(first, f.scheduleId);
        assertEquals(f.studentsCount + "人", f.tvNumber.getText().toString());
        assertEquals(f.courseName, f.tvClass.getText().toString());
        assertEquals(f.schoolName, f.tvSchool.getText().toString());
        // The first student starts a letter group, so its letter flag is set.
        assertTrue(f.studentsList.get(0).getLetter());

        // call the first parent: confirm, then the dialer with the number
        ScheduleJobsTest.layout(f.recyclerList, 1920);
        // After layout, child 0 is the first student row.
        f.recyclerList.getChildAt(0).findViewById(R.id.iv_contact_parents).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        Intent dial = nextStarted();
        // The confirmed call starts ACTION_CALL with a tel: URI built from the first student's
        // first contact number.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + f.studentsList.get(0).getContact1_phone(), dial.getDataString());

        // the drawer: attendance records, then log out
        f.imgHead.performClick();
        View header = f.nvDrawer.getHeaderView(0);
        header.findViewById(R.id.tv_attendance).performClick();
        // 300 ms of looper time lets the drawer respond before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertStarted(nextStarted(), AttendanceRecordActivity.class);
        header.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Closing through iv_close asks for confirmation; confirming logs out to LoginAcitivty and
        // clears the stored apitoken.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertStarted(nextStarted(), LoginAcitivty.class);
        assertEquals("", PrefsUtils.getPref(context, "apitoken", ""));
        // The activity is taken through pause, stop and destroy to end its lifecycle.
        controller.pause().stop().destroy();
    }
}

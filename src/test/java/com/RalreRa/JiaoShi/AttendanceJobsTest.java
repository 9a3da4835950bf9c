package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordActivity;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordDetailsActivity;
import com.RalreRa.JiaoShi.activity.attendance.NewToAttendanceReordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** A1–A7: attendance records, lesson detail, marking attendance, care-class attendance, my classes. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest extends AppTestBase {

    /** Starts MainActivity logged in, taps the home shortcut and starts what it opened. */
    private AttendanceRecordActivity openRecords() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.menuAttendance) != null);
        main.findViewById(R.id.menuAttendance).performClick();
        Intent intent = nextStarted();
        while (intent != null && !AttendanceRecordActivity.class.getName().equals(intent.getComponent().getClassName())) intent = nextStarted();
        assertStarted(intent, AttendanceRecordActivity.class);
        AttendanceRecordActivity a = Robolectric.buildActivity(AttendanceRecordActivity.class, intent).setup().get();
        waitFor(() -> a.mViewPager.getAdapter() != null);
        return a;
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void a1RecordsShowOneTabPerClassWithLessonCardsAndGuide() throws Exception {
        AttendanceRecordActivity a = openRecords();
        View iknow = a.getWindow().getDecorView().findViewById(R.id.btn_iknow);
        assertNotNull("guide overlay shown the first time", iknow);
        iknow.performClick();
        assertNull(a.getWindow().getDecorView().findViewById(R.id.btn_iknow));
        assertEquals(2, a.titles.length);
        assertEquals("少儿编程A班", a.slidingTabLayout.getTitleView(0).getText().toString());
        waitFor(() -> a.mViewPager.getChildCount() > 0 && list(a.mViewPager.getChildAt(0), R.id.rv_attendance_schedule).getAdapter().getItemCount() > 0);
        RecyclerView rv = list(a.mViewPager.getChildAt(0), R.id.rv_attendance_schedule);
        View card = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) card.findViewById(R.id.tv_course_time_1)).getText().toString().startsWith("上课日期:"));
    }

    /** Runs the main looper for the given time (delayed loads). */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Every view under root that is a cls (depth first). */
    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> all(View root, Class<T> cls, List<T> out) {
        if (cls.isInstance(root)) out.add((T) root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) all(g.getChildAt(i), cls, out);
        }
        return out;
    }

    private static TextView withText(View root, String text) {
        for (TextView t : all(root, TextView.class, new ArrayList<>())) if (text.equals(t.getText().toString())) return t;
        throw new AssertionError("no view reads " + text);
    }

    /** The first lesson card of the first tab. */
    private static View firstCard(AttendanceRecordActivity a) {
        waitFor(() -> a.mViewPager.getChildCount() > 0 && list(a.mViewPager.getChildAt(0), R.id.rv_attendance_schedule).getAdapter().getItemCount() > 0);
        return list(a.mViewPager.getChildAt(0), R.id.rv_attendance_schedule).findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void a3MarkingFromACardIsStoredAndShowsInRecordsAndDetail() throws Exception {
        AttendanceRecordActivity a = openRecords();
        View card = firstCard(a);
        assertEquals("去考勤", text(card, R.id.tv_is_attendance));
        card.findViewById(R.id.tv_is_attendance).performClick();
        Intent intent = nextStarted();
        assertStarted(intent, NewToAttendanceReordActivity.class);
        NewToAttendanceReordActivity mark = Robolectric.buildActivity(NewToAttendanceReordActivity.class, intent).setup().get();
        idle(600);
        waitFor(() -> mark.adapter != null);
        assertEquals("未考勤", mark.tv_kaoqin.getText().toString());
        RecyclerView rv = list(mark.rc_atten, R.id.rc_atten);
        withText(rv, "出勤名单");
        // 全部出勤, then one student 旷课
        View header = rv.findViewHolderForAdapterPosition(mark.leaveList.size()).itemView;
        header.findViewById(R.id.attend_button).performClick();
        rv = list(mark.rc_atten, R.id.rc_atten);
        View row = rv.findViewHolderForAdapterPosition(mark.leaveList.size()).itemView;
        RecyclerView chips = list(row.findViewById(R.id.attend_type_recyclerview), R.id.attend_type_recyclerview);
        ((View) withText(chips, "旷课").getParent()).performClick();
        mark.btn_commit.performClick();
        waitFor(mark::isFinishing);
        assertEquals(context.getString(R.string.attendance_success),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_title)).getText().toString());
        // the records list refreshes from the server
        waitFor(() -> "修改考勤".equals(text(firstCard(a), R.id.tv_is_attendance)));
        card = firstCard(a);
        assertEquals("1", text(card, R.id.tv_absenteeism));
        // the 旷课 block opens the detail filtered to that student
        card.findViewById(R.id.lin_dodge).performClick();
        intent = nextStarted();
        assertStarted(intent, AttendanceRecordDetailsActivity.class);
        AttendanceRecordDetailsActivity detail = Robolectric.buildActivity(AttendanceRecordDetailsActivity.class, intent).setup().get();
        waitFor(() -> detail.adapter != null);
        assertEquals("旷课", detail.tv_selectType.getText().toString());
        assertEquals(1, list(detail.rc_atten, R.id.rc_atten).getAdapter().getItemCount() - 1);
    }
}

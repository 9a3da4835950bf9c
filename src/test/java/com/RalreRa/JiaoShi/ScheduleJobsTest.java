/*
 * Tests NewClassSchedulFragment on MainActivity's schedule tab: week and month calendars built
 * from KechengMonthFragment pages, a day's course list, and row buttons that depend on the
 * lesson's state. They also cover the course panel with its letter-grouped students and
 * WaveSideBar, calling a parent from the student list, and PinyinSorter on its own.
 * openScheduleTab stores the activity controller in the main field, and closeMain tears it down
 * after each test. The helpers lay views out 1080 px wide so lists create their rows, step the
 * ViewPager's scroll animation, and identify backgrounds by the resource id they were created
 * from.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.MyKeCheng.KechengMonthFragment;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordDetailsActivity;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceStudentListActivity;
import com.RalreRa.JiaoShi.activity.comments.ClassroomCommentsActivity;
import com.RalreRa.JiaoShi.fragment.NewClassSchedulFragment;
import com.RalreRa.JiaoShi.model.MonthKeChengModel.DataBean.ZTHomeClassBiaoMonthDayModel;
import com.RalreRa.JiaoShi.model.StudentsList;
import com.RalreRa.JiaoShi.view.WaveSideBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.helper.PinyinSorter;

/** K1, K2 (NewClassSchedulFragment): the schedule tab's calendar, a day's courses and the course panel. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest extends AppTestBase {
    /**
     * Set only by openScheduleTab; a test that never opens the tab leaves it null, which closeMain
     * checks for.
     */
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    /** Logged in, MainActivity, the schedule tab. */
    private NewClassSchedulFragment openScheduleTab() throws Exception {
        logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // lin3 is the tab button for the schedule; idling lets the fragment switch complete before
        // the field is read.
        main.get().findViewById(R.id.lin3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get().newClassSchedulFragment;
    }

    /**
     * Width is exactly 1080 and height at most the given value; the view is then laid out at its
     * measured height. It is package-visible so ScheduleHostJobsTest can use it.
     */
    static void layout(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** Runs the pager's scroll animation to its end, as frames would on a device. */
    private static void settle(ViewPager pager) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pager.computeScroll();
        }
    }

    /**
     * Maps a drawable to the resource id it was created from, or 0 for none, so backgrounds can be
     * compared to drawable ids.
     */
    private static int resOf(Drawable d) {
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    /** Taps the first grid day that has (or lacks) courses and returns its date. */
    private static LocalDate tapDay(KechengMonthFragment page, boolean withCourses) {
        List<ZTHomeClassBiaoMonthDayModel> days = page.adapter.getData();
        layout(page.item_kecheng_lv, 1920);
        for (int i = 0; i < days.size(); i++) {
            ZTHomeClassBiaoMonthDayModel d = days.get(i);
            if (d.getWeek() != null && (d.getIsSchedule() == 1) == withCourses) {
                page.item_kecheng_lv.findViewHolderForAdapterPosition(i).itemView.performClick();
                layout(page.item_kecheng_lv, 1920);
                assertEquals(R.drawable.shape_circle_solid_848e93,
                        resOf(page.item_kecheng_lv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv).getBackground()));
                return LocalDate.of(d.getYear(), d.getMonth(), d.getDay());
            }
        }
        throw new AssertionError("no such day");
    }

    private static View firstRow(ListView list, LocalDate date) {
        // The date is written as year, month and day numbers without zero padding, followed by 年,
        // 月 and 日.
        String text = date.getYear() + "年" + date.getMonthValue() + "月" + date.getDayOfMonth() + "日";
        // The wait ends once the list has more than one entry and its first entry's date text
        // begins with the tapped day.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1
                && ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_date_time)).getText().toString().startsWith(text));
        layout(list, 1920);
        return list.getChildAt(0);
    }

    @Test
    public void calendarByWeekAndMonthListsADaysCourses() throws Exception {
        NewClassSchedulFragment f = openScheduleTab();
        LocalDate today = LocalDate.now();
        KechengMonthFragment week = f.weekPagerAdapter.weekFragment;
        waitFor(() -> week.adapter.getData().size() >= 7 && f.tv_week.getText().length() > 0);
        assertEquals(today.toString(), f.item_kecheng_tv_today.getText().toString());
        assertEquals(today.getMonthValue() + "月", f.tv_week.getText().toString());

        // a day without courses shows the empty row, a day with courses its lessons
        tapDay(week, false);
        // A day without courses shows the week footer; tapping a day with courses hides it again.
        waitFor(() -> f.weekFooterView != null && f.weekFooterView.getVisibility() == View.VISIBLE);
        LocalDate day = tapDay(week, true);
        View row = firstRow(f.course_recycleview_week, day);
        assertEquals(View.GONE, f.weekFooterView.getVisibility());
        row.findViewById(R.id.btn_list).performClick();
        assertStarted(nextStarted(), AttendanceStudentListActivity.class);

        // month view: this month with today circled, then the month before
        f.rb_mounth.performClick();
        assertEquals(View.VISIBLE, f.ll_full_month.getVisibility());
        // The month view waits until the previous month's page has loaded its model, so paging
        // back has data to show.
        waitFor(() -> f.monthPagerAdapter != null && f.monthPagerAdapter.monthFragment.previousFragment.model != null);
        KechengMonthFragment month = f.monthPagerAdapter.monthFragment;
        assertEquals(today.getMonthValue() + "月", f.tv_month.getText().toString());
        layout(month.item_kecheng_lv, 1920);
        // The formula takes the grid to end with this month's last day: with 35 entries, a 31-day
        // month and today the 10th, the index is 35 - 31 + 10 - 1 = 13.
        int todayPos = month.adapter.getData().size() - today.lengthOfMonth() + today.getDayOfMonth() - 1;
        assertEquals(R.drawable.zt_day_selected_bg, resOf(month.item_kecheng_lv.findViewHolderForAdapterPosition(todayPos).itemView.findViewById(R.id.tv).getBackground()));

        // month_click pages back one month; afterwards the pager sits at item 1 and no cell shows
        // today's highlight.
        f.getView().findViewById(R.id.month_click).performClick();
        settle(f.mViewPager2);
        LocalDate before = today.minusMonths(1);
        waitFor(() -> f.tv_month.getText().toString().equals(before.getMonthValue() + "月"));
        assertEquals(1, f.mViewPager2.getCurrentItem());
        layout(month.item_kecheng_lv, 1920);
        for (int i = 0; i < month.item_kecheng_lv.getChildCount(); i++)
            assertFalse(resOf(month.item_kecheng_lv.getChildAt(i).findViewById(R.id.tv).getBackground()) == R.drawable.zt_day_selected_bg);
        day = tapDay(month, true);
        assertEquals(before.getMonthValue(), day.getMonthValue());
        firstRow(f.course_recycleview_month, day);
    }

    @Test
    public void courseRowActionsFollowTheLessonState() throws Exception {
        NewClassSchedulFragment f = openScheduleTab();
        f.rb_mounth.performClick();
        // In month mode the test waits until the next month's page has loaded, since it pages
        // there first.
        waitFor(() -> f.monthPagerAdapter != null && f.monthPagerAdapter.monthFragment.nextFragment.model != null);
        KechengMonthFragment month = f.monthPagerAdapter.monthFragment;

        // next month: not yet due
        f.getView().findViewById(R.id.week_click).performClick();
        settle(f.mViewPager2);
        waitFor(() -> f.tv_month.getText().toString().equals(LocalDate.now().plusMonths(1).getMonthValue() + "月"));
        View row = firstRow(f.course_recycleview_month, tapDay(month, true));
        row.findViewById(R.id.btn_punch).performClick();
        assertEquals("非上课时间不能打卡", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.btn_to_check).performClick();
        assertEquals("未到考勤时间", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.btn_remark).performClick();
        assertEquals("未考勤的课程不能点评", ShadowToast.getTextOfLatestToast());

        // two months back: punched, attended and closed
        for (int i = 0; i < 2; i++) {
            f.getView().findViewById(R.id.month_click).performClick();
            settle(f.mViewPager2);
            int m = LocalDate.now().plusMonths(-i).getMonthValue();
            waitFor(() -> f.tv_month.getText().toString().equals(m + "月"));
        }
        row = firstRow(f.course_recycleview_month, tapDay(month, true));
        // In that past month the first row shows as punched; a second punch is refused, and the
        // check and remark buttons open their screens.
        assertEquals("已打卡", ((TextView) row.findViewById(R.id.btn_punch)).getText().toString());
        row.findViewById(R.id.btn_punch).performClick();
        assertEquals("您已经打过卡，不能重复打卡", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.btn_to_check).performClick();
        assertStarted(nextStarted(), AttendanceRecordDetailsActivity.class);
        row.findViewById(R.id.btn_remark).performClick();
        assertStarted(nextStarted(), ClassroomCommentsActivity.class);
    }

    @Test
    public void coursePanelListsStudentsByLetterAndTheBarJumps() throws Exception {
        NewClassSchedulFragment f = openScheduleTab();
        waitFor(() -> f.scheduleAdapter.getItemCount() > 0);
        layout(f.recycleview, 1920);
        View block = null;
        // Takes the first laid-out child that contains a class block; if none does, block stays
        // null and the click throws.
        for (int i = 0; i < f.recycleview.getChildCount() && block == null; i++) block = f.recycleview.getChildAt(i).findViewById(R.id.ll_schedule_class_block);
        block.performClick();
        waitFor(() -> f.studentAdapter != null);
        // the panel fades a backdrop of its own: its content and the tab bar stay opaque
        assertEquals(255, ((ColorDrawable) f.scrollDownLayout.getChildAt(0).getBackground()).getAlpha());
        assertEquals(255, ((ColorDrawable) ((View) main.get().findViewById(R.id.lin3).getParent()).getBackground()).getAlpha());
        assertTrue(f.tvClass.getText().length() > 0 && f.tvSchool.getText().length() > 0);
        assertEquals(f.studentsCount + "人", f.tvNumber.getText().toString());
        // The time reads as HH:mm-HH:mm.
        assertTrue(f.tvTime.getText().toString().matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d"));
        String last = "";
        // Letters must not decrease, and a student's letter flag must be set exactly when its
        // letter differs from the one before; starting from "" flags the first student.
        for (StudentsList s : f.sortedStudents) {
            assertTrue(s.getCapital_letter().compareTo(last) >= 0);
            assertEquals(!s.getCapital_letter().equals(last), s.getLetter());
            last = s.getCapital_letter();
        }

        // the letter bar: a tap on the last letter shown moves the list to its first student
        ListView list = f.recyclerList;
        WaveSideBar bar = f.sidebar;
        bar.measure(View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 48, 1080);
        // The bar is measured at 48x1080 and drawn once onto an offscreen bitmap before it is
        // touched.
        bar.draw(new Canvas(Bitmap.createBitmap(48, 1080, Bitmap.Config.ARGB_8888)));
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        // Each letter slot is 12sp times 1.6, capped at 1080/27 so all 27 symbols fit, and top
        // centres the column. If 12sp were 12 px, a slot would be 19.2 px and top would be (1080 -
        // 518.4) / 2 = 280.8.
        float item = Math.min(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 12, bar.getResources().getDisplayMetrics()) * 1.6f, 1080 / 27f), top = (1080 - item * 27) / 2;
        // The tap lands in the middle of the slot for the last letter shown; '#' sits in slot 26.
        float y = top + item * (letters.indexOf(last) + 0.5f);
        long t = SystemClock.uptimeMillis();
        // x = 40 lies inside the bar's 48 px width; DOWN then UP at the same point make a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40, y, 0));
        // Re-laying the list at 100 px high applies the pending jump, so its first visible row
        // must be the first student with that letter.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        assertEquals(PinyinSorter.indexOfLetter(f.sortedStudents, last.charAt(0)), list.getFirstVisiblePosition());
    }

    @Test
    public void courseStudentListCallsAParent() throws Exception {
        NewClassSchedulFragment f = openScheduleTab();
        KechengMonthFragment week = f.weekPagerAdapter.weekFragment;
        waitFor(() -> week.adapter.getData().size() >= 7);
        View row = firstRow(f.course_recycleview_week, tapDay(week, true));
        String course = ((TextView) row.findViewById(R.id.tv_course_name)).getText().toString();
        row.findViewById(R.id.btn_list).performClick();
        Intent intent = nextStarted();
        assertStarted(intent, AttendanceStudentListActivity.class);
        AttendanceStudentListActivity a = Robolectric.buildActivity(AttendanceStudentListActivity.class, intent).setup().get();
        assertEquals(a.courseData.getClass_data().getSchool_name(), a.tvSchool.getText().toString());
        assertEquals(a.students.size() + "人", a.tvNumber.getText().toString());
        assertTrue(a.students.get(0).getLetter());
        layout(a.recyclerList, 1920);
        View call = a.recyclerList.getChildAt(0).findViewById(R.id.iv_contact_parents);

        // first the permission is asked for; once granted, a confirmed call dials the parent
        call.performClick();
        // Permission is not granted yet, so the first tap only requests CALL_PHONE; after granting
        // it, the next tap shows the confirm dialog.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + a.students.get(0).getContact1_phone(), dial.getDataString());
        // The first contact's number is 1 followed by ten digits.
        assertTrue(a.students.get(0).getContact1_phone().matches("1\\d{10}"));
        assertEquals(course, a.courseData.getCourse_name());
    }

    @Test
    public void studentsAreSortedByTheirPinyinInitial() throws Exception {
        List<StudentsList> list = new ArrayList<>();
        for (String name : Arrays.asList("周子轩", "陈思远", "张子涵", "1号", "李浩然")) {
            StudentsList s = new StudentsList();
            s.setStudent_name(name);
            list.add(s);
        }
        PinyinSorter.sortStudents(list);
        StringBuilder order = new StringBuilder();
        for (StudentsList s : list) order.append(s.getCapital_letter()).append(s.getLetter() ? "*" : "").append(' ');
        // The three Z names share one group, so only the first of them is flagged; "1号" gets '#'
        // and is placed last.
        assertEquals("C* L* Z* Z #* ", order.toString());
    }
}

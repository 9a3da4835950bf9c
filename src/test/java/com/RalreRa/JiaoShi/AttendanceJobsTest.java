/*
 * Robolectric tests that drive the attendance screens against the in-process ApiServer that
 * AppTestBase starts. Each test logs in, builds activities from the intents the app asks to start,
 * taps views, and polls with waitFor until network answers arrive. The helpers lay out
 * RecyclerViews at a fixed size so rows get bound, find views by their text, and send side-bar
 * touches at a computed letter position. freshServer drops the server after every test so the next
 * startServer creates a new one. The last two tests build adapters straight from JSON strings.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.RalreRa.JiaoShi.activity.AttendanceCardingActivity;
import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordActivity;
import com.RalreRa.JiaoShi.activity.attendance.AttendanceRecordDetailsActivity;
import com.RalreRa.JiaoShi.activity.attendance.MyClassActivity;
import com.RalreRa.JiaoShi.activity.attendance.NewToAttendanceReordActivity;
import com.RalreRa.JiaoShi.activity.attendance.StudentTendanceReordActivity;
import com.RalreRa.JiaoShi.activity.attendance.TeacherTendanceReordActivity;
import com.RalreRa.JiaoShi.activity.attendance.ToAttendanceReordActivity;
import com.RalreRa.JiaoShi.activity.comments.ClassroomCommentsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** A1–A7: attendance records, lesson detail, marking attendance, care-class attendance, my classes. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest extends AppTestBase {

    /** Each test starts from the seed: marks stored by one test must not leak into another. */
    @After
    public void freshServer() {
        // Idles the main looper before stopping the server, so work the test left posted still
        // runs while the server is answering.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // Setting server to null makes AppTestBase.startServer create and start a new ApiServer
        // before the next test, so stored marks do not carry over.
        server = null;
    }

    // ------------------------------------------------------------------ helpers

    /** A tap; then the looper runs, as between two real taps (ButterKnife lets one click through per frame). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper's clock by ms and runs the tasks that fall due within that span.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static RecyclerView list(View rv) {
        // measure(0, 0) passes UNSPECIFIED specs. The fixed 1080×1920 layout that follows gives
        // the list a size, so it binds rows; list returns the same view cast.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return (RecyclerView) rv;
    }

    static View row(RecyclerView rv, int pos) {
        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        return list(rv).findViewHolderForAdapterPosition(pos).itemView;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> all(View root, Class<T> cls, List<T> out) {
        // Collects matches depth-first, starting with the root, into out. out is returned so
        // callers can index it or stream it.
        if (cls.isInstance(root)) out.add((T) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), cls, out);
        }
        return out;
    }

    private static TextView withText(View root, String text) {
        // Returns the first match in depth-first order, and fails the test rather than returning
        // null.
        for (TextView t : all(root, TextView.class, new ArrayList<>())) if (text.equals(t.getText().toString())) return t;
        throw new AssertionError("no view reads " + text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a type chip (the chip row's clickable root) in a student row. */
    static void chip(View studentRow, int gridId, String type) {
        // The chip grid is laid out first so its rows exist. The tap then goes to the parent of
        // the text view that carries the label.
        click(((View) withText(list(studentRow.findViewById(gridId)), type).getParent()));
    }

    private static String iconToast() {
        // Reads the title from the custom toast layout, which is where success messages appear,
        // instead of from plain toast text.
        return text(ShadowToast.getLatestToast().getView(), R.id.toast_title);
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        // The 600 ms idle lets delayed work posted during setup run before the test inspects the
        // screen.
        idle(600);
        return a;
    }

    /** Logged in: MainActivity → Home shortcut "考勤记录" → the records screen, loaded. */
    private AttendanceRecordActivity openRecords() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.menuAttendance));
        Intent intent;
        // The home shortcut may queue other starts first. The loop drains the queue until it
        // reaches the records screen's intent or the queue runs empty, and in the empty case
        // assertStarted fails.
        do intent = nextStarted(); while (intent != null && !intent.getComponent().getClassName().equals(AttendanceRecordActivity.class.getName()));
        assertStarted(intent, AttendanceRecordActivity.class);
        AttendanceRecordActivity a = Robolectric.buildActivity(AttendanceRecordActivity.class, intent).setup().get();
        // Waits for titles to be filled, which marks the point where the class list has loaded.
        waitFor(() -> a.titles != null);
        return a;
    }

    /** The lesson cards of one class tab, once loaded. */
    private static RecyclerView cards(AttendanceRecordActivity a, int tab) {
        // Waits for the tab fragment's view and for at least one card, because the cards come from
        // a network answer.
        waitFor(() -> a.fragments.get(tab).getView() != null
                && list(a.fragments.get(tab).getView().findViewById(R.id.rv_attendance_schedule)).getAdapter().getItemCount() > 0);
        return list(a.fragments.get(tab).getView().findViewById(R.id.rv_attendance_schedule));
    }

    /** Position of the first card whose action button reads label. */
    private static int cardWith(RecyclerView cards, String label) {
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            // row scrolls each card into view in turn before its button label is read.
            if (label.equals(text(row(cards, i), R.id.tv_is_attendance))) return i;
        }
        throw new AssertionError("no card " + label);
    }

    /** Taps the letter of a side bar (after it has been laid out and drawn). */
    private static void touchLetter(View bar, String letter) {
        // Measures, lays out and draws the bar at 60×1620 first. WaveSideBar computes its row
        // height and top only while drawing and refuses touches until then.
        bar.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1620, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 60, 1620);
        bar.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(60, 1620, android.graphics.Bitmap.Config.ARGB_8888)));
        // Repeats the bar's own row height: the smaller of 1.6 × 12sp in pixels and 1620 / 27
        // labels. This holds for a bar without vertical padding that shows the default items.
        float item = Math.min(12 * bar.getResources().getDisplayMetrics().scaledDensity * 1.6f, 1620 / 27f);
        // Gives the centre of the letter's row, for letters A to Z. With 19.2px rows the bar
        // starts at (1620 − 518.4) / 2 = 550.8, so W (index 22) lands at 550.8 + 422.4 + 9.6 =
        // 982.8.
        float y = (1620 - item * 27) / 2 + item * (letter.charAt(0) - 'A') + item / 2;
        long t = SystemClock.uptimeMillis();
        // x = 55 is near the right edge, inside the column where the bar accepts a down. The down
        // and up share one timestamp, forming a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 55, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 55, y, 0));
    }

    private static int firstVisible(RecyclerView rv) {
        rv.measure(0, 0);
        // Laying the list out only 300px tall keeps a few rows visible, so a jump to a late letter
        // shows as a first visible position above 0.
        rv.layout(0, 0, 1080, 300);
        return ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void a1RecordsShowATabPerClassLessonCardsAndTheGuideOnce() throws Exception {
        AttendanceRecordActivity a = openRecords();
        // Looked up from the decor view, which holds the whole window including any overlay added
        // over the content.
        View iknow = a.getWindow().getDecorView().findViewById(R.id.btn_iknow);
        assertNotNull("guide overlay on the first visit", iknow);
        click(iknow);
        assertNull(a.getWindow().getDecorView().findViewById(R.id.btn_iknow));
        // The tab titles and their order come from the server's seed classes.
        assertEquals("少儿编程A班", a.slidingTabLayout.getTitleView(0).getText().toString());
        assertEquals("创意美术B班", a.slidingTabLayout.getTitleView(1).getText().toString());
        click(a.slidingTabLayout.getTitleView(1));
        assertEquals(1, a.mViewPager.getCurrentItem());
        View card = row(cards(a, 1), 0);
        assertTrue(text(card, R.id.tv_course_time_1).startsWith("上课日期:"));
        assertEquals("未考勤", text(card, R.id.tv_attendance_state));
        // pull to refresh reloads and stops the spinner
        SwipeRefreshLayout refresh = a.fragments.get(1).getView().findViewById(R.id.layout);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) a.fragments.get(1)).onRefresh();
        idle(600);
        waitFor(() -> !refresh.isRefreshing());
        // the guide is shown once only
        AttendanceRecordActivity again = Robolectric.buildActivity(AttendanceRecordActivity.class).setup().get();
        assertNull(again.getWindow().getDecorView().findViewById(R.id.btn_iknow));
    }

    @Test
    public void a2DetailFromACardIsFilteredByTypeAndThePickerChangesIt() throws Exception {
        AttendanceRecordActivity a = openRecords();
        RecyclerView cards = cards(a, 1);
        View card = row(cards, cardWith(cards, "修改考勤"));
        // The marked card in the seed data has 4 students present, and the detail below must list
        // that many.
        assertEquals("4", text(card, R.id.tv_actual_present_num));
        click(card.findViewById(R.id.lin_pre_attendance));
        Intent intent = nextStarted();
        assertStarted(intent, AttendanceRecordDetailsActivity.class);
        // Checks that the shared click filter let only one start through for the single tap.
        assertNull("one tap opens one screen", nextStarted());
        AttendanceRecordDetailsActivity d = start(AttendanceRecordDetailsActivity.class, intent);
        waitFor(() -> d.adapter != null);
        assertEquals("出勤", d.tv_selectType.getText().toString());
        RecyclerView rv = list(d.rc_atten);
        // Counts the tv_type labels that read 出勤 among the bound rows. The count must match the
        // card's present count of 4.
        assertEquals(4, all(rv, TextView.class, new ArrayList<>()).stream().filter(t -> t.getId() == R.id.tv_type && "出勤".equals(t.getText().toString())).count());
        // picker: 旷课 → nobody
        click(d.tv_selectType);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Picker value 4 is the entry the screen shows as 旷课. No seeded student on this lesson has
        // that type, so the filtered list empties.
        all(picker.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>()).get(0).setValue(4);
        click(withText(picker.getWindow().getDecorView(), "完成"));
        assertEquals("旷课", d.tv_selectType.getText().toString());
        assertEquals(0, list(d.rc_atten).getAdapter().getItemCount());
        // letter bar on the whole list
        d.applyTypeFilter("全部", -1);
        touchLetter(d.sidebar, "W");
        assertTrue(firstVisible(d.rc_atten) > 0);
    }

    @Test
    public void a3MarkingFromACardIsStoredAndShowsInRecordsAndDetail() throws Exception {
        AttendanceRecordActivity a = openRecords();
        View card = row(cards(a, 1), 0);
        assertEquals("去考勤", text(card, R.id.tv_is_attendance));
        click(card.findViewById(R.id.tv_is_attendance));
        Intent intent = nextStarted();
        assertStarted(intent, NewToAttendanceReordActivity.class);
        NewToAttendanceReordActivity mark = start(NewToAttendanceReordActivity.class, intent);
        waitFor(() -> mark.adapter != null);
        assertEquals("未考勤", mark.tv_kaoqin.getText().toString());
        assertEquals("4人", mark.tv_renshu.getText().toString());
        RecyclerView rv = list(mark.rc_atten);
        // The leave rows come first in the marking list, so the attendance section's header row
        // sits at position leaveList.size().
        int first = mark.leaveList.size();
        assertEquals("出勤名单", text(row(rv, first), R.id.title_text));
        click(row(rv, first).findViewById(R.id.attend_button));
        // Opens that section's row and sets 旷课, which later appears on the card as one absentee.
        chip(row(rv, first), R.id.attend_type_recyclerview, "旷课");
        // the student card and its dialer
        click(row(rv, first).findViewById(R.id.attend_reund_button));
        // The contact button shows a dialog, and the short idle lets it appear before
        // getLatestDialog reads it.
        idle(10);
        Dialog contact = ShadowDialog.getLatestDialog();
        click(contact.findViewById(R.id.iv_parent_call));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The seeded parent's number starts with 139, and the dialer intent carries it as a tel:
        // URI.
        assertTrue(dial.getData().toString().startsWith("tel:139"));
        contact.dismiss();
        click(mark.btn_commit);
        // The screen finishes only after the server accepts the submit, which is why the success
        // toast is checked afterwards.
        waitFor(mark::isFinishing);
        assertEquals(context.getString(R.string.attendance_success), iconToast());
        // the records list refreshes from the server, and the detail shows the stored types
        waitFor(() -> "修改考勤".equals(text(row(cards(a, 1), 0), R.id.tv_is_attendance)));
        card = row(cards(a, 1), 0);
        assertEquals("1", text(card, R.id.tv_absenteeism));
        click(card.findViewById(R.id.lin_dodge));
        AttendanceRecordDetailsActivity d = start(AttendanceRecordDetailsActivity.class, nextStarted());
        waitFor(() -> d.adapter != null);
        // Opening the detail from the absentee figure shows exactly the one student marked 旷课.
        assertEquals(1, all(list(d.rc_atten), TextView.class, new ArrayList<>()).stream().filter(t -> t.getId() == R.id.tv_type && "旷课".equals(t.getText().toString())).count());
    }

    @Test
    public void a3ModifyingAsksFirstAndStoresTheChange() throws Exception {
        AttendanceRecordActivity a = openRecords();
        RecyclerView cards = cards(a, 1);
        int pos = cardWith(cards, "修改考勤");
        click(row(cards, pos).findViewById(R.id.tv_is_attendance));
        NewToAttendanceReordActivity mark = start(NewToAttendanceReordActivity.class, nextStarted());
        waitFor(() -> mark.adapter != null);
        // An already-marked lesson opens with the 已考勤 state, so changing a type and submitting
        // asks for confirmation before anything is stored.
        assertEquals("已考勤", mark.tv_kaoqin.getText().toString());
        chip(row(list(mark.rc_atten), mark.leaveList.size()), R.id.attend_type_recyclerview, "病假");
        click(mark.btn_commit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", text(dialog.getWindow().getDecorView(), R.id.btn_dialog_confirm));
        click(dialog.getWindow().getDecorView().findViewById(R.id.btn_dialog_confirm));
        waitFor(mark::isFinishing);
        // The 病假 change shows on the same card's sick-leave count once the list reloads.
        waitFor(() -> "1".equals(text(row(cards(a, 1), pos), R.id.tv_sick_leave)));
    }

    @Test
    public void a4AzScreenMarksWithConfirmAndTheOldScreenRefusesUnmarked() throws Exception {
        logIn();
        AttendanceRecordActivity a = Robolectric.buildActivity(AttendanceRecordActivity.class).setup().get();
        waitFor(() -> a.titles != null);
        RecyclerView cards = cards(a, 1);
        int pos = cardWith(cards, "修改考勤");
        // Schedule ids of a marked card and of the first card, which is unmarked, used to start
        // the two screens below directly by intent.
        String checked = schedule(cards, pos), unchecked = schedule(cards, 0);
        // ToAttendanceReordActivity as the schedule screens start it
        ToAttendanceReordActivity az = start(ToAttendanceReordActivity.class,
                new Intent(context, ToAttendanceReordActivity.class).putExtra("schedule_id", checked).putExtra("is_checked", 1));
        waitFor(() -> az.rc_atten.getAdapter() != null);
        // Rows are grouped by capital letter with a letter shown on each row, and the seeded first
        // group is H.
        assertEquals("H", text(row(list(az.rc_atten), 0), R.id.tv_character));
        touchLetter(az.sideBar, "Z");
        assertTrue(firstVisible(az.rc_atten) > 0);
        chip(row(list(az.rc_atten), 1), R.id.type_Grid, "迟到");
        click(az.btn_commit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", text(dialog.getWindow().getDecorView(), R.id.btn_dialog_cancel));
        assertEquals("确定", text(dialog.getWindow().getDecorView(), R.id.btn_dialog_confirm));
        click(dialog.getWindow().getDecorView().findViewById(R.id.btn_dialog_confirm));
        waitFor(az::isFinishing);
        assertEquals(context.getString(R.string.attendance_success), iconToast());
        // One 迟到 mark raises tv_class_miss_num on the marked card to 1 after the reload.
        waitFor(() -> "1".equals(text(row(cards(a, 1), pos), R.id.tv_class_miss_num)));
        // StudentTendanceReordActivity (started by intent): an unmarked student stops the submit
        StudentTendanceReordActivity st = start(StudentTendanceReordActivity.class,
                new Intent(context, StudentTendanceReordActivity.class).putExtra("schedule_id", unchecked).putExtra("is_checked", 0));
        waitFor(() -> st.adapter != null);
        click(st.btn_commit);
        // With is_checked 0, a student without a type blocks the submit and shows this toast.
        assertEquals("还有未考勤的学生，请考勤后再提交", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < st.adapter.getItemCount(); i++) {
            // Marks every row of view type 1 as 出勤 and leaves rows of any other view type alone.
            if (st.adapter.getItemViewType(i) == 1) chip(row(list(st.rc_atten), i), R.id.type_Grid, "出勤");
        }
        click(st.btn_commit);
        waitFor(st::isFinishing);
        waitFor(() -> "修改考勤".equals(text(row(cards(a, 1), 0), R.id.tv_is_attendance)));
    }

    private static String schedule(RecyclerView cards, int pos) {
        // Reads the id from the adapter's data list at that position instead of from the card's
        // views.
        return ((com.RalreRa.JiaoShi.model.CheckListModel.DataBean.ScheduleListBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) cards.getAdapter()).getData().get(pos)).getSchedule_id();
    }

    @Test
    public void a5CareClassAttendanceForADateIsStored() throws Exception {
        logIn();
        // Care-class screens are opened for a date and a class id. LocalDate.toString gives
        // today's date in ISO yyyy-MM-dd form.
        Intent intent = new Intent(context, TeacherTendanceReordActivity.class).putExtra("selected_date", LocalDate.now().toString())
                .putExtra("ph_class_id", "P201").putExtra("tittle", "一年级午托1班考勤");
        TeacherTendanceReordActivity t = start(TeacherTendanceReordActivity.class, intent);
        waitFor(() -> t.adapter != null);
        assertEquals("一年级午托1班考勤", text(t.getWindow().getDecorView(), R.id.title_text));
        click(t.btn_commit);
        assertEquals("还有未考勤的学生，请考勤后再提交", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < t.adapter.getItemCount(); i++) {
            // Row 1 gets 病假 and every other student row gets 出勤, so the reopened screen can show
            // which type was stored for row 1.
            if (t.adapter.getItemViewType(i) == 1) chip(row(list(t.rc_atten), i), R.id.type_Grid, i == 1 ? "病假" : "出勤");
        }
        click(t.btn_commit);
        waitFor(t::isFinishing);
        assertEquals(context.getString(R.string.attendance_success), iconToast());
        TeacherTendanceReordActivity again = start(TeacherTendanceReordActivity.class, intent);
        waitFor(() -> again.adapter != null);
        View first = row(list(again.rc_atten), 1);
        // A chosen chip's text is drawn in white, so a white 病假 in row 1 shows the stored type was
        // loaded back.
        assertTrue(withText(first, "病假").getCurrentTextColor() == context.getResources().getColor(R.color.white));
    }

    @Test
    public void a6MyClassesShowStatisticsAndOpenRecords() throws Exception {
        logIn();
        MyClassActivity m = Robolectric.buildActivity(MyClassActivity.class).setup().get();
        // Two classes are seeded for the logged-in teacher, and their statistics come from the
        // server.
        waitFor(() -> m.classAdapter.getData().size() == 2);
        View item = row(list(m.rc_attend), 0);
        assertEquals("少儿编程A班", text(item, R.id.tv_class_info));
        assertEquals("2~4年级", text(item, R.id.tv_grade));
        assertEquals("当前课班人数：5", text(item, R.id.tv_join_number));
        click(item.findViewById(R.id.lin_detail));
        Intent intent = nextStarted();
        assertStarted(intent, AttendanceRecordActivity.class);
        // The records screen is started for the tapped class, identified by its class_id extra.
        assertEquals("K101", intent.getStringExtra("class_id"));
    }

    @Test
    public void a7CardsOpenCheckInOrCommentsOnlyWhenAllowed() throws Exception {
        AttendanceRecordActivity a = openRecords();
        RecyclerView cards = cards(a, 1);
        View fresh = row(cards, 0);
        click(fresh.findViewById(R.id.tv_free_tag));
        // An unmarked lesson refuses comments with a toast, but the check-in option still opens a
        // screen.
        waitFor(() -> "未考勤的课程不能点评".equals(ShadowToast.getTextOfLatestToast()));
        click(fresh.findViewById(R.id.tv_schedule_option));
        // peekNextStartedActivity does not consume the intent, so nextStarted below still receives
        // it.
        waitFor(() -> shadowOf(a.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertStarted(intent, AttendanceCardingActivity.class);
        assertEquals(schedule(cards, 0), intent.getStringExtra("schedule_id"));
        assertNull("one tap opens one screen", nextStarted());
        View done = row(cards, cardWith(cards, "修改考勤"));
        click(done.findViewById(R.id.tv_schedule_option));
        // A lesson that has already been checked in refuses a second check-in, but opens the
        // comments screen.
        waitFor(() -> "您已经打过卡，不能重复打卡".equals(ShadowToast.getTextOfLatestToast()));
        click(done.findViewById(R.id.tv_free_tag));
        waitFor(() -> shadowOf(a.getApplication()).peekNextStartedActivity() != null);
        assertStarted(nextStarted(), ClassroomCommentsActivity.class);
    }

    /** The marking list's sections: a 私假 leave reads 私假; the refund header counts the refunds. */
    @Test
    public void a3LeaveTypeAndRefundCountInTheMarkingList() {
        // The shared tail of every student JSON object: gender, capital letter L and a nested
        // student.
        String st = ",\"gender\":1,\"capital_letter\":\"L\",\"student\":{\"student_name\":\"x\",\"contact1_phone_format\":\"139****0001\"}}";
        // One leave with audit_status 1 and type 5, one attendance entry under letter L, and one
        // refund with audit_status 2 and type 8.
        com.RalreRa.JiaoShi.model.AttendaceInfoModel.DataBean data = new com.google.gson.Gson().fromJson("{\"attandance_type\":[{\"attandance_type_id\":1,\"name\":\"出勤\"}],"
                + "\"schedule_list\":{\"leave\":[{\"student_id\":\"1\",\"audit_status\":1,\"attandance_type_id\":5" + st + "],"
                + "\"attendance\":{\"L\":[{\"student_id\":\"2\",\"attandance_type_id\":1" + st + "]},"
                + "\"refund\":[{\"student_id\":\"3\",\"audit_status\":2,\"attandance_type_id\":8" + st + "]}}",
                com.RalreRa.JiaoShi.model.AttendaceInfoModel.DataBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        rv.setAdapter(new com.RalreRa.JiaoShi.adapter.attendance.NewToAttendanceRecordAdapter(host, data));
        // Row 0 is the leave row, and a type 5 leave in this audit state reads as a pending 私假
        // request.
        assertEquals("该学生申请私假中，等待系统审核", text(row(rv, 0), R.id.status_text));
        // The refund header lands at position 2, after the leave row and the attendance section,
        // and counts its single student.
        assertEquals("退费名单", text(row(rv, 2), R.id.title_text));
        assertEquals("1人", text(row(rv, 2), R.id.count_text));
    }

    /** Detail (A2) and care (A5) rows: two students whose names read alike each keep their own name. */
    @Test
    public void a2StudentsWhoseNamesReadAlikeKeepTheirNames() {
        // Two students with different names and the same capital letter Z. Each adapter must keep
        // both names rather than letting one replace the other.
        String json = "[{\"student_id\":\"1\",\"student_name\":\"张伟\",\"capital_letter\":\"Z\"},"
                + "{\"student_id\":\"2\",\"student_name\":\"章伟\",\"capital_letter\":\"Z\"}]";
        com.google.gson.Gson gson = new com.google.gson.Gson();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.RalreRa.JiaoShi.adapter.attendance.AttendceRecordDetailsAdapter detail = new com.RalreRa.JiaoShi.adapter.attendance.AttendceRecordDetailsAdapter(host,
                gson.fromJson(json, new com.google.gson.reflect.TypeToken<List<com.RalreRa.JiaoShi.model.AttendanceInformationModel.DataBean.ScheduleListBean.StudentsListBean>>() {}.getType()));
        // Compares sets of names taken from the adapter's items, so the order does not matter,
        // only that both names survive.
        assertTrue(detail.items.stream().map(i -> i.getStudent_name()).collect(Collectors.toSet()).containsAll(Arrays.asList("张伟", "章伟")));
        com.RalreRa.JiaoShi.adapter.attendance.TeatcherAttendanceRecordAdapter care = new com.RalreRa.JiaoShi.adapter.attendance.TeatcherAttendanceRecordAdapter(host,
                gson.fromJson(json, new com.google.gson.reflect.TypeToken<List<com.RalreRa.JiaoShi.model.TeacherInformationModel.DataBean.StudentsListArrBean.StudentsListBean>>() {}.getType()), new ArrayList<>());
        assertTrue(care.items.stream().map(i -> i.getStudent_name()).collect(Collectors.toSet()).containsAll(Arrays.asList("张伟", "章伟")));
    }
}

/*
 * Robolectric tests for the comment history, comment entry and comment report screens. The history
 * is reached through MainActivity's tabs, and its controller is kept in listCtl so later steps can
 * pause and resume it. rows and row force a measure and layout pass so the RecyclerView has view
 * holders that can be clicked. The second test then goes from the history to a lesson's comment
 * screen, from there to one student's label screen, and back again. It ends on the report screen,
 * its per-student dialog and the percentage ring.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.comments.ClassroomCommentsActivity;
import com.RalreRa.JiaoShi.activity.comments.ClassroomCommentsListActivity;
import com.RalreRa.JiaoShi.activity.comments.DetailsofcommentsActivity;
import com.RalreRa.JiaoShi.activity.comments.StudentCommentsAcitivity;
import com.RalreRa.JiaoShi.view.ClassroomReviewDialog;
import com.RalreRa.JiaoShi.view.PercentageRing;
import com.RalreRa.JiaoShi.fragment.comments.CommentsListFrament;

import org.junit.Test;
import ui.feedback.CommentScheduleAdapter;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** R1-R3: comment history by class, commenting a lesson, a reviewed lesson's reports. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest extends AppTestBase {
    /**
     * Set only by openHistory, which must run before any pause or resume; pausing and resuming it
     * stands for covering the history with another screen and coming back to it.
     */
    private ActivityController<ClassroomCommentsListActivity> listCtl;

    /** Opens the history from the "mine" tab as the app does. */
    private ClassroomCommentsListActivity openHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main looper is idled between the two taps so the tab switch has taken effect before
        // the history entry inside that tab is tapped.
        main.findViewById(R.id.lin4).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.comments_layout).performClick();
        // Idling for 400 ms also runs tasks that were posted with a delay up to that long, so a
        // delayed start of the history is recorded.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent open = null;
        // Drains every recorded start and keeps only the last; the loop stops when nextStarted
        // gives null, so any earlier start from the tab switch is skipped.
        for (Intent i; (i = nextStarted()) != null; ) open = i;
        assertStarted(open, ClassroomCommentsListActivity.class);
        // The activity is built from the captured intent, so it gets the same extras it would get
        // in the app.
        listCtl = Robolectric.buildActivity(ClassroomCommentsListActivity.class, open).setup();
        ClassroomCommentsListActivity list = listCtl.get();
        // titles is filled when the class list answer arrives, so non-null here means the tabs
        // exist.
        waitFor(() -> list.titles != null);
        return list;
    }

    /**
     * Waits until the tab's fragment has a view and its adapter holds more than one item, then
     * gives the list fixed 1080x1920 bounds so rows can be bound.
     */
    private static RecyclerView rows(ClassroomCommentsListActivity list, int tab) {
        waitFor(() -> {
            Fragment f = list.fragments.get(tab);
            // getView is null until the fragment has created its view, and it is tested first so
            // findViewById never runs on null.
            return f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.rv_comment)).getAdapter().getItemCount() > 1;
        });
        RecyclerView rv = list.fragments.get(tab).getView().findViewById(R.id.rv_comment);
        // Without a measure and layout pass under Robolectric the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // scrollToPosition only records the target; the layout pass that follows binds the row at
        // position, and in the history list binding the last row of a page is what requests the
        // next page.
        rv.scrollToPosition(position);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void historyShowsOneTabPerClassAndLoadsMore() throws Exception {
        logIn();
        ClassroomCommentsListActivity list = openHistory();
        assertEquals("少儿编程A班", list.titles[0]);
        assertEquals(2, list.titles.length);
        // the second class meets Tue/Thu/Fri: on any weekday its newest lesson is recent enough to lack attendance
        RecyclerView rv = rows(list, 1);
        CommentScheduleAdapter rowsAdapter = (CommentScheduleAdapter) rv.getAdapter();
        // the first page holds 15 lessons; scrolling to its end loads the rest
        row(rv, 14);
        waitFor(() -> rowsAdapter.getData().size() > 15);
        // The size is recorded after the first load-more, and it is the reference the reload
        // further down must match exactly.
        int total = rowsAdapter.getData().size();
        settle();
        View first = row(rv, 0);
        assertTrue(((TextView) first.findViewById(R.id.classtime)).getText().toString().startsWith("上课日期:"));
        assertEquals("未点评", ((Button) first.findViewById(R.id.commit_action)).getText().toString());
        // the newest lesson has no attendance yet: only a toast
        first.findViewById(R.id.commit_action).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("需要完成考勤才可以点评", ShadowToast.getTextOfLatestToast());
        // coming back to the list reloads page 1; loading more then brings the rest once
        listCtl.pause();
        listCtl.resume();
        // Waiting for exactly 15 shows that the resume replaced the rows with page 1 instead of
        // appending to them.
        waitFor(() -> rowsAdapter.getData().size() == 15);
        row(rv, 14);
        waitFor(() -> rowsAdapter.getData().size() >= total);
        settle();
        // If the second load-more appended a page twice, the size would be larger than the number
        // of distinct schedule ids, so both assertions together rule out duplicates.
        assertEquals(total, rowsAdapter.getData().stream().map(d -> d.getSchedule_id()).distinct().count());
        assertEquals(total, rowsAdapter.getData().size());
    }

    @Test
    public void labelledCommentIsStoredAndShownInHistoryAndReport() throws Exception {
        logIn();
        ClassroomCommentsListActivity list = openHistory();
        RecyclerView rv = rows(list, 0);
        CommentScheduleAdapter rowsAdapter = (CommentScheduleAdapter) rv.getAdapter();
        // Finds the first lesson with is_checked equal to 1, meaning attendance is done; this
        // relies on the first tab's loaded rows holding such a lesson, otherwise get runs past the
        // end and throws.
        int lesson = 0;
        while (rowsAdapter.getData().get(lesson).getIs_checked() != 1) lesson++;
        String scheduleId = rowsAdapter.getData().get(lesson).getSchedule_id();
        row(rv, lesson).findViewById(R.id.commit_action).performClick();
        Intent open = nextStarted();
        assertStarted(open, ClassroomCommentsActivity.class);
        assertEquals(scheduleId, open.getStringExtra("schedule_id"));

        // The list is paused while the comment screen is in front; the resume further down is what
        // reloads it.
        listCtl.pause();
        ClassroomCommentsActivity comment = Robolectric.buildActivity(ClassroomCommentsActivity.class, open).setup().get();
        // Waits for five students and for the class text to be filled in before the screen is
        // used.
        waitFor(() -> comment.adapter.getData().size() == 5 && comment.edit_class_content.length() > 0);
        // nothing labelled yet: refused
        comment.btn_click_ok.performClick();
        confirm();
        assertEquals("您还未对学生进行点评", ShadowToast.getTextOfLatestToast());

        // label the first student: two positive, one improvement, a remark
        RecyclerView grid = comment.rv_classroom;
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Tapping a student's cell starts the label screen for that student.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent label = nextStarted();
        assertStarted(label, StudentCommentsAcitivity.class);
        StudentCommentsAcitivity student = Robolectric.buildActivity(StudentCommentsAcitivity.class, label).setup().get();
        assertEquals(comment.adapter.getData().get(0).getUser_name(), student.tv_student.getText().toString());
        assertEquals("", student.edit_remarks.getText().toString());
        student.btn_ok.performClick();
        assertEquals("您至少选择一个点评标签", ShadowToast.getTextOfLatestToast());
        // Fragment 0 is the positive tab and fragment 1 the improvement tab; their lists use
        // different ids (recyclerview and recyclerView).
        tapLabel(student.fragments.get(0).getView().findViewById(R.id.recyclerview), 1);
        tapLabel(student.fragments.get(0).getView().findViewById(R.id.recyclerview), 2);
        tapLabel(student.fragments.get(1).getView().findViewById(R.id.recyclerView), 0);
        student.edit_remarks.setText("上课很专心");
        // Idling lets the text change be handled before OK reads the remark.
        ShadowLooper.idleMainLooper();
        student.btn_ok.performClick();
        assertTrue(student.isFinishing());
        ShadowLooper.idleMainLooper();
        // Lays the grid out again so cell 0 rebinds with the labels returned by the finished label
        // screen.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        View badge = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, badge.findViewById(R.id.num).getVisibility());
        // 3 is the two positive labels plus the one improvement label.
        assertEquals("3", ((TextView) badge.findViewById(R.id.num_tv)).getText().toString());

        comment.btn_click_ok.performClick();
        confirm();
        // Submitting finishes the screen only after the request returns, so the test waits for it
        // instead of asserting at once.
        waitFor(comment::isFinishing);

        // back on the history: the lesson now offers its report
        listCtl.resume();
        // The position is looked up again by schedule id because the reload rebuilds the rows; the
        // wait ends once the server marks that lesson as reviewed.
        waitFor(() -> rowsAdapter.getData().get(lesson2(rowsAdapter, scheduleId)).getIs_reviewed() == 1);
        int at = lesson2(rowsAdapter, scheduleId);
        Button action = row(rv, at).findViewById(R.id.commit_action);
        assertEquals("查看点评", action.getText().toString());
        action.performClick();
        ShadowLooper.idleMainLooper();
        Intent report = nextStarted();
        assertStarted(report, DetailsofcommentsActivity.class);
        DetailsofcommentsActivity details = Robolectric.buildActivity(DetailsofcommentsActivity.class, report).setup().get();
        waitFor(() -> details.adapter.getData().size() == 5);
        details.rc_ofcomments.measure(0, 0);
        details.rc_ofcomments.layout(0, 0, 1080, 1920);
        details.rc_ofcomments.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        ClassroomReviewDialog dialog = (ClassroomReviewDialog) details.getSupportFragmentManager().findFragmentByTag("");
        View v = dialog.getView();
        // The counts 2 and 1 match the labels given to the first student on the label screen.
        assertEquals("(2)肯定的", ((TextView) v.findViewById(R.id.agreed_count_text)).getText().toString());
        assertEquals("(1)有待改善", ((TextView) v.findViewById(R.id.pending_count_text)).getText().toString());
        assertEquals(comment.adapter.getData().get(0).getUser_name(), ((TextView) v.findViewById(R.id.student_name_text)).getText().toString());
        RecyclerView tags = v.findViewById(R.id.report_recyclerview);
        tags.measure(0, 0);
        tags.layout(0, 0, 1080, 1920);
        // The report lists the remark first, then the positive labels in the order tapped, then
        // the improvement label.
        assertEquals("上课很专心", ((TextView) tags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_text)).getText().toString());
        assertTrue(((TextView) tags.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_comment_sign)).getText().toString().endsWith("学习认真"));
        assertTrue(((TextView) tags.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_comment_sign)).getText().toString().endsWith("成绩优异"));
        assertTrue(((TextView) tags.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_comment_sign)).getText().toString().endsWith("懒惰"));
        // two positive labels of three: the ring stops at the rate, not at the next whole number
        PercentageRing ring = v.findViewById(R.id.review_percent_ring);
        ring.measure(0, 0);
        // The ring is laid out at its own measured size, so its drawing uses the size it asks for.
        ring.layout(0, 0, ring.getMeasuredWidth(), ring.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        // Each draw moves the animated value one step, and 100 draws are enough for it to reach
        // its end.
        for (int i = 0; i < 100; i++) ring.draw(canvas);
        // 2 positive labels out of 3 is 2/3 × 100 = 66.667 (200f / 3); a rounded-up 67 would fail
        // the 0.001 tolerance.
        assertEquals(200f / 3, ring.currentPercent, 0.001f);
    }

    /** Lets a load-more request that is still on its way (the empty last page) come back. */
    private static void settle() throws InterruptedException {
        // 25 rounds of idling and a 20 ms sleep give about half a second of real time for a reply
        // from a background thread to be posted back and run.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Linear search by schedule id that returns the row index, or -1 if the id is not among the
     * loaded rows.
     */
    private static int lesson2(CommentScheduleAdapter a, String scheduleId) {
        for (int i = 0; i < a.getData().size(); i++) if (scheduleId.equals(a.getData().get(i).getSchedule_id())) return i;
        return -1;
    }

    private static void tapLabel(RecyclerView rv, int position) {
        // Same measure and layout pass as row, so the label cell at position has a view holder to
        // click.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the confirm button of the latest two-button dialog. */
    private static void confirm() {
        // Expects the latest dialog to contain btn_dialog_confirm; idling afterwards runs whatever
        // the confirm click posts.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_dialog_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }
}

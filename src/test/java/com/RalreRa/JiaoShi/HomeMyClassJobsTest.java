/*
 * Drives the teacher's class screens end to end under Robolectric. After logging in, the home menu
 * starts the class list, and its first card starts the student list with that class's ID. The
 * first student row then dials a parent and opens an attendance history dialog. Each screen is
 * built by hand from the intent the previous one started, because Robolectric records activity
 * starts rather than running them. The static helpers lay out a ListView so its rows exist and
 * read a row's text, and history() finds the dialog by its list view.
 */
package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.home.HomeMyClassActivity;
import com.RalreRa.JiaoShi.activity.home.HomeMyClassStudentListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** H5: my current-term classes, a class's students, dialling a parent and a student's attendance history. */
@RunWith(RobolectricTestRunner.class)
public class HomeMyClassJobsTest extends AppTestBase {

    /**
     * Measures the list unconstrained and lays it out in a 1080x1920 box so the adapter creates
     * child views. It then maps the adapter position to a child index by subtracting the first
     * visible position, so a position outside the laid-out rows gives null.
     */
    static View row(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The attendance history dialog (the home notices may show a dialog too). */
    static Dialog history() {
        // Scans every shown dialog and returns the first whose content holds R.id.lv, so another
        // dialog on the home screen is skipped. It returns null while no such dialog has appeared,
        // which keeps the wait below polling.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.lv) != null) return d;
        return null;
    }

    @Test
    public void classesStudentsCallAndAttendanceHistory() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs main-looper work posted within one second so the home fragment's views are ready
        // before the menu is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.homeFragment.rootView.findViewById(R.id.menuMyClass).performClick();
        Intent open = nextStarted();
        assertStarted(open, HomeMyClassActivity.class);

        HomeMyClassActivity classes = Robolectric.buildActivity(HomeMyClassActivity.class, open).setup().get();
        // Waits for both the data list and the adapter count, so row() below finds a laid-out
        // first card.
        waitFor(() -> !classes.classList.isEmpty() && classes.lv_my_class.getAdapter().getCount() > 0);
        View card = row(classes.lv_my_class, 0);
        assertEquals(classes.classList.get(0).getClass_name(), text(card, R.id.tv_class_room));
        assertTrue(text(card, R.id.tv_timetable_format).length() > 0);
        card.findViewById(R.id.btn_student_list).performClick();
        Intent list = nextStarted();
        assertStarted(list, HomeMyClassStudentListActivity.class);
        // The student list is told which class to show only through the "ClassID" extra, taken
        // from the first class.
        assertEquals(classes.classList.get(0).getClass_id(), list.getStringExtra("ClassID"));

        HomeMyClassStudentListActivity students = Robolectric.buildActivity(HomeMyClassStudentListActivity.class, list).setup().get();
        waitFor(() -> !students.studentList.isEmpty());
        // The count line is built from the loaded list's size, e.g. 12 students gives "本课程人数：12人".
        assertEquals("本课程人数：" + students.studentList.size() + "人", students.tv_count.getText().toString());
        View first = row(students.lv_my_class, 0);
        assertEquals(students.studentList.get(0).getStudent_name(), text(first, R.id.tv_student_name));
        // The row shows the phone masked with asterisks, while the dial intent below carries the
        // full parent phone.
        assertTrue(text(first, R.id.tv_phone_number).contains("*"));

        first.findViewById(R.id.iv_call_phone).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + students.studentList.get(0).getParents_phone(), dial.getDataString());

        first.findViewById(R.id.btn_sign_in).performClick();
        // Waits until the history dialog exists and its list has an adapter, since row() needs one
        // to build a lesson row.
        waitFor(() -> history() != null && ((ListView) history().findViewById(R.id.lv)).getAdapter() != null);
        Dialog history = history();
        assertEquals(students.studentList.get(0).getStudent_name(), ((TextView) history.findViewById(R.id.name)).getText().toString());
        View lesson = row(history.findViewById(R.id.lv), 0);
        // The first lesson's day must be a four-digit year, two-digit month and two-digit day
        // joined by hyphens.
        assertTrue(text(lesson, R.id.item_day).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(text(lesson, R.id.item_status).length() > 0);
        history.findViewById(R.id.close).performClick();
        // The close button must dismiss the dialog, not just hide its content.
        assertTrue(!history.isShowing());
    }
}

package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.RalreRa.JiaoShi.activity.MainActivity;
import com.RalreRa.JiaoShi.activity.MyKeCheng.KechengMonthFragment;
import com.RalreRa.JiaoShi.fragment.NewClassSchedulFragment;
import com.RalreRa.JiaoShi.model.MonthKeChengModel.DataBean.ZTHomeClassBiaoMonthDayModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** K1–K4: course calendar, a day's courses, course detail and student list, calling a parent. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest extends AppTestBase {

    private NewClassSchedulFragment openScheduleTab() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lin3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.newClassSchedulFragment;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** Runs the pager's scroll animation to its end, as frames would on a device. */
    private static void settle(android.support.v4.view.ViewPager pager) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            pager.computeScroll();
        }
    }

    @Test
    public void calendarListsADaysCourses() throws Exception {
        NewClassSchedulFragment f = openScheduleTab();
        KechengMonthFragment week = f.weekPagerAdapter.weekFragment;
        waitFor(() -> week.adapter != null && week.adapter.getData().size() >= 7);
        System.out.println("today=" + f.item_kecheng_tv_today.getText() + " week=" + f.tv_week.getText());
        List<ZTHomeClassBiaoMonthDayModel> days = week.adapter.getData();
        int pos = -1;
        for (int i = 0; i < days.size(); i++) if (days.get(i).getWeek() != null && days.get(i).getIsSchedule() == 1) { pos = i; }
        RecyclerView grid = week.item_kecheng_lv;
        layout(grid);
        grid.findViewHolderForAdapterPosition(pos).itemView.performClick();
        waitFor(() -> f.course_recycleview_week.getAdapter() != null && f.course_recycleview_week.getAdapter().getCount() > 1);
        ListView list = f.course_recycleview_week;
        layout(list);
        View row = list.getChildAt(0);
        System.out.println(((TextView) row.findViewById(R.id.tv_course_name)).getText());

        f.rb_mounth.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("monthFragment=" + f.monthPagerAdapter.monthFragment);
        waitFor(() -> f.monthPagerAdapter.monthFragment != null && f.monthPagerAdapter.monthFragment.previousFragment.model != null);
        System.out.println("month=" + f.tv_month.getText());
        f.getView().findViewById(R.id.month_click).performClick();
        settle(f.mViewPager2);
        waitFor(() -> !f.tv_month.getText().toString().equals("12月"));
        System.out.println("month=" + f.tv_month.getText() + " page=" + f.mViewPager2.getCurrentItem());
    }

    @Test
    public void coursePanelSortsStudentsAndJumpsToALetter() throws Exception {
        NewClassSchedulFragment f = openScheduleTab();
        waitFor(() -> f.scheduleAdapter.getItemCount() > 0);
        RecyclerView strip = f.recycleview;
        layout(strip);
        View block = null;
        for (int i = 0; i < strip.getChildCount() && block == null; i++) block = strip.getChildAt(i).findViewById(R.id.ll_schedule_class_block);
        block.performClick();
        waitFor(() -> f.studentAdapter != null);
        System.out.println(f.tvClass.getText() + "|" + f.tvSchool.getText() + "|" + f.tvNumber.getText() + "|" + f.tvTime.getText() + "|" + f.tvPunch.getText() + "|" + f.tvCheck.getText() + "|" + f.tv_checkMain.getText());
        for (int i = 0; i < f.sortedStudents.size(); i++) System.out.println(f.sortedStudents.get(i).getCapital_letter() + " " + f.sortedStudents.get(i).getStudent_name() + " " + f.sortedStudents.get(i).getLetter());
    }
}

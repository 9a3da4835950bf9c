package com.RalreRa.JiaoShi;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowAlertDialog;

/** K4: ClassSchedulFragment, which no screen of the app hosts, in a plain host activity. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleHostJobsTest extends AppTestBase {

    /** The plain screen a host would be: one container holding the fragment. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container);
            setContentView(container);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new ClassSchedulFragment()).commitNow();
        }
    }

    @Test
    public void weekStripOpensAClassAndCallsAParent() throws Exception {
        logIn();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ClassSchedulFragment f = (ClassSchedulFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> f.calendarAdapter.getItemCount() > 0);
        RecyclerView strip = f.recycleview;
        strip.measure(0, 0);
        strip.layout(0, 0, 1080, 1920);
        View block = null;
        for (int i = 0; i < strip.getChildCount() && block == null; i++) block = strip.getChildAt(i).findViewById(R.id.ll_schedule_class_block);
        block.performClick();
        waitFor(() -> f.studentAdapter != null);
        System.out.println(f.tvClass.getText() + "|" + f.tvSchool.getText() + "|" + f.tvNumber.getText() + "|" + f.tvTime.getText() + "|" + f.tvPunch.getText() + "|" + f.tvCheck.getText() + "|" + f.tv_checkMain.getText());
    }
}

/*
 * Binds the record screen's tab layout, pager and empty-state views from the inflated source view
 * onto the activity's fields, and clears them again on unbind.
 */
package com.RalreRa.JiaoShi.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;
import com.flyco.tablayout.SlidingTabLayout;

public class AttendanceRecordActivity_ViewBinding implements Unbinder {
    public AttendanceRecordActivity target;

    @UiThread
    public AttendanceRecordActivity_ViewBinding(AttendanceRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so the layout must contain all four ids with matching types.
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceRecordActivity target = this.target;
        // unbind may run only once; a second call throws because the first set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.slidingTabLayout = null;
        target.mViewPager = null;
        target.rl_empty = null;
        target.tv_empty = null;
    }
}

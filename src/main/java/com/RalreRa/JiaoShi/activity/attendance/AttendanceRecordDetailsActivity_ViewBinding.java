/*
 * Binds the details screen's list, side index and type label onto the activity, and routes clicks
 * on the type label to onClickView. unbind clears those fields and detaches the click handler.
 */
package com.RalreRa.JiaoShi.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.view.WaveSideBar;

public class AttendanceRecordDetailsActivity_ViewBinding implements Unbinder {
    public AttendanceRecordDetailsActivity target;

    public View selectTypeView;

    @UiThread
    public AttendanceRecordDetailsActivity_ViewBinding(final AttendanceRecordDetailsActivity target, View source) {
        this.target = target;

        target.rc_atten = Utils.findRequiredViewAsType(source, R.id.rc_atten, "field 'rc_atten'", RecyclerView.class);
        target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", WaveSideBar.class);
        // The type label is looked up once as a plain view, so the same reference can be cast into
        // the field and kept here for removing its listener in unbind.
        selectTypeView = Utils.findRequiredView(source, R.id.tv_selectType, "field 'tv_selectType' and method 'onClickView'");
        target.tv_selectType = Utils.castView(selectTypeView, R.id.tv_selectType, "field 'tv_selectType'", TextView.class);
        // The debouncing listener drops repeated clicks in quick succession, so a fast double tap
        // reaches onClickView once.
        selectTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceRecordDetailsActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rc_atten = null;
        target.sidebar = null;
        target.tv_selectType = null;

        // Removing the listener releases the anonymous listener's hold on the activity.
        selectTypeView.setOnClickListener(null);
        selectTypeView = null;
    }
}

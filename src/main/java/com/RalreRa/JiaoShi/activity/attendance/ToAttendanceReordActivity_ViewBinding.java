/*
 * Butter Knife binding for the attendance activity: the constructor looks up the list, commit
 * button and side bar by id and assigns them to the activity's fields, failing when a required
 * view is missing, and routes debounced clicks on the button to onClickView. unbind reverses this,
 * clearing the fields and the click listener.
 */
package com.RalreRa.JiaoShi.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.view.WaveSideBar;

public class ToAttendanceReordActivity_ViewBinding implements Unbinder {
  private ToAttendanceReordActivity target;

  private View commitView;

  @UiThread
  public ToAttendanceReordActivity_ViewBinding(final ToAttendanceReordActivity target, View source) {
    this.target = target;

    View view;
    target.rc_atten = Utils.findRequiredViewAsType(source, R.id.rc_atten_record, "field 'rc_atten'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_attendance_commit, "field 'btn_commit' and method 'onClickView'");
    target.btn_commit = Utils.castView(view, R.id.btn_attendance_commit, "field 'btn_commit'", Button.class);
    // Kept so unbind can remove the click listener after the target's fields are cleared.
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToAttendanceReordActivity target = this.target;
    // A second unbind throws instead of acting on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_atten = null;
    target.btn_commit = null;
    target.sideBar = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}

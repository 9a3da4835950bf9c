/*
 * Connects TeacherTendanceReordActivity to its layout. The constructor finds rc_atten, btn_commit
 * and sideBar in the source view and forwards commit taps to onClickView, and unbind clears those
 * fields and the listener.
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

public class TeacherTendanceReordActivity_ViewBinding implements Unbinder {
  public TeacherTendanceReordActivity target;

  public View commitButtonView;

  @UiThread
  public TeacherTendanceReordActivity_ViewBinding(final TeacherTendanceReordActivity target,
      View source) {
    this.target = target;

    View view;
    target.rc_atten = Utils.findRequiredViewAsType(source, R.id.rc_atten, "field 'rc_atten'", RecyclerView.class);
    // ButterKnife includes this description in the error it raises when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClickView'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    // Held so that unbind can still reach the button to remove its listener.
    commitButtonView = view;
    // The debouncing listener lets only one of several rapid taps through to onClickView.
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
    TeacherTendanceReordActivity target = this.target;
    // Calling unbind twice throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_atten = null;
    target.btn_commit = null;
    target.sideBar = null;

    commitButtonView.setOnClickListener(null);
    commitButtonView = null;
  }
}

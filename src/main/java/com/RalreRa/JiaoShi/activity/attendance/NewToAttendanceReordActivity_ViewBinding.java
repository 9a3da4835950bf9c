/*
 * Binds the attendance screen's list, labels, side bar and commit button to
 * NewToAttendanceReordActivity's fields, and sends commit clicks to its onClickView. The button
 * view is also kept in btnCommitView, so unbind can detach the listener as well as null the
 * fields. Unbind throws if it is run twice.
 */
package com.RalreRa.JiaoShi.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.view.WaveSideBar;

public class NewToAttendanceReordActivity_ViewBinding implements Unbinder {
  public NewToAttendanceReordActivity target;

  public View btnCommitView;

  @UiThread
  public NewToAttendanceReordActivity_ViewBinding(final NewToAttendanceReordActivity target,
      View source) {
    this.target = target;

    View view;
    target.rc_atten = Utils.findRequiredViewAsType(source, R.id.rc_atten, "field 'rc_atten'", RecyclerView.class);
    // The button is found once and reused for both the field cast and the click listener. The
    // description names both, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClickView'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a fast
    // double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", WaveSideBar.class);
    target.tv_xuexiao = Utils.findRequiredViewAsType(source, R.id.tv_xuexiao, "field 'tv_xuexiao'", TextView.class);
    target.tv_renshu = Utils.findRequiredViewAsType(source, R.id.tv_renshu, "field 'tv_renshu'", TextView.class);
    target.tv_shijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'tv_shijian'", TextView.class);
    target.tv_kaoqin = Utils.findRequiredViewAsType(source, R.id.tv_kaoqin, "field 'tv_kaoqin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewToAttendanceReordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_atten = null;
    target.btn_commit = null;
    target.sideBar = null;
    target.tv_xuexiao = null;
    target.tv_renshu = null;
    target.tv_shijian = null;
    target.tv_kaoqin = null;

    // Removing the listener drops its captured reference to the activity, which would otherwise
    // stay reachable through the button.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

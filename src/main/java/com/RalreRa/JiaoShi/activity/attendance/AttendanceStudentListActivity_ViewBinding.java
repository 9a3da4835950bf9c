/*
 * Wires the views of the attendance student list screen into the activity's fields, and clears
 * them again. The constructor looks up each view by id under the given root, casts it to the
 * field's type and stores it on the target. unbind later nulls those same fields. The constructor
 * must run first, and unbind works only once: a second call finds the target already cleared and
 * throws.
 */
package com.RalreRa.JiaoShi.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.view.ContentListView;
import com.RalreRa.JiaoShi.view.WaveSideBar;

public class AttendanceStudentListActivity_ViewBinding implements Unbinder {
  public AttendanceStudentListActivity target;

  @UiThread
  public AttendanceStudentListActivity_ViewBinding(AttendanceStudentListActivity target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field name is used in that failure message.
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPunch = Utils.findRequiredViewAsType(source, R.id.tv_punch, "field 'tvPunch'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", ContentListView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", WaveSideBar.class);
    target.llIndex = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'llIndex'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceStudentListActivity target = this.target;
    // The target is set to null just below, so a repeated unbind stops here instead of clearing an
    // already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSchool = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvPunch = null;
    target.tvRemark = null;
    target.tvCheck = null;
    target.recyclerList = null;
    target.tvIndex = null;
    target.sidebar = null;
    target.llIndex = null;
  }
}

/*
 * Copies the list and refresh views of LeaveinformationActivity into its fields by id, and unbind
 * sets them back to null. The fields are usable only between the two calls.
 */
package com.RalreRa.JiaoShi.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class LeaveinformationActivity_ViewBinding implements Unbinder {
  public LeaveinformationActivity target;

  @UiThread
  public LeaveinformationActivity_ViewBinding(LeaveinformationActivity target, View source) {
    this.target = target;

    // Throws when the layout lacks this id or the view is not of the requested type.
    target.rc_leave = Utils.findRequiredViewAsType(source, R.id.rc_leave, "field 'rc_leave'", RecyclerView.class);
    target.sw_leave = Utils.findRequiredViewAsType(source, R.id.sw_leave, "field 'sw_leave'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveinformationActivity target = this.target;
    // target is cleared before the fields, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_leave = null;
    target.sw_leave = null;
  }
}

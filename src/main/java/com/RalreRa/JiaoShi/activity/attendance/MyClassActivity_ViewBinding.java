/*
 * Binds the four views of the class list screen (empty panel, its text, the list and its refresh
 * layout) onto MyClassActivity's fields by id, and nulls them again on unbind.
 */
package com.RalreRa.JiaoShi.activity.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class MyClassActivity_ViewBinding implements Unbinder {
  public MyClassActivity target;

  @UiThread
  public MyClassActivity_ViewBinding(MyClassActivity target, View source) {
    this.target = target;

    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rc_attend = Utils.findRequiredViewAsType(source, R.id.rc_attend, "field 'rc_attend'", RecyclerView.class);
    target.sw_attend = Utils.findRequiredViewAsType(source, R.id.sw_attend, "field 'sw_attend'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassActivity target = this.target;
    // Unbind works once: the target is cleared before the fields, so a repeat call throws here and
    // touches nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_empty = null;
    target.tv_empty = null;
    target.rc_attend = null;
    target.sw_attend = null;
  }
}

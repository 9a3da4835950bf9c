/*
 * Assigns MyRecordDetailActivity's view fields from views found by id under a root view, then
 * clears them again. The constructor must run before the activity uses any of those fields, and
 * unbind may be called once. After unbind every field set here is null, which is why the
 * activity's callbacks null-check sw_refund.
 */
package com.RalreRa.JiaoShi.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class MyRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the target only between construction and unbind; null marks the bindings as already
   * cleared.
   */
  public MyRecordDetailActivity activity;

  @UiThread
  public MyRecordDetailActivity_ViewBinding(MyRecordDetailActivity activity, View view) {
    this.activity = activity;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is of another class.
    activity.rv_reund = Utils.findRequiredViewAsType(view, R.id.rv_reund, "field 'rv_reund'", RecyclerView.class);
    activity.sw_refund = Utils.findRequiredViewAsType(view, R.id.sw_refund, "field 'sw_refund'", SwipeRefreshLayout.class);
    activity.tv_class_name = Utils.findRequiredViewAsType(view, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    activity.tv_school_name = Utils.findRequiredViewAsType(view, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    activity.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    activity.tv_grade = Utils.findRequiredViewAsType(view, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    activity.tv_date = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    activity.tv_week = Utils.findRequiredViewAsType(view, R.id.tv_week, "field 'tv_week'", TextView.class);
    activity.tv_month = Utils.findRequiredViewAsType(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    activity.tv_term = Utils.findRequiredViewAsType(view, R.id.tv_term, "field 'tv_term'", TextView.class);
    activity.ll_select = Utils.findRequiredViewAsType(view, R.id.ll_select, "field 'll_select'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecordDetailActivity activity = this.activity;
    // A second unbind call throws instead of silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that this binding no longer keeps the activity reachable.
    this.activity = null;

    // Nulls the same fields the constructor set; a field added to one list must also be added to
    // the other.
    activity.rv_reund = null;
    activity.sw_refund = null;
    activity.tv_class_name = null;
    activity.tv_school_name = null;
    activity.tv_time = null;
    activity.tv_grade = null;
    activity.tv_date = null;
    activity.tv_week = null;
    activity.tv_month = null;
    activity.tv_term = null;
    activity.ll_select = null;
  }
}

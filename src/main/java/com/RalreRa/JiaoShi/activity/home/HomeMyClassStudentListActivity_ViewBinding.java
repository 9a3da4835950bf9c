/*
 * Finds the count label and student list view for HomeMyClassStudentListActivity by id and stores
 * them in its fields; unbind sets both back to null. Each lookup throws if its view is missing or
 * has another type.
 */
package com.RalreRa.JiaoShi.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class HomeMyClassStudentListActivity_ViewBinding implements Unbinder {
  public HomeMyClassStudentListActivity target;

  @UiThread
  public HomeMyClassStudentListActivity_ViewBinding(HomeMyClassStudentListActivity target,
      View source) {
    this.target = target;

    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.lv_my_class = Utils.findRequiredViewAsType(source, R.id.lv_my_class, "field 'lv_my_class'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMyClassStudentListActivity target = this.target;
    // Clearing this.target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_count = null;
    target.lv_my_class = null;
  }
}

/*
 * Binds ClassInfoActivity's views in the Butter Knife style. The constructor looks up six views in
 * the given source view and stores them in the activity's fields, and unbind clears those fields
 * along with the target reference. unbind works only once: a second call throws because target is
 * already null.
 */
package com.RalreRa.JiaoShi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.view.ContentListView;

public class ClassInfoActivity_ViewBinding implements Unbinder {
  public ClassInfoActivity target;

  @UiThread
  public ClassInfoActivity_ViewBinding(ClassInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the field name is
    // given in the message.
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", ContentListView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.llIndex = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'llIndex'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassInfoActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSchool = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.recyclerList = null;
    target.tvIndex = null;
    target.llIndex = null;
  }
}

/*
 * Finds the pager and counter views of LeaveImgaeActivity by id and stores them in its fields,
 * then clears them on unbind.
 */
package com.RalreRa.JiaoShi.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class LeaveImgaeActivity_ViewBinding implements Unbinder {
  public LeaveImgaeActivity target;

  @UiThread
  public LeaveImgaeActivity_ViewBinding(LeaveImgaeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or names a view of another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveImgaeActivity target = this.target;
    // unbind works only once: target is cleared first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_num = null;
  }
}

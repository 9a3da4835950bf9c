/*
 * Connects the week fragment's item_kecheng_lv field to the RecyclerView with that id inside a
 * root view, and clears the field again on unbind.
 */
package com.RalreRa.JiaoShi.activity.MyKeCheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public  class KechengWeekFragment_ViewBinding implements Unbinder {
  public KechengWeekFragment target;

  @UiThread
  public KechengWeekFragment_ViewBinding(KechengWeekFragment target, View source) {
    this.target = target;

    // ButterKnife throws here if the view is missing or is not a RecyclerView.
    target.item_kecheng_lv = Utils.findRequiredViewAsType(source, R.id.item_kecheng_lv, "field 'item_kecheng_lv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KechengWeekFragment target = this.target;
    // Calling unbind twice throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_kecheng_lv = null;
  }
}

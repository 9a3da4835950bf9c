/*
 * Attaches the class list and the two empty-state views to HomeMyClassActivity's fields, and
 * clears them on unbind. All three lookups are required, so the constructor throws if any id is
 * missing from the layout or has another type.
 */
package com.RalreRa.JiaoShi.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class HomeMyClassActivity_ViewBinding implements Unbinder {
  public HomeMyClassActivity target;

  @UiThread
  public HomeMyClassActivity_ViewBinding(HomeMyClassActivity target, View source) {
    this.target = target;

    target.lv_my_class = Utils.findRequiredViewAsType(source, R.id.lv_my_class, "field 'lv_my_class'", ListView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMyClassActivity target = this.target;
    // unbind may run once; clearing this.target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_my_class = null;
    target.rl_empty = null;
    target.tv_empty = null;
  }
}

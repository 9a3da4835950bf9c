/*
 * Binds the four views of ClassroomCommentsListActivity by id, failing at once if any is missing
 * from the layout, and clears them on unbind. Binding registers no listeners, so unbind only nulls
 * the fields. It nulls target first, so a second call throws.
 */
package com.RalreRa.JiaoShi.activity.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ClassroomCommentsListActivity_ViewBinding implements Unbinder {
  public ClassroomCommentsListActivity target;

  @UiThread
  public ClassroomCommentsListActivity_ViewBinding(ClassroomCommentsListActivity target,
      View source) {
    this.target = target;

    // Each lookup checks the view's type against the field's type and reports the quoted field
    // name on mismatch.
    target.stl_commentlist = Utils.findRequiredViewAsType(source, R.id.stl_commentlist, "field 'stl_commentlist'", SlidingTabLayout.class);
    target.vp_commentlist = Utils.findRequiredViewAsType(source, R.id.vp_commentlist, "field 'vp_commentlist'", ViewPager.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassroomCommentsListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.stl_commentlist = null;
    target.vp_commentlist = null;
    target.rl_empty = null;
    target.tv_empty = null;
  }
}

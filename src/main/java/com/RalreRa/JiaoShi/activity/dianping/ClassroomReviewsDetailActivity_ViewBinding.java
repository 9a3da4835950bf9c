/*
 * Links ClassroomReviewsDetailActivity to its layout. The constructor looks up nine view ids and
 * writes each view into the activity's public fields. unbind clears those fields and can run only
 * once. No click handlers are attached.
 */
package com.RalreRa.JiaoShi.activity.dianping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class ClassroomReviewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that null to reject a second call.
   */
  public ClassroomReviewsDetailActivity target;

  @UiThread
  public ClassroomReviewsDetailActivity_ViewBinding(ClassroomReviewsDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a constructor that
    // returns normally leaves no bound field null.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_class_time = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tv_class_time'", TextView.class);
    target.item_name_list = Utils.findRequiredViewAsType(source, R.id.item_name_list, "field 'item_name_list'", RecyclerView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.item_img_upload = Utils.findRequiredViewAsType(source, R.id.item_img_upload, "field 'item_img_upload'", RecyclerView.class);
    target.tv_sub_content = Utils.findRequiredViewAsType(source, R.id.tv_sub_content, "field 'tv_sub_content'", TextView.class);
    target.item_good_list = Utils.findRequiredViewAsType(source, R.id.item_good_list, "field 'item_good_list'", RecyclerView.class);
    target.item_bad_list = Utils.findRequiredViewAsType(source, R.id.item_bad_list, "field 'item_bad_list'", RecyclerView.class);
    target.tv_tname = Utils.findRequiredViewAsType(source, R.id.tv_tname, "field 'tv_tname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassroomReviewsDetailActivity target = this.target;
    // Copying target into a local first lets the fields still be cleared after this.target has
    // been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
    target.tv_class_time = null;
    target.item_name_list = null;
    target.tv_content = null;
    target.item_img_upload = null;
    target.tv_sub_content = null;
    target.item_good_list = null;
    target.item_bad_list = null;
    target.tv_tname = null;
  }
}

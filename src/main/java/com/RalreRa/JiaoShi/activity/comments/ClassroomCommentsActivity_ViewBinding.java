/*
 * Binds ClassroomCommentsActivity's views by id, routes both button clicks to onVeiwClicked, and
 * undoes all of this on unbind. The constructor looks up each required view from source and stores
 * it in the activity's field. It also keeps the two button views so their listeners can be cleared
 * later. unbind must run at most once: it nulls the activity reference first, so a second call
 * throws.
 */
package com.RalreRa.JiaoShi.activity.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class ClassroomCommentsActivity_ViewBinding implements Unbinder {
  public ClassroomCommentsActivity activity;

  public View allroomView;

  public View clickOkView;

  @UiThread
  public ClassroomCommentsActivity_ViewBinding(final ClassroomCommentsActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout.
    activity.rv_classroom = Utils.findRequiredViewAsType(source, R.id.rv_classroom, "field 'rv_classroom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_allroom, "field 'btn_allroom' and method 'onVeiwClicked'");
    activity.btn_allroom = Utils.castView(view, R.id.btn_allroom, "field 'btn_allroom'", Button.class);
    allroomView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open two
    // screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onVeiwClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_click_ok, "field 'btn_click_ok' and method 'onVeiwClicked'");
    activity.btn_click_ok = Utils.castView(view, R.id.btn_click_ok, "field 'btn_click_ok'", Button.class);
    clickOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onVeiwClicked(clicked);
      }
    });
    activity.edit_class_content = Utils.findRequiredViewAsType(source, R.id.edit_class_content, "field 'edit_class_content'", EditText.class);
    activity.tv_keshiclass = Utils.findRequiredViewAsType(source, R.id.tv_keshiclass, "field 'tv_keshiclass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassroomCommentsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.rv_classroom = null;
    activity.btn_allroom = null;
    activity.btn_click_ok = null;
    activity.edit_class_content = null;
    activity.tv_keshiclass = null;

    // Listeners are removed so the buttons no longer call into the released activity.
    allroomView.setOnClickListener(null);
    allroomView = null;
    clickOkView.setOnClickListener(null);
    clickOkView = null;
  }
}

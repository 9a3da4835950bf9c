/*
 * Wires the views of a classroom review screen into its activity and detaches them again. The
 * constructor finds five views by id under the given root and stores them in the target's fields.
 * It then hooks the back and commit buttons to the target's one onClick handler through debouncing
 * listeners. unbind undoes each step and may run only once.
 */
package com.RalreRa.JiaoShi.activity.dianping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class ClassroomReviewsSendActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind call is detected.
   */
  public ClassroomReviewsSendActivity target;

  /**
   * Both button views are kept only so unbind can remove the listeners attached to them.
   */
  public View commitButton;

  public View backButton;

  @UiThread
  public ClassroomReviewsSendActivity_ViewBinding(final ClassroomReviewsSendActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so the layout must hold all five views.
    target.item_student_name = Utils.findRequiredViewAsType(source, R.id.item_student_name, "field 'item_student_name'", RecyclerView.class);
    target.edit_remarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'edit_remarks'", EditText.class);
    target.item_good_list = Utils.findRequiredViewAsType(source, R.id.item_good_list, "field 'item_good_list'", RecyclerView.class);
    target.item_bad_list = Utils.findRequiredViewAsType(source, R.id.item_bad_list, "field 'item_bad_list'", RecyclerView.class);
    target.tv_tname = Utils.findRequiredViewAsType(source, R.id.tv_tname, "field 'tv_tname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    backButton = view;
    // Both buttons call the same target.onClick, which has to tell them apart by the view passed
    // in; the debouncing wrapper filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    commitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassroomReviewsSendActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_student_name = null;
    target.edit_remarks = null;
    target.item_good_list = null;
    target.item_bad_list = null;
    target.tv_tname = null;

    // Listeners are removed before the references are dropped, so the buttons no longer point back
    // at the activity.
    backButton.setOnClickListener(null);
    backButton = null;
    commitButton.setOnClickListener(null);
    commitButton = null;
  }
}

/*
 * Connects ClassroomReviewsActivity to its inflated layout. The constructor looks up each view id
 * and stores the view in the activity's public fields. It also routes clicks on the select-all
 * checkbox and the submit button to the activity's onClick. unbind reverses all of this and may
 * run only once.
 */
package com.RalreRa.JiaoShi.activity.dianping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class ClassroomReviewsActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the same activity's fields; null once unbound.
   */
  public ClassroomReviewsActivity target;

  /**
   * The submit button has no field on the activity, so this reference is the only way unbind can
   * remove its listener.
   */
  public View viewBtnSubmit;

  public View viewRbChuqin;

  @UiThread
  public ClassroomReviewsActivity_ViewBinding(final ClassroomReviewsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time rather than as a later null.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_class_time = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tv_class_time'", TextView.class);
    target.edit_remarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'edit_remarks'", EditText.class);
    target.item_img_upload = Utils.findRequiredViewAsType(source, R.id.item_img_upload, "field 'item_img_upload'", RecyclerView.class);
    // The checkbox needs both a field and a click handler, so a plain lookup comes first and the
    // cast second; the description names both uses in any error.
    view = Utils.findRequiredView(source, R.id.rb_chuqin, "field 'rb_chuqin' and method 'onClick'");
    target.rb_chuqin = Utils.castView(view, R.id.rb_chuqin, "field 'rb_chuqin'", CheckBox.class);
    viewRbChuqin = view;
    // DebouncingOnClickListener drops further clicks until the first has been handled, which keeps
    // a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.item_name_list = Utils.findRequiredViewAsType(source, R.id.item_name_list, "field 'item_name_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassroomReviewsActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
    target.tv_class_time = null;
    target.edit_remarks = null;
    target.item_img_upload = null;
    target.rb_chuqin = null;
    target.item_name_list = null;

    // Removing the listeners stops the views from holding references to the activity.
    viewRbChuqin.setOnClickListener(null);
    viewRbChuqin = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

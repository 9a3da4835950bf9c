/*
 * Binds InputCodeActivity's annotated fields to views found under source and routes clicks on
 * tv_restcode and ly_back to onClickView. All lookups run in the constructor and fail at once on a
 * missing or wrongly typed view. unbind nulls the fields and detaches both click listeners, and it
 * may be called only once.
 */
package com.RalreRa.JiaoShi.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;
import com.RalreRa.JiaoShi.view.EditTextCode;

public class InputCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  public InputCodeActivity target;

  /**
   * restcodeView and backView are kept only so unbind can remove their click listeners.
   */
  public View restcodeView;

  public View backView;

  @UiThread
  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing-view error says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.tv_restcode, "field 'tv_restcode' and method 'onClickView'");
    target.tv_restcode = Utils.castView(view, R.id.tv_restcode, "field 'tv_restcode'", TextView.class);
    restcodeView = view;
    // Butter Knife's debouncing listener drops a second click that arrives within the same frame,
    // so onClickView runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.edit_code1 = Utils.findRequiredViewAsType(source, R.id.edit_code1, "field 'edit_code1'", EditTextCode.class);
    target.edit_code2 = Utils.findRequiredViewAsType(source, R.id.edit_code2, "field 'edit_code2'", EditTextCode.class);
    target.edit_code3 = Utils.findRequiredViewAsType(source, R.id.edit_code3, "field 'edit_code3'", EditTextCode.class);
    target.edit_code4 = Utils.findRequiredViewAsType(source, R.id.edit_code4, "field 'edit_code4'", EditTextCode.class);
    target.edit_code5 = Utils.findRequiredViewAsType(source, R.id.edit_code5, "field 'edit_code5'", EditTextCode.class);
    target.edit_code6 = Utils.findRequiredViewAsType(source, R.id.edit_code6, "field 'edit_code6'", EditTextCode.class);
    target.ly_code = Utils.findRequiredViewAsType(source, R.id.ly_code, "field 'ly_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_back, "field 'ly_back' and method 'onClickView'");
    target.ly_back = Utils.castView(view, R.id.ly_back, "field 'ly_back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCodeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_restcode = null;
    target.edit_code1 = null;
    target.edit_code2 = null;
    target.edit_code3 = null;
    target.edit_code4 = null;
    target.edit_code5 = null;
    target.edit_code6 = null;
    target.ly_code = null;
    target.ly_back = null;

    // Detaching the listeners drops their references to the activity.
    restcodeView.setOnClickListener(null);
    restcodeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds tv_next and edit_number on InputNewPhoneNumberActivity and routes tv_next clicks to
 * onClickView through a debouncing listener. unbind clears both fields and the listener, and it
 * throws if the bindings were already cleared.
 */
package com.RalreRa.JiaoShi.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class InputNewPhoneNumberActivity_ViewBinding implements Unbinder {
  public InputNewPhoneNumberActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  public View nextView;

  @UiThread
  public InputNewPhoneNumberActivity_ViewBinding(final InputNewPhoneNumberActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookup fails immediately if the view is absent or not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClickView'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.edit_number = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'edit_number'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputNewPhoneNumberActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_next = null;
    target.edit_number = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}

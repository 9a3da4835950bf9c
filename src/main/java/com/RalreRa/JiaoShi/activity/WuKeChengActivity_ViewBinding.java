/*
 * Butterknife binding for WuKeChengActivity: the constructor finds btn_ok in the source view,
 * stores it in the activity's field and forwards debounced clicks to the activity's onClick.
 * unbind clears the field and the listener.
 */
package com.RalreRa.JiaoShi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class WuKeChengActivity_ViewBinding implements Unbinder {
  public WuKeChengActivity target;

  public View btnOkView;

  @UiThread
  public WuKeChengActivity_ViewBinding(final WuKeChengActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the field and method in its message, if the layout has no
    // btn_ok.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    btnOkView = view;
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
    WuKeChengActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_ok = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}

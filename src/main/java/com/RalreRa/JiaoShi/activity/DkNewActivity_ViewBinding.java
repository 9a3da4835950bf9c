/*
 * Binds DkNewActivity's views from a source view and wires four clickable views to the activity's
 * onClickView. The constructor fills ten activity fields and also keeps the four clicked views in
 * fields of its own. The views for iv_gps and rl_guad have no activity field, so unbind needs
 * these copies to detach every listener. unbind clears the activity fields, removes each listener
 * and drops the view references; calling it twice throws.
 */
package com.RalreRa.JiaoShi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class DkNewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks a binding that is already
   * cleared.
   */
  public DkNewActivity target;

  public View ivDelView;

  public View btnDkView;

  public View firstClickView;

  public View secondClickView;

  @UiThread
  public DkNewActivity_ViewBinding(final DkNewActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup; its value is copied into a field before the next lookup
    // overwrites it.
    View view;
    target.LocationResult = Utils.findRequiredViewAsType(source, R.id.location_result, "field 'LocationResult'", TextView.class);
    target.ly_carmer = Utils.findRequiredViewAsType(source, R.id.ly_carmer, "field 'ly_carmer'", RelativeLayout.class);
    target.tv_nyr = Utils.findRequiredViewAsType(source, R.id.tv_nyr, "field 'tv_nyr'", TextView.class);
    target.tv_sf = Utils.findRequiredViewAsType(source, R.id.tv_sf, "field 'tv_sf'", TextView.class);
    target.tvFailure = Utils.findRequiredViewAsType(source, R.id.tv_failure, "field 'tvFailure'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    // findRequiredView followed by castView is used where the view also gets a listener, so the
    // same View object is stored as the typed activity field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onClickView'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap gives one
    // onClickView call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dk, "field 'btnDk' and method 'onClickView'");
    target.btnDk = Utils.castView(view, R.id.btn_dk, "field 'btnDk'", Button.class);
    btnDkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ivDkBg = Utils.findRequiredViewAsType(source, R.id.iv_dk_bg, "field 'ivDkBg'", ImageView.class);
    // This view only gets a listener; its reference is kept in firstClickView solely so unbind can
    // remove that listener.
    view = Utils.findRequiredView(source, R.id.iv_gps, "method 'onClickView'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guad, "method 'onClickView'");
    secondClickView = view;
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
    DkNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.LocationResult = null;
    target.ly_carmer = null;
    target.tv_nyr = null;
    target.tv_sf = null;
    target.tvFailure = null;
    target.tv_name = null;
    target.ivResult = null;
    target.ivDel = null;
    target.btnDk = null;
    target.ivDkBg = null;

    // Listeners are removed before the references are dropped, so the activity receives no clicks
    // after unbind.
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    btnDkView.setOnClickListener(null);
    btnDkView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}

/*
 * Binds LoginAcitivty's seven views by id and sends clicks on btn_login, tvCode and cb_agreement
 * to its LoginOnclick method. Those three views are also kept here, so unbind can remove their
 * click listeners after clearing the activity's fields. Each lookup throws if its id is missing or
 * has the wrong view type.
 */
package com.RalreRa.JiaoShi.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class LoginAcitivty_ViewBinding implements Unbinder {
  public LoginAcitivty target;

  /**
   * Kept only so that unbind can detach the listener installed on this view.
   */
  public View btnLoginView;

  public View tvCodeView;

  public View cbAgreementView;

  @UiThread
  public LoginAcitivty_ViewBinding(final LoginAcitivty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'LoginOnclick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, which limits double submission of
    // login or code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'LoginOnclick'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginOnclick(p0);
      }
    });
    // These four views only get their fields assigned, with no click handling.
    target.edit_input_code = Utils.findRequiredViewAsType(source, R.id.edit_input_code, "field 'edit_input_code'", EditText.class);
    target.edit_phone_numer = Utils.findRequiredViewAsType(source, R.id.edit_phone_numer, "field 'edit_phone_numer'", EditText.class);
    target.ly_back = Utils.findRequiredViewAsType(source, R.id.ly_back, "field 'ly_back'", LinearLayout.class);
    target.tv_Agreement = Utils.findRequiredViewAsType(source, R.id.tv_Agreement, "field 'tv_Agreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cb_agreement' and method 'LoginOnclick'");
    target.cb_agreement = Utils.castView(view, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    cbAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LoginOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAcitivty target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_login = null;
    target.tvCode = null;
    target.edit_input_code = null;
    target.edit_phone_numer = null;
    target.ly_back = null;
    target.tv_Agreement = null;
    target.cb_agreement = null;

    // Removing the listeners drops their references to the activity, so a stray click after unbind
    // cannot call LoginOnclick on a torn-down screen.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    cbAgreementView.setOnClickListener(null);
    cbAgreementView = null;
  }
}

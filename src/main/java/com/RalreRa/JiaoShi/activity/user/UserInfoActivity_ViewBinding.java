/*
 * Binds the user-info activity's view fields to views found in a source layout, and routes clicks
 * on three of them to the activity's onClickView. The constructor fills each field through
 * ButterKnife's required lookups, which fail fast if an id is missing or has the wrong type. The
 * three clickable views are also kept in this object so unbind can detach their listeners. unbind
 * nulls every field, so the activity no longer points at the layout, and it may run only once.
 */
package com.RalreRa.JiaoShi.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RalreRa.JiaoShi.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  public UserInfoActivity target;

  /**
   * The three View fields keep the clicked views apart from target's fields, so unbind can still
   * reach them to remove listeners after those fields are nulled.
   */
  public View btnEditView;
  public View ivPhoneEditView;
  public View ivUserView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    // Reused for each clickable id: it is found first as a plain View so it can get a listener,
    // and then cast for the typed field.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'onClickView'");
    target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", TextView.class);
    btnEditView = view;
    // All three listeners call the same onClickView, which tells them apart by the clicked view v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_edit, "field 'iv_phone_edit' and method 'onClickView'");
    target.iv_phone_edit = Utils.castView(view, R.id.iv_phone_edit, "field 'iv_phone_edit'", ImageView.class);
    ivPhoneEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_yinhang = Utils.findRequiredViewAsType(source, R.id.tv_yinhang, "field 'tv_yinhang'", TextView.class);
    target.tv_cdcard = Utils.findRequiredViewAsType(source, R.id.tv_cdcard, "field 'tv_cdcard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'onClickView'");
    target.iv_user = Utils.castView(view, R.id.iv_user, "field 'iv_user'", ImageView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_brithday = Utils.findRequiredViewAsType(source, R.id.tv_brithday, "field 'tv_brithday'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_xueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tv_xueli'", TextView.class);
    target.tv_kaihuhang = Utils.findRequiredViewAsType(source, R.id.tv_kaihuhang, "field 'tv_kaihuhang'", TextView.class);
    target.tv_cardtype = Utils.findRequiredViewAsType(source, R.id.tv_cardtype, "field 'tv_cardtype'", TextView.class);
    target.tv_shouke = Utils.findRequiredViewAsType(source, R.id.tv_shouke, "field 'tv_shouke'", TextView.class);
    target.rl_yhkh = Utils.findRequiredViewAsType(source, R.id.rl_yhkh, "field 'rl_yhkh'", RelativeLayout.class);
    target.rl_khh = Utils.findRequiredViewAsType(source, R.id.rl_khh, "field 'rl_khh'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Because target is nulled just below, a second unbind call ends here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mark = null;
    target.btn_edit = null;
    target.iv_phone_edit = null;
    target.tv_yinhang = null;
    target.tv_cdcard = null;
    target.iv_user = null;
    target.tv_user = null;
    target.tv_gender = null;
    target.tv_brithday = null;
    target.tv_phone = null;
    target.tv_xueli = null;
    target.tv_kaihuhang = null;
    target.tv_cardtype = null;
    target.tv_shouke = null;
    target.rl_yhkh = null;
    target.rl_khh = null;

    // The anonymous listeners capture target, so detaching them drops the views' references to the
    // activity.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    ivPhoneEditView.setOnClickListener(null);
    ivPhoneEditView = null;
    ivUserView.setOnClickListener(null);
    ivUserView = null;
  }
}

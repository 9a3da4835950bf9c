/*
 * Assigns NewCheckUserInfoActivity's view fields from views found by id under a root view and
 * later sets them all back to null. The constructor looks up every field in one pass, so a layout
 * that lacks any one of the ids fails the whole binding. unbind clears the same fields in the same
 * order. Unlike the edit screen's binding, this one has no rl_submit or tv_reject_reason and binds
 * every et_ field as a plain TextView.
 */
package com.RalreRa.JiaoShi.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class NewCheckUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  public NewCheckUserInfoActivity activity;

  /**
   * Must run on the main thread, as the annotation states, because it reads views; the activity
   * should not touch its bound fields before this returns.
   */
  @UiThread
  public NewCheckUserInfoActivity_ViewBinding(NewCheckUserInfoActivity activity, View view) {
    this.activity = activity;

    // The string argument only names the field in the exception thrown when the id is absent or
    // the view is of another class; for example, a missing et_user_name reports "field
    // 'et_user_name'".
    activity.et_user_name = Utils.findRequiredViewAsType(view, R.id.et_user_name, "field 'et_user_name'", TextView.class);
    activity.rl_xueli = Utils.findRequiredViewAsType(view, R.id.rl_xueli, "field 'rl_xueli'", RelativeLayout.class);
    activity.tv_xueli = Utils.findRequiredViewAsType(view, R.id.tv_xueli, "field 'tv_xueli'", TextView.class);
    activity.rl_xingbie = Utils.findRequiredViewAsType(view, R.id.rl_xingbie, "field 'rl_xingbie'", RelativeLayout.class);
    activity.tv_gender = Utils.findRequiredViewAsType(view, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    activity.rl_shengri = Utils.findRequiredViewAsType(view, R.id.rl_shengri, "field 'rl_shengri'", RelativeLayout.class);
    activity.tv_brithday = Utils.findRequiredViewAsType(view, R.id.tv_brithday, "field 'tv_brithday'", TextView.class);
    // Bound as TextView, so only TextView methods are available through these fields; the edit
    // screen's binding types et_kaihuhang and et_yinhang as EditText instead.
    activity.et_kaihuhang = Utils.findRequiredViewAsType(view, R.id.et_kaihuhang, "field 'et_kaihuhang'", TextView.class);
    activity.et_yinhang = Utils.findRequiredViewAsType(view, R.id.et_yinhang, "field 'et_yinhang'", TextView.class);
    activity.tv_cardtype = Utils.findRequiredViewAsType(view, R.id.tv_cardtype, "field 'tv_cardtype'", TextView.class);
    activity.et_cdcard_number = Utils.findRequiredViewAsType(view, R.id.et_cdcard_number, "field 'et_cdcard_number'", TextView.class);
    activity.rl_zhengjian = Utils.findRequiredViewAsType(view, R.id.rl_zhengjian, "field 'rl_zhengjian'", RelativeLayout.class);
    activity.rl_expiry_time = Utils.findRequiredViewAsType(view, R.id.rl_expiry_time, "field 'rl_expiry_time'", RelativeLayout.class);
    activity.tv_expiry_time = Utils.findRequiredViewAsType(view, R.id.tv_expiry_time, "field 'tv_expiry_time'", TextView.class);
    // Each photo group is a separate RecyclerView, so each one needs its own adapter and layout
    // manager before it can show anything.
    activity.recycler_capes_photo = Utils.findRequiredViewAsType(view, R.id.recycler_capes_photo, "field 'recycler_capes_photo'", RecyclerView.class);
    activity.recycler_agreement_photo = Utils.findRequiredViewAsType(view, R.id.recycler_agreement_photo, "field 'recycler_agreement_photo'", RecyclerView.class);
    activity.recycler_career_photo = Utils.findRequiredViewAsType(view, R.id.recycler_career_photo, "field 'recycler_career_photo'", RecyclerView.class);
    // The field and id names differ here: the field ends in _photo while the id is
    // R.id.recycler_id_card_photo_front, and the same holds for the back field on the next line.
    // Renaming either side must keep this pairing.
    activity.recycler_id_card_photo_front_photo = Utils.findRequiredViewAsType(view, R.id.recycler_id_card_photo_front, "field 'recycler_id_card_photo_front_photo'", RecyclerView.class);
    activity.recycler_id_card_photo_back_photo = Utils.findRequiredViewAsType(view, R.id.recycler_id_card_photo_back, "field 'recycler_id_card_photo_back_photo'", RecyclerView.class);
    activity.recycler_certificate_photo = Utils.findRequiredViewAsType(view, R.id.recycler_certificate_photo, "field 'recycler_certificate_photo'", RecyclerView.class);
    activity.recycler_ethics_photo = Utils.findRequiredViewAsType(view, R.id.recycler_ethics_photo, "field 'recycler_ethics_photo'", RecyclerView.class);
    activity.recycler_academic_certificate = Utils.findRequiredViewAsType(view, R.id.recycler_academic_certificate, "field 'recycler_academic_certificate'", RecyclerView.class);
    activity.rl_khh = Utils.findRequiredViewAsType(view, R.id.rl_khh, "field 'rl_khh'", RelativeLayout.class);
    activity.rl_yhkh = Utils.findRequiredViewAsType(view, R.id.rl_yhkh, "field 'rl_yhkh'", RelativeLayout.class);
    activity.recycler_other_photo = Utils.findRequiredViewAsType(view, R.id.recycler_other_photo, "field 'recycler_other_photo'", RecyclerView.class);
    // These containers are bound as LinearLayout; changing one to another ViewGroup type in the
    // layout would make the type check fail at bind time.
    activity.ll_school = Utils.findRequiredViewAsType(view, R.id.ll_school, "field 'll_school'", LinearLayout.class);
    activity.ll_contract = Utils.findRequiredViewAsType(view, R.id.ll_contract, "field 'll_contract'", LinearLayout.class);
    activity.ll_reject = Utils.findRequiredViewAsType(view, R.id.ll_reject, "field 'll_reject'", LinearLayout.class);
    activity.ll_base = Utils.findRequiredViewAsType(view, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    // et_org is also bound as a TextView here, the same as in the edit screen's binding.
    activity.et_org = Utils.findRequiredViewAsType(view, R.id.et_org, "field 'et_org'", TextView.class);
    activity.tv_type = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    activity.rl_capes_photo = Utils.findRequiredViewAsType(view, R.id.rl_capes_photo, "field 'rl_capes_photo'", RelativeLayout.class);
    activity.rl_academic_certificate = Utils.findRequiredViewAsType(view, R.id.rl_academic_certificate, "field 'rl_academic_certificate'", RelativeLayout.class);
    activity.tv_kha = Utils.findRequiredViewAsType(view, R.id.tv_kha, "field 'tv_kha'", TextView.class);
    activity.tv_role = Utils.findRequiredViewAsType(view, R.id.tv_role, "field 'tv_role'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.activity is
    // reset.
    NewCheckUserInfoActivity activity = this.activity;
    // Throws on a second call instead of ignoring it.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Every field set by the constructor is cleared here. A field added to one list must be added
    // to the other, or a view would stay referenced after unbind.
    activity.et_user_name = null;
    activity.rl_xueli = null;
    activity.tv_xueli = null;
    activity.rl_xingbie = null;
    activity.tv_gender = null;
    activity.rl_shengri = null;
    activity.tv_brithday = null;
    activity.et_kaihuhang = null;
    activity.et_yinhang = null;
    activity.tv_cardtype = null;
    activity.et_cdcard_number = null;
    activity.rl_zhengjian = null;
    activity.rl_expiry_time = null;
    activity.tv_expiry_time = null;
    activity.recycler_capes_photo = null;
    activity.recycler_agreement_photo = null;
    activity.recycler_career_photo = null;
    activity.recycler_id_card_photo_front_photo = null;
    activity.recycler_id_card_photo_back_photo = null;
    activity.recycler_certificate_photo = null;
    activity.recycler_ethics_photo = null;
    activity.recycler_academic_certificate = null;
    activity.rl_khh = null;
    activity.rl_yhkh = null;
    activity.recycler_other_photo = null;
    activity.ll_school = null;
    activity.ll_contract = null;
    activity.ll_reject = null;
    activity.ll_base = null;
    activity.et_org = null;
    activity.tv_type = null;
    activity.rl_capes_photo = null;
    activity.rl_academic_certificate = null;
    activity.tv_kha = null;
    activity.tv_role = null;
  }
}

/*
 * Looks up each input, row, checkbox and photo list of EditUserInfoActivity's layout by id and
 * stores it on the activity's fields, so the activity can read and fill them directly. Every
 * lookup is required: if the inflated layout lacks one of these ids, construction fails with an
 * exception naming the field. unbind later sets each of the same fields back to null and may run
 * only once.
 */
package com.RalreRa.JiaoShi.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is how a repeated unbind is
     * detected.
     */
    public EditUserInfoActivity target;

    /**
     * Called on the UI thread, with source being the inflated root that holds all the ids below.
     */
    @UiThread
    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
        this.target = target;

        // Personal details: the name input, then RelativeLayout rows paired with the TextViews
        // that show their values.
        target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
        target.rl_xueli = Utils.findRequiredViewAsType(source, R.id.rl_xueli, "field 'rl_xueli'", RelativeLayout.class);
        target.tv_xueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tv_xueli'", TextView.class);
        target.rl_xingbie = Utils.findRequiredViewAsType(source, R.id.rl_xingbie, "field 'rl_xingbie'", RelativeLayout.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.rl_shengri = Utils.findRequiredViewAsType(source, R.id.rl_shengri, "field 'rl_shengri'", RelativeLayout.class);
        target.tv_brithday = Utils.findRequiredViewAsType(source, R.id.tv_brithday, "field 'tv_brithday'", TextView.class);
        // Two text inputs and the card-type label. Each view is cast to the class given, so a
        // layout element of another type fails here rather than at first use.
        target.et_kaihuhang = Utils.findRequiredViewAsType(source, R.id.et_kaihuhang, "field 'et_kaihuhang'", EditText.class);
        target.et_yinhang = Utils.findRequiredViewAsType(source, R.id.et_yinhang, "field 'et_yinhang'", EditText.class);
        target.tv_cardtype = Utils.findRequiredViewAsType(source, R.id.tv_cardtype, "field 'tv_cardtype'", TextView.class);
        target.et_cdcard_number = Utils.findRequiredViewAsType(source, R.id.et_cdcard_number, "field 'et_cdcard_number'", EditText.class);
        target.rl_zhengjian = Utils.findRequiredViewAsType(source, R.id.rl_zhengjian, "field 'rl_zhengjian'", RelativeLayout.class);
        target.rl_expiry_time = Utils.findRequiredViewAsType(source, R.id.rl_expiry_time, "field 'rl_expiry_time'", RelativeLayout.class);
        target.tv_expiry_time = Utils.findRequiredViewAsType(source, R.id.tv_expiry_time, "field 'tv_expiry_time'", TextView.class);
        // Four CheckBox views, each of which must exist in the layout as a CheckBox or a subclass
        // of it.
        target.cb_1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb_1'", CheckBox.class);
        target.cb_2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb_2'", CheckBox.class);
        target.cb_3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb_3'", CheckBox.class);
        target.cb_5 = Utils.findRequiredViewAsType(source, R.id.cb_4, "field 'cb_5'", CheckBox.class);
        // Eight RecyclerViews, one for each group of photos. Only the references are set here;
        // this class attaches no adapter or layout manager.
        target.recycler_capes_photo = Utils.findRequiredViewAsType(source, R.id.recycler_capes_photo, "field 'recycler_capes_photo'", RecyclerView.class);
        target.recycler_agreement_photo = Utils.findRequiredViewAsType(source, R.id.recycler_agreement_photo, "field 'recycler_agreement_photo'", RecyclerView.class);
        target.recycler_career_photo = Utils.findRequiredViewAsType(source, R.id.recycler_career_photo, "field 'recycler_career_photo'", RecyclerView.class);
        target.recycler_id_card_photo_front_photo = Utils.findRequiredViewAsType(source, R.id.recycler_id_card_photo_front_photo, "field 'recycler_id_card_photo_front_photo'", RecyclerView.class);
        target.recycler_id_card_photo_back_photo = Utils.findRequiredViewAsType(source, R.id.recycler_id_card_photo_back_photo, "field 'recycler_id_card_photo_back_photo'", RecyclerView.class);
        target.recycler_certificate_photo = Utils.findRequiredViewAsType(source, R.id.recycler_certificate_photo, "field 'recycler_certificate_photo'", RecyclerView.class);
        target.recycler_ethics_photo = Utils.findRequiredViewAsType(source, R.id.recycler_ethics_photo, "field 'recycler_ethics_photo'", RecyclerView.class);
        target.recycler_academic_certificate = Utils.findRequiredViewAsType(source, R.id.recycler_academic_certificate, "field 'recycler_academic_certificate'", RecyclerView.class);
        // The submit row and the rows wrapping the two bank inputs. Each lookup is independent of
        // the others, so their order does not matter.
        target.rl_submit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rl_submit'", RelativeLayout.class);
        target.rl_khh = Utils.findRequiredViewAsType(source, R.id.rl_khh, "field 'rl_khh'", RelativeLayout.class);
        target.rl_yhkh = Utils.findRequiredViewAsType(source, R.id.rl_yhkh, "field 'rl_yhkh'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is cleared, so the fields below can still be nulled
        // on it.
        EditUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same fields that were bound, so the activity holds no view references after
        // unbinding; no listeners were set, so none need to be removed.
        target.et_user_name = null;
        target.rl_xueli = null;
        target.tv_xueli = null;
        target.rl_xingbie = null;
        target.tv_gender = null;
        target.rl_shengri = null;
        target.tv_brithday = null;
        target.et_kaihuhang = null;
        target.et_yinhang = null;
        target.tv_cardtype = null;
        target.et_cdcard_number = null;
        target.rl_zhengjian = null;
        target.rl_expiry_time = null;
        target.tv_expiry_time = null;
        target.cb_1 = null;
        target.cb_2 = null;
        target.cb_3 = null;
        target.cb_5 = null;
        target.recycler_capes_photo = null;
        target.recycler_agreement_photo = null;
        target.recycler_career_photo = null;
        target.recycler_id_card_photo_front_photo = null;
        target.recycler_id_card_photo_back_photo = null;
        target.recycler_certificate_photo = null;
        target.recycler_ethics_photo = null;
        target.recycler_academic_certificate = null;
        target.rl_submit = null;
        target.rl_khh = null;
        target.rl_yhkh = null;
    }
}

/*
 * Does the Butter Knife binding work for NewUserInfoActivity. The constructor finds each view by
 * id under source and writes it into the activity's fields. For btn_edit, iv_eye and btn_show it
 * also keeps the view and attaches a debouncing listener that forwards to onClickView. unbind
 * clears those fields and detaches the listeners. It may run only once per binding, since a second
 * call throws.
 */
package com.RalreRa.JiaoShi.activity.user;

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

public class NewUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public NewUserInfoActivity target;

    /**
     * These three fields hold btn_edit, iv_eye and btn_show respectively, as assigned in the
     * constructor, so unbind can remove their listeners.
     */
    public View view2131296325;
    public View view2131296528;
    public View view2131296333;

    @UiThread
    public NewUserInfoActivity_ViewBinding(final NewUserInfoActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes the lookup throw, and the description
        // string names the field in the message.
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        target.iv_shenhe = Utils.findRequiredViewAsType(source, R.id.iv_shenhe, "field 'iv_shenhe'", ImageView.class);

        View view;
        // Finding the view and casting it are separate steps because the uncast view is also
        // needed to store it and attach its listener.
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'onClickView'");
        target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", TextView.class);
        view2131296325 = view;
        // The Butter Knife debouncing listener drops clicks that arrive in quick succession, then
        // passes the clicked view to onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClickView'");
        target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
        view2131296528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_show, "field 'btn_show' and method 'onClickView'");
        target.btn_show = Utils.castView(view, R.id.btn_show, "field 'btn_show'", Button.class);
        view2131296333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        target.tv_xueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tv_xueli'", TextView.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.tv_jiaoshizigezheng = Utils.findRequiredViewAsType(source, R.id.tv_jiaoshizigezheng, "field 'tv_jiaoshizigezheng'", TextView.class);
        target.tv_shenfenzheng = Utils.findRequiredViewAsType(source, R.id.tv_shenfenzheng, "field 'tv_shenfenzheng'", TextView.class);
        target.tv_xuelizhengshu = Utils.findRequiredViewAsType(source, R.id.tv_xuelizhengshu, "field 'tv_xuelizhengshu'", TextView.class);
        target.tv_id_type = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'tv_id_type'", TextView.class);
        target.rl_capes_photo = Utils.findRequiredViewAsType(source, R.id.rl_capes_photo, "field 'rl_capes_photo'", RelativeLayout.class);
        target.rl_academic_certificate = Utils.findRequiredViewAsType(source, R.id.rl_academic_certificate, "field 'rl_academic_certificate'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local before clearing the field, so the remaining steps can
        // still reach the activity after this.target is null.
        NewUserInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_user = null;
        target.iv_shenhe = null;
        target.btn_edit = null;
        target.tv_idcard = null;
        target.iv_eye = null;
        target.btn_show = null;
        target.tv_xueli = null;
        target.tv_gender = null;
        target.tv_jiaoshizigezheng = null;
        target.tv_shenfenzheng = null;
        target.tv_xuelizhengshu = null;
        target.tv_id_type = null;
        target.rl_capes_photo = null;
        target.rl_academic_certificate = null;

        // Removing the listeners drops the anonymous instances, each of which holds a reference to
        // the activity.
        view2131296325.setOnClickListener(null);
        view2131296325 = null;
        view2131296528.setOnClickListener(null);
        view2131296528 = null;
        view2131296333.setOnClickListener(null);
        view2131296333 = null;
    }
}

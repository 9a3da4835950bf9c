/*
 * Connects ContractInfoActivity's fields to its layout and routes taps on the eye icon to
 * onClickView. The constructor runs on the UI thread against the inflated root. unbind reverses
 * the binding once, nulling every field and detaching the eye listener.
 */
package com.RalreRa.JiaoShi.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class ContractInfoActivity_ViewBinding implements Unbinder {
    public ContractInfoActivity target;

    /**
     * Kept apart from target.iv_eye so that unbind can still remove the listener after the
     * target's fields are cleared.
     */
    public View eyeView;

    @UiThread
    public ContractInfoActivity_ViewBinding(final ContractInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
        // The view is looked up once as a plain View, then cast for the field and reused for the
        // listener; a missing id throws an exception with the given description.
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClickView'");
        target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
        eyeView = view;
        // ButterKnife's debouncing listener drops repeated taps that arrive before the previous
        // one is handled; each accepted tap calls onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.lv_contract = Utils.findRequiredViewAsType(source, R.id.lv_contract, "field 'lv_contract'", ListView.class);
        target.tv_id_type = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'tv_id_type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_user = null;
        target.tv_idcard = null;
        target.iv_eye = null;
        target.lv_contract = null;
        target.tv_id_type = null;

        eyeView.setOnClickListener(null);
        eyeView = null;
    }
}

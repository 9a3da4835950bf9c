/*
 * Connects DetailsofcommentsActivity's three annotated fields to views in the given layout and
 * clears them again. The constructor looks up each required id and casts it to the expected widget
 * type. unbind nulls the fields and can run only once.
 */
package com.RalreRa.JiaoShi.activity.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class DetailsofcommentsActivity_ViewBinding implements Unbinder {
    public DetailsofcommentsActivity target;

    @UiThread
    public DetailsofcommentsActivity_ViewBinding(DetailsofcommentsActivity target, View source) {
        this.target = target;

        // Butter Knife's required lookup throws if the id is absent or the view has another type,
        // so a layout change fails here rather than later.
        target.rc_ofcomments = Utils.findRequiredViewAsType(source, R.id.rc_ofcomments, "field 'rc_ofcomments'", RecyclerView.class);
        target.tv_skrq = Utils.findRequiredViewAsType(source, R.id.tv_skrq, "field 'tv_skrq'", TextView.class);
        target.tv_keshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tv_keshi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsofcommentsActivity target = this.target;
        // A second unbind finds target already null and throws, which stops bindings from being
        // cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_ofcomments = null;
        target.tv_skrq = null;
        target.tv_keshi = null;
    }
}

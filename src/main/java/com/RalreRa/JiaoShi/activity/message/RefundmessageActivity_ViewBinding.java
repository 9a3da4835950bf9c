/*
 * Binds the refund screen's views: the constructor finds the RecyclerView and SwipeRefreshLayout
 * in the given root by id and stores them on the activity's fields, and unbind sets both fields
 * back to null.
 */
package com.RalreRa.JiaoShi.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class RefundmessageActivity_ViewBinding implements Unbinder {
    public RefundmessageActivity target;

    @UiThread
    public RefundmessageActivity_ViewBinding(RefundmessageActivity target, View source) {
        this.target = target;

        target.rv_reund = Utils.findRequiredViewAsType(source, R.id.rv_reund, "field 'rv_reund'", RecyclerView.class);
        target.sw_refund = Utils.findRequiredViewAsType(source, R.id.sw_refund, "field 'sw_refund'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundmessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw instead of running again on
        // fields already cleared.
        this.target = null;

        target.rv_reund = null;
        target.sw_refund = null;
    }
}

/*
 * Connects the fragment's item_kecheng_lv field to the RecyclerView with that id inside a given
 * root view, and clears the field again when unbind is called.
 */
package com.RalreRa.JiaoShi.activity.MyKeCheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class KechengMonthFragment_ViewBinding implements Unbinder {
    public KechengMonthFragment target;

    @UiThread
    public KechengMonthFragment_ViewBinding(KechengMonthFragment target, View source) {
        this.target = target;

        // ButterKnife throws here if the layout lacks this id or the view is not a RecyclerView.
        target.item_kecheng_lv = Utils.findRequiredViewAsType(source, R.id.item_kecheng_lv, "field 'item_kecheng_lv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KechengMonthFragment target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_kecheng_lv = null;
    }
}

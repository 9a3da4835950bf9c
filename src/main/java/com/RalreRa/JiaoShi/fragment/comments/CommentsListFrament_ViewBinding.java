/*
 * Binds and releases the fragment's rv_comment field. The constructor looks up R.id.rv_comment in
 * the given view and requires a RecyclerView there, and unbind sets the field back to null.
 */
package com.RalreRa.JiaoShi.fragment.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class CommentsListFrament_ViewBinding implements Unbinder {
    private CommentsListFrament target;

    @UiThread
    public CommentsListFrament_ViewBinding(CommentsListFrament target, View view) {
        this.target = target;

        target.rv_comment = Utils.findRequiredViewAsType(view, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsListFrament target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_comment = null;
    }
}

/*
 * Connects StudentCommentsAcitivity's four annotated fields to views in the given layout and
 * routes OK button clicks to onVeiwClicked. The constructor finds each required view by id, and
 * for the button it also keeps the raw view and attaches a click listener. unbind nulls the
 * fields, detaches that listener and can run only once.
 */
package com.RalreRa.JiaoShi.activity.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class StudentCommentsAcitivity_ViewBinding implements Unbinder {
    public StudentCommentsAcitivity target;

    /**
     * Kept so that unbind can remove the click listener after the target's fields are cleared.
     */
    public View btnOkView;

    @UiThread
    public StudentCommentsAcitivity_ViewBinding(final StudentCommentsAcitivity target, View source) {
        this.target = target;

        View view;
        target.iv_student = Utils.findRequiredViewAsType(source, R.id.iv_student, "field 'iv_student'", ImageView.class);
        // One lookup serves both the field and the click method, so a missing button fails naming
        // both.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onVeiwClicked'");
        target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
        btnOkView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap
        // yields one call to onVeiwClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onVeiwClicked(clicked);
            }
        });
        target.tv_student = Utils.findRequiredViewAsType(source, R.id.tv_student, "field 'tv_student'", TextView.class);
        target.edit_remarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'edit_remarks'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentCommentsAcitivity target = this.target;
        // Calling unbind again finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_student = null;
        target.btn_ok = null;
        target.tv_student = null;
        target.edit_remarks = null;

        // Removing the listener drops the anonymous listener's reference to the activity, which
        // would otherwise stay reachable from the button.
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}

/*
 * Fills MainActivity's view fields from the given root view by ID. The Utils lookups fail when a
 * view is missing or has the wrong type, and the description strings name the field in that error.
 * Each of the four tab containers gets a click listener that forwards the view to onVeiwClicked.
 * Its view is kept here so unbind can remove that listener after the activity's fields are nulled.
 */
package com.RalreRa.JiaoShi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    /**
     * Kept separately from target.lin1 and the others because unbind nulls those fields before
     * detaching the listeners.
     */
    public View lin1View;
    public View lin2View;
    public View lin3View;
    public View lin4View;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.rl_messagetag = Utils.findRequiredViewAsType(source, R.id.rl_messagetag, "field 'rl_messagetag'", RelativeLayout.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'onVeiwClicked'");
        target.lin1 = Utils.castView(view, R.id.lin1, "field 'lin1'", RelativeLayout.class);
        lin1View = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
        // start two tab switches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onVeiwClicked(clicked);
            }
        });
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin2, "field 'lin2' and method 'onVeiwClicked'");
        target.lin2 = Utils.castView(view, R.id.lin2, "field 'lin2'", RelativeLayout.class);
        lin2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onVeiwClicked(clicked);
            }
        });
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin3, "field 'lin3' and method 'onVeiwClicked'");
        target.lin3 = Utils.castView(view, R.id.lin3, "field 'lin3'", RelativeLayout.class);
        lin3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onVeiwClicked(clicked);
            }
        });
        target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'onVeiwClicked'");
        target.lin4 = Utils.castView(view, R.id.lin4, "field 'lin4'", RelativeLayout.class);
        lin4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onVeiwClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_messagetag = null;
        target.img1 = null;
        target.tv1 = null;
        target.lin1 = null;
        target.img2 = null;
        target.tv2 = null;
        target.lin2 = null;
        target.img3 = null;
        target.tv3 = null;
        target.lin3 = null;
        target.img4 = null;
        target.tv4 = null;
        target.lin4 = null;

        // Detaching the listeners drops their reference to target, so the views no longer call
        // into the activity.
        lin1View.setOnClickListener(null);
        lin1View = null;
        lin2View.setOnClickListener(null);
        lin2View = null;
        lin3View.setOnClickListener(null);
        lin3View = null;
        lin4View.setOnClickListener(null);
        lin4View = null;
    }
}

/*
 * Binds the record screen's views to the activity's fields and sends clicks on the three period
 * tabs and the refresh button to onClickView. The constructor finds each required view by id,
 * casts it and stores it on the activity. It keeps the four clickable views so that unbind can
 * detach their listeners. unbind clears every field and listener and must be called only once.
 */
package com.RalreRa.JiaoShi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class TGRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  public TGRecordActivity target;

  /**
   * Kept only so unbind can remove the click listener from the week tab.
   */
  public View weekView;

  public View monthView;

  public View termView;

  public View refreshView;

  /**
   * Each lookup is required: a view missing from the layout makes the binding fail with a message
   * that names the field or method.
   */
  @UiThread
  public TGRecordActivity_ViewBinding(final TGRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvWeek, "field 'tvWeek' and method 'onClickView'");
    target.tvWeek = Utils.castView(view, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    weekView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so one tap cannot start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonth, "field 'tvMonth' and method 'onClickView'");
    target.tvMonth = Utils.castView(view, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTerm, "field 'tvTerm' and method 'onClickView'");
    target.tvTerm = Utils.castView(view, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    termView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The refresh button has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tvRefresh, "method 'onClickView'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerView.class);
    target.tvNoonNum = Utils.findRequiredViewAsType(source, R.id.tvNoonNum, "field 'tvNoonNum'", TextView.class);
    target.tvAfterNoonNum = Utils.findRequiredViewAsType(source, R.id.tvAfterNoonNum, "field 'tvAfterNoonNum'", TextView.class);
    target.ckType = Utils.findRequiredViewAsType(source, R.id.ckType, "field 'ckType'", CheckBox.class);
    target.ckClass = Utils.findRequiredViewAsType(source, R.id.ckClass, "field 'ckClass'", CheckBox.class);
    target.flLeft = Utils.findRequiredViewAsType(source, R.id.flLeft, "field 'flLeft'", FrameLayout.class);
    target.flRight = Utils.findRequiredViewAsType(source, R.id.flRight, "field 'flRight'", FrameLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rl_titles = Utils.findRequiredViewAsType(source, R.id.rl_titles, "field 'rl_titles'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TGRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeek = null;
    target.tvMonth = null;
    target.tvTerm = null;
    target.rvRecord = null;
    target.tvNoonNum = null;
    target.tvAfterNoonNum = null;
    target.ckType = null;
    target.ckClass = null;
    target.flLeft = null;
    target.flRight = null;
    target.rl_empty = null;
    target.tv_empty = null;
    target.rl_titles = null;

    // The listeners are removed as well as the references because they still point at the
    // activity.
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    termView.setOnClickListener(null);
    termView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}

/*
 * Looks up the list and refresh views of ImportantnewsActivity by id and stores them in its
 * fields, then nulls them again on unbind. The fields are usable only between the constructor and
 * unbind.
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

public class ImportantnewsActivity_ViewBinding implements Unbinder {
  public ImportantnewsActivity target;

  @UiThread
  public ImportantnewsActivity_ViewBinding(ImportantnewsActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is of another type.
    target.rv_imp = Utils.findRequiredViewAsType(source, R.id.rv_imp, "field 'rv_imp'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportantnewsActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_imp = null;
    target.swipeRefreshLayout = null;
  }
}

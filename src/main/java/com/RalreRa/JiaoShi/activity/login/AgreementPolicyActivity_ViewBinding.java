/*
 * Connects AgreementPolicyActivity to its layout by finding the WebView by id and storing it in
 * the activity's field. unbind later clears that field.
 */
package com.RalreRa.JiaoShi.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.RalreRa.JiaoShi.R;

public class AgreementPolicyActivity_ViewBinding implements Unbinder {
  public AgreementPolicyActivity target;

  @UiThread
  public AgreementPolicyActivity_ViewBinding(AgreementPolicyActivity target, View source) {
    this.target = target;

    // If the id is missing from the layout or is not a WebView, this throws instead of leaving the
    // field null.
    target.web_agreenment = Utils.findRequiredViewAsType(source, R.id.web_agreenment, "field 'web_agreenment'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementPolicyActivity target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_agreenment = null;
  }
}

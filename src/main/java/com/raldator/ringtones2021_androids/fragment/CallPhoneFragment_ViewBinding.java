/*
 * Binds the iv_screen view of a CallPhoneFragment and clears it again on unbind.
 */
package com.raldator.ringtones2021_androids.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.la68.e36k.dknf.R;

public class CallPhoneFragment_ViewBinding implements Unbinder {
  public CallPhoneFragment fragment;

  @UiThread
  public CallPhoneFragment_ViewBinding(CallPhoneFragment fragment, View source) {
    this.fragment = fragment;
    // Throws if the layout has no view with this id or the view is not an ImageView.
    fragment.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallPhoneFragment fragment = this.fragment;
    // A second unbind throws, because the fragment reference was already cleared.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.iv_screen = null;
  }
}

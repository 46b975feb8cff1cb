/*
 * Looks up the rtl_main, iv_center and tv_title views of a ProAdapter row by id and stores them in
 * its ViewHolder, then nulls those fields on unbind; each binding can be cleared only once.
 */
package com.raldator.ringtones2021_androids.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.la68.e36k.dknf.R;

public class ProAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProAdapter.ViewHolder target;

  @UiThread
  public ProAdapter$ViewHolder_ViewBinding(ProAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids, or with a different view
    // type, throws while binding.
    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
    target.iv_center = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'iv_center'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here, because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtl_main = null;
    target.iv_center = null;
    target.tv_title = null;
  }
}

/*
 * Looks up the five views of a LocalVideoAdapter row by id and stores them in its ViewHolder, then
 * nulls those fields on unbind so the holder no longer references the row views.
 */
package com.raldator.ringtones2021_androids.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.la68.e36k.dknf.R;

public class LocalVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LocalVideoAdapter.ViewHolder target;

  @UiThread
  public LocalVideoAdapter$ViewHolder_ViewBinding(LocalVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws here, before the fields
    // after it are set.
    target.rtl_photo = Utils.findRequiredViewAsType(source, R.id.rtl_photo, "field 'rtl_photo'", RelativeLayout.class);
    target.rtl_video = Utils.findRequiredViewAsType(source, R.id.rtl_video, "field 'rtl_video'", RelativeLayout.class);
    target.tv_time_long = Utils.findRequiredViewAsType(source, R.id.tv_time_long, "field 'tv_time_long'", TextView.class);
    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtl_photo = null;
    target.rtl_video = null;
    target.tv_time_long = null;
    target.csl_main = null;
    target.iv_video = null;
  }
}

/*
 * Butter Knife binding for MainActivity: the constructor resolves seven views from the source view
 * into the activity's fields, and unbind sets them back to null. It has to run before
 * MainActivity.initData, which uses the tab labels, viewTag and iv_new_update.
 */
package com.raldator.ringtones2021_androids;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.la68.e36k.dknf.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.tv_ringtone = Utils.findRequiredViewAsType(source, R.id.tv_ringtone, "field 'tv_ringtone'", TextView.class);
    target.tv_dazzle = Utils.findRequiredViewAsType(source, R.id.tv_dazzle, "field 'tv_dazzle'", TextView.class);
    target.tv_lighting = Utils.findRequiredViewAsType(source, R.id.tv_lighting, "field 'tv_lighting'", TextView.class);
    target.flt_main = Utils.findRequiredViewAsType(source, R.id.flt_main, "field 'flt_main'", FrameLayout.class);
    // viewTag is looked up with findRequiredView and no type because the field is a plain View, so
    // any view type in the layout fits.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_video = null;
    target.tv_ringtone = null;
    target.tv_dazzle = null;
    target.tv_lighting = null;
    target.flt_main = null;
    target.viewTag = null;
    target.iv_new_update = null;
  }
}

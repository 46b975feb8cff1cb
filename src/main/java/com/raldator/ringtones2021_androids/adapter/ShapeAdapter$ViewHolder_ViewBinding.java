/*
 * Looks up the rtl_main, rtl_select and csl_main views of a ShapeAdapter row by id and stores them
 * in its ViewHolder, then nulls those fields on unbind so the holder drops its references to the
 * row.
 */
package com.raldator.ringtones2021_androids.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.la68.e36k.dknf.R;

public class ShapeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShapeAdapter.ViewHolder target;

  @UiThread
  public ShapeAdapter$ViewHolder_ViewBinding(ShapeAdapter.ViewHolder target, View source) {
    this.target = target;

    // These lookups are required: a missing id or a mismatched view type throws before the
    // remaining fields are set.
    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
    target.rtl_select = Utils.findRequiredViewAsType(source, R.id.rtl_select, "field 'rtl_select'", RelativeLayout.class);
    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShapeAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtl_main = null;
    target.rtl_select = null;
    target.csl_main = null;
  }
}

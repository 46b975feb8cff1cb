/*
 * Attaches PermissionActivity's five indicator fields to views looked up by id under the given
 * layout root, and clears all five again on unbind.
 */
package com.raldator.ringtones2021_androids.permission;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.la68.e36k.dknf.R;

public class PermissionActivity_ViewBinding implements Unbinder {
    public PermissionActivity target;

    @UiThread
    public PermissionActivity_ViewBinding(PermissionActivity target, View source) {
        this.target = target;

        // Each lookup fails if its id is missing or the view is not an ImageView, so binding never
        // leaves an indicator field null or of the wrong type.
        target.iv_permission_one = Utils.findRequiredViewAsType(source, R.id.iv_permission_one, "field 'iv_permission_one'", ImageView.class);
        target.iv_permission_two = Utils.findRequiredViewAsType(source, R.id.iv_permission_two, "field 'iv_permission_two'", ImageView.class);
        target.iv_permission_three = Utils.findRequiredViewAsType(source, R.id.iv_permission_three, "field 'iv_permission_three'", ImageView.class);
        target.iv_permission_four = Utils.findRequiredViewAsType(source, R.id.iv_permission_four, "field 'iv_permission_four'", ImageView.class);
        target.iv_permission_five = Utils.findRequiredViewAsType(source, R.id.iv_permission_five, "field 'iv_permission_five'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PermissionActivity target = this.target;
        // target is copied into a local and nulled before the fields are cleared, so a second
        // unbind throws instead of clearing the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All five fields are cleared so the activity no longer holds its views after unbinding.
        target.iv_permission_one = null;
        target.iv_permission_two = null;
        target.iv_permission_three = null;
        target.iv_permission_four = null;
        target.iv_permission_five = null;
    }
}

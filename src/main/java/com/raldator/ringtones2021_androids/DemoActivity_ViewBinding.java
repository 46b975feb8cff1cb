/*
 * Butter Knife binding for DemoActivity: the constructor assigns the VideoView and EditText found
 * in the source view, and unbind clears both, throwing IllegalStateException on a second call.
 */
package com.raldator.ringtones2021_androids;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.doikki.videoplayer.player.VideoView;
import com.la68.e36k.dknf.R;

public class DemoActivity_ViewBinding implements Unbinder {
  public DemoActivity target;

  @UiThread
  public DemoActivity_ViewBinding(DemoActivity target, View source) {
    this.target = target;

    // Throws if R.id.video is missing or is not a VideoView, so activity_demo has to keep both ids
    // with these types.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    target.edit_view = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'edit_view'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video = null;
    target.edit_view = null;
  }
}

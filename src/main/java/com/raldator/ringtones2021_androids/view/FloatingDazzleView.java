/*
 * An ImageView added straight to the WindowManager as a centered overlay window. The showing flag
 * stops show and dismiss from adding or removing the view twice, and setShape swaps the art
 * whether or not the view is shown.
 */
package com.raldator.ringtones2021_androids.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.raldator.ringtones2021_androids.util.CommonUtil;

/**
 * Shows the selected shape's art over other apps.
 */
public class FloatingDazzleView extends ImageView {
    public final WindowManager windowManager;
    public boolean showing;

    public FloatingDazzleView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setShape(int position) {
        setImageResource(CommonUtil.getImage(position));
    }

    public void show() {
        if (showing) {
            return;
        }
        // The overlay type needs the draw-over-apps permission, which DazzleFragment checks first;
        // the window is neither focusable nor touchable, so keys and touches pass to the apps
        // below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        windowManager.addView(this, params);
        showing = true;
    }

    public void dismiss() {
        if (showing) {
            windowManager.removeView(this);
            showing = false;
        }
    }
}

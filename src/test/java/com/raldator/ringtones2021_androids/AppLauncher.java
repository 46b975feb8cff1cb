/*
 * Each pass builds the activity named by the current intent, drains posted work, prints the texts
 * gathered from the activity window and any showing dialog, and then takes the intent that screen
 * started as the next one to open. The walk starts from the package's launch intent.
 */
package com.raldator.ringtones2021_androids;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher activity and follows the screens it opens, printing each
 * screen's class and visible texts. Run it with the README's start command; the test suite
 * doesn't pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Each pass follows exactly one hop. The loop ends only when the screen just built started
        // no further activity.
        while (intent != null) {
            // The started component's class is loaded by name and narrowed to Activity, so a
            // component that is not an Activity subclass fails here with a ClassCastException.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Draining the main looper runs work posted during setup, such as delayed dialogs or
            // queued starts, so the text dump and the next-intent lookup below both see it.
            ShadowLooper.idleMainLooper();
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            // Only the most recently created dialog of the whole run is looked at. It is listed
            // under the dialog marker only while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                collectTexts(dialog.getWindow().getDecorView(), texts.append("\n  [dialog]"));
            }
            System.out.println("Screen: " + screen.getName() + texts);
            // The intent is taken off the shadow's queue of started activities. The result is null
            // when the screen started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Walks the tree depth-first, appending each non-empty text on its own indented line in child
     * order. A view that is not shown returns early, so its whole subtree is skipped.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

/*
 * Builds and at once shows the app's alert dialogs: the pro offer, the permission explanations and
 * the update prompt. Each call makes a new dialog, so repeated calls stack dialogs. Results go
 * back through the button listeners: they start ProActivity or the store page, or run the callback
 * or Runnable the caller passed.
 */
package com.raldator.ringtones2021_androids.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.la68.e36k.dknf.R;
import com.raldator.ringtones2021_androids.ProActivity;
import com.raldator.ringtones2021_androids.base.BaseActivity;

public class DialogUtil {

    /**
     * The pro offer: one button opens ProActivity, the other closes the offer.
     */
    public static void setSetPro(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_pro_message)
                .setPositiveButton(R.string.dialog_pro_open, (dialog, which) -> ProActivity.startActivity(activity))
                .setNegativeButton(R.string.dialog_close, null)
                .show();
    }

    /**
     * Explains why access is needed: type 1 for the videos on the device, type 13 for recording.
     */
    public static void setPermission(BaseActivity activity, int type, OnClickCallBack callBack) {
        // Not cancelable, so back or a tap outside cannot close it, and only the buttons end it,
        // running OnConfirm or OnRejection. Any type other than 13 gets the videos text.
        new AlertDialog.Builder(activity)
                .setMessage(type == 13 ? R.string.permission_record : R.string.permission_videos)
                .setPositiveButton(R.string.dialog_confirm, (dialog, which) -> callBack.OnConfirm())
                .setNegativeButton(R.string.dialog_cancel, (dialog, which) -> callBack.OnRejection())
                .setCancelable(false)
                .show();
    }

    /**
     * The update dialog. A forced one can't be cancelled and has no later button; onClose runs
     * when the dialog closes.
     */
    public static void set_update(Activity activity, boolean force, boolean silent, Runnable onClose) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(R.string.dialog_update_message)
                .setPositiveButton(R.string.dialog_update, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()))))
                .setCancelable(!force)
                .setOnDismissListener(dialog -> onClose.run());
        if (!force) {
            builder.setNegativeButton(R.string.dialog_later, null);
        }
        builder.show();
    }

    /**
     * Explains why the permissions are needed; confirm runs onConfirm, cancel only closes.
     */
    public static void requirePermission(Activity activity, Runnable onConfirm) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.permission_all)
                .setPositiveButton(R.string.dialog_confirm, (dialog, which) -> onConfirm.run())
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }
}

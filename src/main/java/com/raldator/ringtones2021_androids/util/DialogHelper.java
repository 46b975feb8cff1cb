/*
 * Creates a WaitDialog with the given text; the caller must show and dismiss it.
 */
package com.raldator.ringtones2021_androids.util;

import android.content.Context;

public class DialogHelper {

    public static WaitDialog getWaitDialog(Context context, String text) {
        return new WaitDialog(context, text);
    }
}

/*
 * Inflates dialog_wait with the given text and cannot be cancelled, so it stays until code
 * dismisses it; the constructor does not show it.
 */
package com.raldator.ringtones2021_androids.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.la68.e36k.dknf.R;

/**
 * A dialog that shows a waiting text.
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context, String text) {
        super(context);
        setContentView(R.layout.dialog_wait);
        ((TextView) findViewById(R.id.tv_wait)).setText(text);
        setCancelable(false);
    }
}

/*
 * Finishes in onCreate without setting a layout, so starting it draws nothing and returns the user
 * to the screen below.
 */
package com.raldator.ringtones2021_androids;

import android.app.Activity;
import android.os.Bundle;

/**
 * The splash ad shown when the app returns to the foreground. The ad library has no ad to show, so
 * the screen closes and the user is back where they were.
 */
public class SplashAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

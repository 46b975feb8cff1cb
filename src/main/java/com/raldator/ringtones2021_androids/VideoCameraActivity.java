/*
 * Has no layout of its own: it starts the system video capture intent and finishes once any result
 * comes back.
 */
package com.raldator.ringtones2021_androids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Records a video through the device's camera app and closes when that returns.
 */
public class VideoCameraActivity extends Activity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, VideoCameraActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on the first creation, so a recreated activity does not launch a second
        // capture.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, cancelled or not, closes the activity; the returned data is not read.
        finish();
    }
}

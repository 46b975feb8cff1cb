/*
 * Plays a video file in a VideoView once the screen is created, taking the path from the
 * "videoPath" extra that startActivity sets.
 */
package com.raldator.ringtones2021_androids;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.VideoView;

import com.la68.e36k.dknf.R;
import com.raldator.ringtones2021_androids.base.BaseActivity;

/**
 * Opens on the chosen video and plays it.
 */
public class TrimVideoActivity extends BaseActivity {
    public static String videoPath;

    public static void startActivity(Context context, String path) {
        context.startActivity(new Intent(context, TrimVideoActivity.class).putExtra("videoPath", path));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trim_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String path = getIntent().getStringExtra("videoPath");
        VideoView videoView = findViewById(R.id.videoView);
        // An intent without "videoPath" falls back to the static field, which holds whatever was
        // last assigned to it.
        videoView.setVideoPath(path != null ? path : videoPath);
        videoView.start();
    }
}

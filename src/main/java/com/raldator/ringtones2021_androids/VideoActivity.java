/*
 * Hosts VideoFragment in the shared activity_fragment layout, in the same way SettingActivity
 * hosts the settings; startActivity opens it without extras.
 */
package com.raldator.ringtones2021_androids;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.la68.e36k.dknf.R;
import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.raldator.ringtones2021_androids.fragment.VideoFragment;

/**
 * Hosts the video list.
 */
public class VideoActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, VideoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each initData replaces the container's content with a new VideoFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.flt_container, new VideoFragment()).commit();
    }
}

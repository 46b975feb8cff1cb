/*
 * Shows the static attention screen from activity_attention; the only control handled is pop_icon,
 * which finishes the activity and returns to the screen that opened it.
 */
package com.raldator.ringtones2021_androids;

import android.os.Bundle;
import android.view.View;

import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.la68.e36k.dknf.R;

public class AttentionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setClickListeners();
    }

    public void setClickListeners() {
        // This listener has no isFastClick guard, so repeated taps simply call finish more than
        // once.
        setOnClickListeners(new int[]{R.id.pop_icon}, v -> {
            switch (v.getId()) {
                case R.id.pop_icon:
                    finish();
                    break;
            }
        });
    }
}

/*
 * On the first start only, records the app version and the current time and starts the ads; it
 * then always opens MainActivity and closes itself.
 */
package com.raldator.ringtones2021_androids;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.la68.e36k.dknf.R;
import com.raldator.ringtones2021_androids.app.app;
import com.raldator.ringtones2021_androids.base.BaseActivity;
import com.raldator.ringtones2021_androids.util.CommonUtil;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The launcher. The first start stores the app version and its date, and starts the ads; then the
 * home screen opens.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This block writes "app_version", so it runs only while the key is unset, once per
        // install.
        if (PreferenceUtil.getString("app_version", "").equals("")) {
            PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
            // Written in DATE_PATTERN so that CommonUtil.getGapCountTimeTwo can parse it; this
            // time starts the two-day offer window that ProActivity prices from.
            PreferenceUtil.put("data_time", new SimpleDateFormat(CommonUtil.DATE_PATTERN).format(new Date()));
            app.getInstance().initAds();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}

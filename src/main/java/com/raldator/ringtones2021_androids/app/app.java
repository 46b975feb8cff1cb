/*
 * Process-wide setup and foreground tracking. onCreate stores the static instance and context,
 * sets up Realm, configures the platform library, starts ads and crash reporting only when an
 * "app_version" preference exists, and then registers activity lifecycle callbacks. The callbacks
 * count started activities to detect moves between background and foreground. On a return to the
 * foreground they may open SplashAdActivity over the current screen. That is gated by the
 * configuration flag, a 700 ms check against the time the app went to the background, a one-shot
 * "banAd" preference, and the library's review and ad-show states.
 */
package com.raldator.ringtones2021_androids.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldator.ringtones2021_androids.SplashActivity;
import com.raldator.ringtones2021_androids.SplashAdActivity;
import com.raldator.ringtones2021_androids.util.CommonUtil;
import com.raldator.ringtones2021_androids.util.DataRealmMigration;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;
import com.tencent.bugly.crashreport.CrashReport;

import com.blankj.utilcode.util.AppUtils;
import f.p.a.b;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class app extends Application {
    public static Context appContext;
    public static app instance;
    public static boolean initialized;
    /**
     * Number of activities between onStart and onStop; zero means none is started.
     */
    public int activityCount = 0;
    /**
     * Starts false, so the very first activity start after launch never counts as a return from
     * the background and shows no ad.
     */
    public boolean isInBackground = false;
    /**
     * Set only by initRaldatorConfig; while false the foreground ad path returns early.
     */
    public boolean isConfigured = false;
    public boolean unusedFlag = false;
    /**
     * Millisecond timestamp shared by isWithinInterval and onActivityStopped.
     */
    public long lastCheckTime = 0;

    static {
        // 设置全局点击效果
        b.b(TouchEffectsWholeType.NONE).a("ALL").a(TouchEffectsWholeType.NONE);
    }

    public static app getInstance() {
        return instance;
    }

    public void initAds() {
        BFYAdMethod.setIsUnRequest(false);
        // 初始化bugly
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", false);
        // The ad key is the package name with an "_android" suffix.
        BFYAdMethod.initAd(getInstance(), AppUtils.getAppPackageName() + "_android", true, CommonUtil.getLocationAdJson(), false);
    }

    /**
     * 判断是否在规定时间内多次调用
     */
    public final boolean isWithinInterval(int interval) {
        long currentTime = System.currentTimeMillis();
        // Example: stamped at 10000 and called at 10500 with interval 700 gives 500 < 700, so it
        // returns true and keeps the stamp; called at 11000 gives 1000, so it returns false and
        // the stamp becomes 11000.
        if (currentTime - lastCheckTime < interval) {
            // 时间间隔内多次调用，直接返回 true
            return true;
        }
        // 更新上次检查的时间戳
        lastCheckTime = currentTime;
        return false;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public final void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                activityCount++;
                // Only the 0-to-1 transition after the count had emptied counts as coming back to
                // the foreground.
                if (activityCount == 1 && isInBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入前台");
                    isInBackground = false;
                    // 应用进入前台
                    if (!isConfigured || isWithinInterval(700)) {
                        return;
                    }

                    // The flag suppresses one foreground ad and is cleared here, so the next
                    // return behaves normally.
                    if (PreferenceUtil.getBoolean("banAd", false)){
                        PreferenceUtil.put("banAd", false);
                        return;
                    }
                    if (!(activity instanceof SplashActivity) &&
                            !(activity instanceof SplashAdActivity) &&
                            !BFYMethod.isReviewState() && BFYMethod.isShowAdState() &&
                            activity instanceof BFYBaseActivity) {
                        // Handler() uses the calling thread's looper, the main thread for
                        // lifecycle callbacks; after 100 ms the ad screen is started unless the
                        // activity is finishing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.isFinishing()) {
                                    activity.startActivity(new Intent(activity, SplashAdActivity.class));
                                }
                            }
                        }, 100);
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // 应用进入后台
                activityCount--;
                // The !isInBackground check stops repeated stops from restamping lastCheckTime.
                if (activityCount <= 0 && !isInBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入后台");
                    isInBackground = true;
                    // isWithinInterval compares against this stamp, so a return within 700 ms
                    // shows no ad.
                    lastCheckTime = System.currentTimeMillis();
                    PreferenceUtil.put("banService", false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    public void initRaldatorConfig() {
        BFYConfig.init(AppUtils.getAppPackageName(), AppUtils.getAppName(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_SECRET",
                AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "yingyongbao", instance);
        isConfigured = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance must be set before initRaldatorConfig and initAds, which both pass it on.
        instance = this;
        appContext = getApplicationContext();
        // Realm.init must run before the default configuration is set and before BaseActivity
        // calls Realm.getDefaultInstance.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(0L)
                .migration(new DataRealmMigration()).build());
        initRaldatorConfig();
        // When the stored "app_version" is empty or absent, ads and crash reporting are not
        // started here.
        if (!PreferenceUtil.getString("app_version", "").equals("")) {
            initAds();
        }
        registerLifecycleCallbacks();
    }
}

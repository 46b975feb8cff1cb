package com.raldator.zh.bafenyilib.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

/**
 * Stand-in for the maker's SDK configuration (not served). It keeps what init is given; the
 * parameters that the maker's server would send are read from the local store PARAMS, which a run
 * can fill before the app starts.
 */
public class BFYConfig {
    public static final String PARAMS = "bfy_params";
    private static Application application;
    private static String appId = "";
    private static String appSecret = "";
    private static String versionCode = "0";

    public static void init(String packageName, String appName, String appid, String secret,
                            String versionName, String versionCode, String channel, Application app) {
        application = app;
        appId = appid;
        appSecret = secret;
        BFYConfig.versionCode = versionCode;
        PreferenceUtil.init(app);
    }

    public static SharedPreferences params() {
        return application.getSharedPreferences(PARAMS, Context.MODE_PRIVATE);
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appSecret;
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        return params().getString(key, defaultValue);
    }

    public static String getUpdateVersion() {
        return params().getString("updateVersion", versionCode);
    }

    public static String getAdServer() {
        return params().getString("adServer", "");
    }
}

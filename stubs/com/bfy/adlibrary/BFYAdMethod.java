package com.bfy.adlibrary;

import android.app.Activity;
import android.app.Application;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;

/**
 * Stand-in for the ad library (not served): it keeps what it is given and has no ad to show.
 */
public class BFYAdMethod {
    public static boolean isUnRequest;
    public static String adJson;

    public static void setIsUnRequest(boolean unRequest) {
        isUnRequest = unRequest;
    }

    public static void initAd(Application app, String appName, boolean debug, String json, boolean request) {
        adJson = json;
    }

    public static void MainShowEyeData(Activity activity) {
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String json, FullScreenVideoAdCallback callback) {
        callback.error(false, "no ad", -1);
    }
}

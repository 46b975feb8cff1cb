package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the crash reporter, whose init calls its own server: it reports nothing.
 */
public class CrashReport {
    /**
     * Does nothing here, unlike the real init, which starts crash reporting.
     */
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}

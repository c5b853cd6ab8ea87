// Stand-in for Tencent Bugly's crash reporting (com.tencent.bugly:crashreport). The real SDK is
// served, but it sends to its own servers, which can't be reached from here. This one starts
// nothing: it logs that crash reporting was started and with which app id.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private CrashReport() {}

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reporting started for " + appId + (isDebug ? " (debug)" : ""));
    }
}

// Stand-in for OPPO/HeyTap push (com.heytap.msp:push, a vendor download): registers this install and
// hands back its registration id.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import com.heytap.msp.push.callback.ICallBackResultService;
import java.util.UUID;

public final class HeytapPushManager {
    private static String registerId;

    private HeytapPushManager() {}

    public static void init(Context context, boolean debug) {}

    public static boolean isSupportPush(Context context) {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER) || "oppo".equalsIgnoreCase(Build.BRAND);
    }

    public static synchronized void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (registerId == null) registerId = "oppo-" + appKey + "-" + UUID.randomUUID();
        callback.onRegister(0, registerId, context.getPackageName(), context.getPackageName());
    }

    /**
     * Does nothing here; HeyTap's SDK opens the system's notification settings for the app.
     */
    public static void openNotificationSettings() {}
}

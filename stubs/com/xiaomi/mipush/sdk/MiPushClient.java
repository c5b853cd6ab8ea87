// Stand-in for Xiaomi MiPush (a vendor download, no Maven coordinates): registers this install and
// keeps its registration id.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import java.util.UUID;

public final class MiPushClient {
    private static String regId;

    private MiPushClient() {}

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        // Set at once here; MiPush registers asynchronously and reports to the app's receiver.
        if (regId == null) regId = "xiaomi-" + appId + "-" + UUID.randomUUID();
    }

    /** The registration id, or null before registerPush. */
    public static synchronized String getRegId(Context context) {
        return regId;
    }
}

// Stand-in for Honor push (com.hihonor.mcs:push, served only from Honor's repository): supported on
// Honor phones, where it hands back this install's push token.
package com.hihonor.push.sdk;

import android.content.Context;
import android.os.Build;
import java.util.UUID;

public final class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private boolean initialised;
    private String token;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    public void init(Context context, boolean autoInitToken) {
        initialised = true;
    }

    public synchronized void getPushToken(HonorPushCallback<String> callback) {
        if (!initialised) {
            callback.onFailure(8001, "not initialised");
            return;
        }
        if (token == null) token = "honor-" + UUID.randomUUID();
        // Answers at once on the calling thread; Honor's SDK delivers the token asynchronously.
        callback.onSuccess(token);
    }
}

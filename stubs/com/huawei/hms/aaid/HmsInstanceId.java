// Stand-in for Huawei HMS Push (com.huawei.hms:push, served only from Huawei's repository): hands
// the app a push token for this install, as HMS Core would.
package com.huawei.hms.aaid;

import android.content.Context;
import java.util.UUID;

public final class HmsInstanceId {
    private static final HmsInstanceId INSTANCE = new HmsInstanceId();
    private String token;

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Never fails here; HMS's getToken can throw ApiException.
     */
    public synchronized String getToken(String appId, String scope) {
        if (token == null) token = "huawei-" + appId + "-" + UUID.randomUUID();
        return token;
    }
}

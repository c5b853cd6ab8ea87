// Stand-in for vivo push (a vendor download, no Maven coordinates): turns push on for this install
// (once the privacy statement is agreed) and hands back its registration id.
package com.vivo.push;

import android.content.Context;
import com.vivo.push.listener.IPushQueryActionListener;
import java.util.UUID;

public final class PushClient {
    private static final PushClient INSTANCE = new PushClient();
    private PushConfig config;
    private String regId;

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize(PushConfig config) {
        this.config = config;
    }

    /** State 0: push is on; 1: it is not (not initialised, or the privacy statement not agreed). */
    public synchronized void turnOnPush(IPushActionListener listener) {
        boolean on = config != null && config.privacyStatementAgreed;
        if (on && regId == null) regId = "vivo-" + UUID.randomUUID();
        listener.onStateChanged(on ? 0 : 1);
    }

    public synchronized void getRegId(IPushQueryActionListener listener) {
        if (regId != null) listener.onSuccess(regId);
        else listener.onFail(1);
    }
}

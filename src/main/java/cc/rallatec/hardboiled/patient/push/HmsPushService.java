/*
 * Handles Huawei push callbacks: received messages are only logged with their type, data string
 * and data map, and each non-empty new token goes to PushInitializer's uploadRegId tagged
 * "huawei".
 */
package cc.rallatec.hardboiled.patient.push;

import android.os.Bundle;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.Map;

import app.logging.AppLogger;

/**
 * Huawei push service.
 */
public final class HmsPushService extends HmsMessageService {

    @Override
    public void onMessageReceived(final RemoteMessage message) {
        super.onMessageReceived(message);
        // Each field becomes null when the message is null, so the log line is still built without
        // dereferencing it.
        final String type = message != null ? message.getMessageType() : null;
        final String data = message != null ? message.getData() : null;
        final Map<String, String> dataMap = message != null ? message.getDataOfMap() : null;
        AppLogger.info("华为推送 type=" + type + " data=" + data + " dataOfMap=" + dataMap);
    }

    @Override
    public void onNewToken(final String token, final Bundle bundle) {
        super.onNewToken(token, bundle);
        final boolean empty = token == null || token.length() == 0;
        // Null or empty tokens return here, before anything reaches uploadRegId.
        if (empty) return;
        PushInitializer.INSTANCE.uploadRegId("huawei", token);
    }
}

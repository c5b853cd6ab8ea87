// Stand-in for Huawei HMS Push (com.huawei.hms:push): the service that HMS Core delivers messages
// and new tokens to (an app subclasses it and registers it for com.huawei.push.action.MESSAGING_EVENT).
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token, Bundle bundle) {}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

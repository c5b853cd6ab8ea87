// Stand-in for OPPO/HeyTap push (com.heytap.msp:push): the service that receives pass-through
// messages (an app subclasses it and registers it for the MCS message actions).
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {
    public void processMessage(Context context, DataMessage message) {}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Receives OPPO data-message callbacks and only writes each message's content to the debug log,
 * after the base class has processed it.
 */
package cc.rallatec.hardboiled.patient.push;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import app.support.SdkLog;

/**
 * OPPO push service.
 */
public final class OppoMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(final Context context, final DataMessage message) {
        super.processMessage(context, message);
        // A null message logs "message=null" instead of throwing.
        SdkLog.Companion.debug("oppo推送 message=" + (message != null ? message.getContent() : null));
    }
}

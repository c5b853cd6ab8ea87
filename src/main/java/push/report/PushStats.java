/*
 * Wraps one push message statistic in a list, tagged with the app's package name and the caller's
 * data, and returns MessageStatReporter's result.
 */
package push.report;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import java.util.ArrayList;
import java.util.List;

import statistic.MessageStatReporter;

public  abstract class    PushStats
{
    public static boolean reportStat(Context context, String   applicationData, DataMessage message) {
        List<MessageStat> stats = new ArrayList<>();
        String applicationID = context.getPackageName();
        MessageStat stat;
        // With no message only the package name and data are recorded; otherwise type, global id,
        // task id and both extras are copied, with one argument passed as null.
        if (message == null) {
            stat = new MessageStat(applicationID, applicationData);
        } else {
            stat = new MessageStat(message.getMessageType(), applicationID, message.getGlobalId(),
                    message.getTaskID(), applicationData, null,
                    message.getStatisticsExtra(), message.getDataExtra());
        }
        stats.add(stat);
        return MessageStatReporter.report(context, stats);
    }
}

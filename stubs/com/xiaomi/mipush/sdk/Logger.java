// Stand-in for Xiaomi MiPush (a vendor download): where the SDK writes its own log lines.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class Logger {
    private static LoggerInterface logger;

    private Logger() {}

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
        logger.setTag("MiPush");
        logger.log("logger set");
    }
}

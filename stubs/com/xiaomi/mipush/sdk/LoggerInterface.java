// Stand-in for Xiaomi MiPush (a vendor download): the app's receiver of the SDK's log lines.
package com.xiaomi.mipush.sdk;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}

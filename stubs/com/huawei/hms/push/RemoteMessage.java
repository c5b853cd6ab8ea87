// Stand-in for Huawei HMS Push (com.huawei.hms:push): a data message as HMS Core delivers it.
package com.huawei.hms.push;

import java.util.Map;

public class RemoteMessage {
    private final String messageType;
    private final Map<String, String> data;

    public RemoteMessage(String messageType, Map<String, String> data) {
        this.messageType = messageType;
        this.data = data;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getData() {
        // {key=value} form here, not the JSON string HMS gives.
        return data.toString();
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }
}

// Stand-in for OPPO/HeyTap push (com.heytap.msp:push): a pass-through message.
package com.heytap.msp.push.mode;

public class DataMessage {
    private final String content;

    public DataMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

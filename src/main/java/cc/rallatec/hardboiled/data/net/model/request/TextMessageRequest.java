/*
 * JSON body for sendTextMsg, holding the uid and the message text.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class TextMessageRequest {
    @SerializedName("uid")
    public String uid;
    @SerializedName("text")
    public String text;
}

/*
 * Gson model with a uid and an audioTime that is held as a string, not a number.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class SendVoiceRequest {
    @SerializedName("uid")
    public String uid;
    @SerializedName("audioTime")
    public String audioTime;
}

/*
 * Gson body for user feedback: message text, contact details and a time stamp held as a long.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class FeedBackRequest {
    @SerializedName("content")
    public String content;
    @SerializedName("contact")
    public String contact;
    @SerializedName("time")
    public long time;
}

/*
 * Gson model pairing a uid with an image's width and height, both held as ints.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class SendChatImageRequest {
    @SerializedName("uid")
    public String uid;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
}

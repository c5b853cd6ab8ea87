/*
 * Sends one EHS score as a byte, so its value must fit in -128 to 127.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class UploadEHSRequest {
    @SerializedName("score")
    public byte score;
}

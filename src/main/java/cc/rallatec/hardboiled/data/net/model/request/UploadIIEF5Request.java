/*
 * Gson writes this byte array as a JSON array of numbers.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class UploadIIEF5Request {
    @SerializedName("scores")
    public byte[] scores;
}

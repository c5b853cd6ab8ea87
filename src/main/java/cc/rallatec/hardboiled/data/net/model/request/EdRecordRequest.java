/*
 * Gson body holding one start value, sent under the key start.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class EdRecordRequest {
    @SerializedName("start")
    public long start;
}

/*
 * Wraps an EdRecord array, resolved from this same package, under the key datas.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class UploadEdRequest {
    @SerializedName("datas")
    public EdRecord[] datas;
}

/*
 * Gson model carrying head image data as one string under imgData.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class UploadHeadImgRequest {
    @SerializedName("imgData")
    public String imgData;
}

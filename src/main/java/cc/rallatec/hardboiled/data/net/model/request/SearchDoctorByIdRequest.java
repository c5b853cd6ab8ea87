/*
 * Gson body carrying one uid under the JSON key uid.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class SearchDoctorByIdRequest {
    @SerializedName("uid")
    public String uid;
}

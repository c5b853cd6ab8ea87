/*
 * Gson body holding a uid array, and Gson reflection serializes this package-private field as
 * well.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class SearchDoctorsByIdsRequest {
    @SerializedName("uids")
    String[] uids;
}

/*
 * Gson body carrying a single user uid under the key uid.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class SearchUserRequest {
    @SerializedName("uid")
    public String uid;
}

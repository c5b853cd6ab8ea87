/*
 * JSON body for updateNickname, carrying the new nickname string.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class UpdateNicknameRequest {
    @SerializedName("nickname")
    public String nickname;
}

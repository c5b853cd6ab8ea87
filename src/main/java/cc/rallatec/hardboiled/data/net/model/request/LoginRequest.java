/*
 * Gson body pairing a phone number with its verification code for login.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("phone")
    public String phone;
    @SerializedName("code")
    public String code;
}

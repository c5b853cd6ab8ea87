/*
 * JSON body for getVerificationCode, carrying only the phone number.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class VerificationCodeRequest {
    @SerializedName("phone")
    public String phone;
}

/*
 * JSON body for updateDiagnose, naming both the patient and doctor uids plus the suggestion and
 * the npt, iief and intervene results, with every field a string.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class UpdateDiagnoseRequest {
    @SerializedName("patientUid")
    public String patientUid;
    @SerializedName("docUid")
    public String docUid;
    @SerializedName("suggest")
    public String suggest;
    @SerializedName("nptResult")
    public String nptResult;
    @SerializedName("iiefResult")
    public String iiefResult;
    @SerializedName("interveneResult")
    public String interveneResult;
}

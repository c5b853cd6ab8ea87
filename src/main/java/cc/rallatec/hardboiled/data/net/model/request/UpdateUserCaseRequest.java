/*
 * JSON body for updateUsecase that holds the user case: name, with age and duration as longs,
 * lifestyle and history answers as ints, and lists for medicine, disease and trauma.
 */
package cc.rallatec.hardboiled.data.net.model.request;

import com.google.gson.annotations.SerializedName;

public class UpdateUserCaseRequest {
    @SerializedName("name")
    public String name;
    @SerializedName("age")
    public long age;
    @SerializedName("smoke")
    public int smoke;
    @SerializedName("drink")
    public int drink;
    @SerializedName("morningWood")
    public int morningWood;
    @SerializedName("height")
    public int height;
    @SerializedName("weight")
    public int weight;
    @SerializedName("sexualLife")
    public int sexualLife;
    @SerializedName("sexualStimulus")
    public int sexualStimulus;
    @SerializedName("marriage")
    public int marriage;
    @SerializedName("breeding")
    public int breeding;
    @SerializedName("duration")
    public long duration;
    /**
     * String arrays become JSON arrays of strings, so several entries can be listed per category.
     */
    @SerializedName("medicine")
    public String[] medicine;
    @SerializedName("disease")
    public String[] disease;
    @SerializedName("trauma")
    public String[] trauma;
}

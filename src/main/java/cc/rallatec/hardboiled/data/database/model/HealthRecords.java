/*
 * Holds a user's health questionnaire as a Realm-stored object that can also be passed between
 * Android components as a Parcelable. An instance is built in one of three ways: the no-arg
 * constructor with default answers, generateHealthRecords from a network GetUserCaseResult, or the
 * Parcel constructor used by CREATOR. Array answers from the network are flattened into
 * comma-joined strings by convertArrayToString before they are stored. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, so a new field has to be added to
 * both.
 */
package cc.rallatec.hardboiled.data.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import cc.rallatec.hardboiled.data.net.model.result.GetUserCaseResult;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class HealthRecords extends RealmObject implements Parcelable {

    /**
     * Realm primary key for the record; the constructors start it as "" so a fresh object never
     * has a null key.
     */
    @PrimaryKey
    private String name;

    /**
     * Filled from the result's age value by generateHealthRecords.
     */
    private long birthday;
    private int height;
    private int weight;
    private int marriage;
    private int birth;
    private int sexual;
    private int morningWood;
    private int erection;
    private long sickTime;

    private String disease;
    private String operation;

    private int smoking;
    private int drinking;
    private String medication;

    /**
     * Realm needs this no-arg constructor. It sets name to "", marriage, birth, sexual,
     * morningWood and erection to 1, and smoking and drinking to 3; the other numbers stay 0 and
     * the other strings stay null.
     */
    public HealthRecords() {
        setName("");
        setMarriage(1);
        setBirth(1);
        setSexual(1);
        setMorningWood(1);
        setErection(1);
        setSmoking(3);
        setDrinking(3);
    }

    /**
     * Copies each network field onto a default record, with renamed pairs such as breeding to
     * birth, sexualStimulus to erection, duration to sickTime and trauma to operation. A null
     * result returns the plain defaults instead of throwing.
     */
    public static HealthRecords generateHealthRecords(GetUserCaseResult getUserCaseResult) {
        HealthRecords healthRecords = new HealthRecords();
        if(getUserCaseResult != null) {
            healthRecords.setName(getUserCaseResult.name);
            healthRecords.setBirthday(getUserCaseResult.age);
            healthRecords.setHeight(getUserCaseResult.height);
            healthRecords.setWeight(getUserCaseResult.weight);
            healthRecords.setMarriage(getUserCaseResult.marriage);
            healthRecords.setBirth(getUserCaseResult.breeding);
            healthRecords.setSexual(getUserCaseResult.sexualLife);
            healthRecords.setMorningWood(getUserCaseResult.morningWood);
            healthRecords.setErection(getUserCaseResult.sexualStimulus);
            healthRecords.setSickTime(getUserCaseResult.duration);
            // Each string array is joined with commas, so {"a","b"} is stored as "a,b", and a null
            // or empty array becomes "".
            healthRecords.setDisease(convertArrayToString(getUserCaseResult.disease));
            healthRecords.setOperation(convertArrayToString(getUserCaseResult.trauma));
            healthRecords.setSmoking(getUserCaseResult.smoke);
            healthRecords.setDrinking(getUserCaseResult.drink);
            healthRecords.setMedication(convertArrayToString(getUserCaseResult.medicine));
        }
        return healthRecords;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public long getSickTime() {
        return sickTime;
    }

    public void setSickTime(long sickTime) {
        this.sickTime = sickTime;
    }

    public int getSexual() {
        return sexual;
    }

    public void setSexual(int sexual) {
        this.sexual = sexual;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public int getSmoking() {
        return smoking;
    }

    public void setSmoking(int smoking) {
        this.smoking = smoking;
    }

    public int getDrinking() {
        return drinking;
    }

    public void setDrinking(int drinking) {
        this.drinking = drinking;
    }

    public String getMedication() {
        return medication;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    public int getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public int getBirth() {
        return birth;
    }

    public void setBirth(int birth) {
        this.birth = birth;
    }

    public int getMorningWood() {
        return morningWood;
    }

    public void setMorningWood(int morningWood) {
        this.morningWood = morningWood;
    }

    public int getErection() {
        return erection;
    }

    public void setErection(int erection) {
        this.erection = erection;
    }

    /**
     * Returns 0 because no fields are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Applies the same defaults as the no-arg constructor, but every one is then overwritten by
     * the reads below.
     */
    protected HealthRecords(Parcel in) {
        setName("");
        setMarriage(1);
        setBirth(1);
        setSexual(1);
        setMorningWood(1);
        setErection(1);
        setSmoking(3);
        setDrinking(3);
        // Reads must follow writeToParcel's order exactly (string, long, two ints, five ints,
        // long, two strings, two ints, string), or values land in the wrong fields.
        this.name = in.readString();
        this.birthday = in.readLong();
        this.height = in.readInt();
        this.weight = in.readInt();
        this.marriage = in.readInt();
        this.birth = in.readInt();
        this.sexual = in.readInt();
        this.morningWood = in.readInt();
        this.erection = in.readInt();
        this.sickTime = in.readLong();
        this.disease = in.readString();
        this.operation = in.readString();
        this.smoking = in.readInt();
        this.drinking = in.readInt();
        this.medication = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.birthday);
        dest.writeInt(this.height);
        dest.writeInt(this.weight);
        dest.writeInt(this.marriage);
        dest.writeInt(this.birth);
        dest.writeInt(this.sexual);
        dest.writeInt(this.morningWood);
        dest.writeInt(this.erection);
        dest.writeLong(this.sickTime);
        dest.writeString(this.disease);
        dest.writeString(this.operation);
        dest.writeInt(this.smoking);
        dest.writeInt(this.drinking);
        dest.writeString(this.medication);
    }

    /**
     * Parcelable requires this static CREATOR so Android can rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<HealthRecords> CREATOR = new Parcelable.Creator<HealthRecords>() {
        @Override
        public HealthRecords createFromParcel(Parcel source) {
            return new HealthRecords(source);
        }

        @Override
        public HealthRecords[] newArray(int size) {
            return new HealthRecords[size];
        }
    };

    /**
     * Appends each element followed by a comma, then cuts the last comma off. A null array and an
     * empty array both give "". A null element is appended as the text "null".
     */
    private static String convertArrayToString(String[] array){
        String str = "";
        StringBuilder stringBuilder = new StringBuilder(str);
        if (array == null) {
            str = stringBuilder.toString();
        } else if (array.length > 0) {
            for (int i = 0; i < array.length; i++) {
                stringBuilder.append(array[i]).append(",");
            }
            // For {"x","y"} the builder holds "x,y," (length 4), and substring(0, 3) gives "x,y".
            str = stringBuilder.substring(0, stringBuilder.length() - 1);
        } else {
            str = stringBuilder.toString();
        }
        return str;
    }

}

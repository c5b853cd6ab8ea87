/*
 * Holds content, force, url and version, and implements Parcelable so a value can be written to
 * and rebuilt from an Android Parcel through CREATOR.
 */
package cc.rallatec.hardboiled.patient.http.response

import android.os.Parcel
import android.os.Parcelable

data class NewVersion(
    val content: String,
    val force: Int,
    val url: String,
    val version: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order (content, force, url, version) must match the read order in
     * createFromParcel, or fields come back mismatched.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(content)
        writeInt(force)
        writeString(url)
        writeInt(version)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewVersion> = Creator()
    }

    class Creator : Parcelable.Creator<NewVersion> {
        /**
         * The !! throws a NullPointerException if either string reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): NewVersion =
            NewVersion(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<NewVersion?> = arrayOfNulls(size)
    }
}

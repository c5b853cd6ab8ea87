/*
 * Holds a doctor's profile from the server and makes it Parcelable so it can be passed between
 * Android components in a Parcel.
 */
package cc.rallatec.hardboiled.patient.http.response

import android.os.Parcel
import android.os.Parcelable

//获取医生信息
data class GetDoctorInfo(
    val did: Int,
    val name: String,
    val title: Int,
    val avatar: String,
    val workplace: String,
    val good_at: String,
    val intro: String,
    val scores: Int,
    val count: Int,
    val pid: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order. createFromParcel reads them back in exactly this
     * order, so reordering or adding a field means changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(did)
        out.writeString(name)
        out.writeInt(title)
        out.writeString(avatar)
        out.writeString(workplace)
        out.writeString(good_at)
        out.writeString(intro)
        out.writeInt(scores)
        out.writeInt(count)
        out.writeInt(pid)
    }

    class Creator : Parcelable.Creator<GetDoctorInfo> {
        /**
         * Positional arguments mirror the write order. The !! holds because every string was
         * written from a non-null property.
         */
        override fun createFromParcel(parcel: Parcel): GetDoctorInfo {
            return GetDoctorInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<GetDoctorInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * CREATOR is exposed as a static field because Android looks it up by that name when
         * reading a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GetDoctorInfo> = Creator()
    }
}

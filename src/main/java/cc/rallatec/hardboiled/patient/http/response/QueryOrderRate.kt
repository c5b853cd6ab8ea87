/*
 * Carries one rated order with its doctor details and makes it Parcelable, so it can be written
 * into and rebuilt from an Android Parcel. writeToParcel and Creator.createFromParcel must keep
 * the same field order and types, because a Parcel is read back by position.
 */
package cc.rallatec.hardboiled.patient.http.response

import android.os.Parcel
import android.os.Parcelable

data class QueryOrderRate(
        val c_time: Int,
        var content: String,
        val did: Int,
        val doctor_avatar: String,
        val doctor_name: String,
        val doctor_title: Int,
        val doctor_workplace: String,
        val fee: String,
        val oid: String,
        var rate_content: String,
        val rate_date: Int,
        var rate_score: Int,
        var status: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all thirteen fields in constructor order, and createFromParcel reads them back in
     * that same order. Adding, removing or reordering a field here without the same change there
     * shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(c_time)
        out.writeString(content)
        out.writeInt(did)
        out.writeString(doctor_avatar)
        out.writeString(doctor_name)
        out.writeInt(doctor_title)
        out.writeString(doctor_workplace)
        out.writeString(fee)
        out.writeString(oid)
        out.writeString(rate_content)
        out.writeInt(rate_date)
        out.writeInt(rate_score)
        out.writeInt(status)
    }

    class Creator : Parcelable.Creator<QueryOrderRate> {
        override fun createFromParcel(parcel: Parcel): QueryOrderRate {
            return QueryOrderRate(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(),
                    parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(),
                    parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<QueryOrderRate?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueryOrderRate> = Creator()
    }
}

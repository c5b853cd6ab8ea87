/*
 * Carries an order id, text and an integer score, and makes them Parcelable by writing and reading
 * the three fields in one fixed order.
 */
package cc.rallatec.hardboiled.patient.http.request

import android.os.Parcel
import android.os.Parcelable

data class SendOrderRateRequest(
    val oid: String,
    val content: String,
    val score: Int
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // The write order here must match the read order in createFromParcel.
        out.run {
            writeString(oid)
            writeString(content)
            writeInt(score)
        }
    }

    companion object CREATOR: Parcelable.Creator<SendOrderRateRequest> {
        override fun createFromParcel(parcel: Parcel): SendOrderRateRequest {
            // A null string read here throws, so both strings must be non-null.
            val oid = parcel.readString()!!
            val content = parcel.readString()!!
            val score = parcel.readInt()
            return SendOrderRateRequest(oid, content, score)
        }

        override fun newArray(i: Int): Array<SendOrderRateRequest?> {
            return arrayOfNulls(i)
        }
    }
}

/*
 * A Room row in the doctor table, keyed by doctorId and copied field by field into and out of a
 * Parcel. All four String fields are non-null, so writeToParcel writes no null strings and
 * createFromParcel asserts each one with !!. The Int fields travel unchanged in the same order on
 * both sides.
 */
package cc.rallatec.hardboiled.patient.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "doctor")
data class Doctor(
    @PrimaryKey val doctorId: Int,
    val avatar: String, //地址
    val name: String,
    val title: Int, //职称
    val workplace: String,//地点
    val goodAt: String,//擅长
    val intro: String, //介绍
    val scores: Int, //评分
    val count: Int, //次数
    val pid: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The write order here must mirror the read order in createFromParcel.
            writeInt(doctorId)
            writeString(avatar)
            writeString(name)
            writeInt(title)
            writeString(workplace)
            writeString(goodAt)
            writeString(intro)
            writeInt(scores)
            writeInt(count)
            writeInt(pid)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Doctor> = object : Parcelable.Creator<Doctor> {

            override fun createFromParcel(parcel: Parcel): Doctor {
                return Doctor(
                    doctorId = parcel.readInt(),
                    avatar = parcel.readString()!!,
                    name = parcel.readString()!!,
                    title = parcel.readInt(),
                    workplace = parcel.readString()!!,
                    goodAt = parcel.readString()!!,
                    intro = parcel.readString()!!,
                    scores = parcel.readInt(),
                    count = parcel.readInt(),
                    pid = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Doctor?> = arrayOfNulls(size)
        }
    }
}

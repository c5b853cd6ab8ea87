/*
 * Parcelable holder of an int value and a long timestamp; both properties are private, so callers
 * read them through the two getters.
 */
package com.rallatec.ble.bean

import android.os.Parcel
import android.os.Parcelable

data class BleInfo(
    private var value: Int,
    private val timestamp: Long
) : Parcelable {

    /**
     * The int-then-long order must match the reads in BleInfoCreator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(value)
        out.writeLong(timestamp)
    }

    fun getTimestampLong(): Long = timestamp

    fun getValueInt(): Int = value

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BleInfo> = BleInfoCreator()
    }
}

/*
 * Parcelable pair of a device mac and name; writeToParcel writes mac then name, and
 * BleDeviceCreator must read them back in that same order.
 */
package com.rallatec.ble.bean

import android.os.Parcel
import android.os.Parcelable

data class BleDevice(
    val mac : String,
    var name : String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mac)
        out.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BleDevice> = BleDeviceCreator()
    }
}

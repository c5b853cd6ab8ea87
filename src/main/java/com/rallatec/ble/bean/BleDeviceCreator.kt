/*
 * Rebuilds a BleDevice by reading two strings in write order; a null string throws.
 */
package com.rallatec.ble.bean

import android.os.Parcel
import android.os.Parcelable

class BleDeviceCreator : Parcelable.Creator<BleDevice> {
    override fun createFromParcel(parcel: Parcel): BleDevice = BleDevice(parcel.readString()!!, parcel.readString()!!)
    override fun newArray(i: Int): Array<out BleDevice?> = arrayOfNulls(i)
}

/*
 * Rebuilds a BleInfo, reading the int before the long, as BleInfo writes them.
 */
package com.rallatec.ble.bean

import android.os.Parcel
import android.os.Parcelable

class BleInfoCreator : Parcelable.Creator<BleInfo> {
    override fun createFromParcel(parcel: Parcel): BleInfo = BleInfo(parcel.readInt(), parcel.readLong())
    override fun newArray(i: Int): Array<out BleInfo?> = arrayOfNulls(i)
}

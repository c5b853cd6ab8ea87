/*
 * Room query result pairing a chat list row with the Doctor whose doctorId equals its showId, null
 * when none matches, and parceled as the row followed by an optional doctor.
 */
package cc.rallatec.hardboiled.patient.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation

data class ChatListWithInfo(
    @Embedded
    val chatList: ChatList,

    @Relation(parentColumn = "showId", entityColumn = "doctorId")
    val doctor: Doctor? = null
) : Parcelable {

    /**
     * The flag int before the doctor tells the reader whether Doctor's CREATOR must run;
     * ChatList's fields come first because writeToParcel writes them first.
     */
    constructor(parcel: Parcel) : this(
        ChatList.CREATOR.createFromParcel(parcel),
        parcel.readInt().let {
            if (it == 0) null
            else Doctor.CREATOR.createFromParcel(parcel)
        }
    )

    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        chatList.writeToParcel(dest, flags)
        doctor?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        }?: dest.writeInt(0)
    }
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChatListWithInfo> {
        override fun createFromParcel(parcel: Parcel): ChatListWithInfo { return ChatListWithInfo(parcel) } 
        override fun newArray(size: Int): Array<ChatListWithInfo?> { return arrayOfNulls(size) } 
    }
}

/*
 * Room row for one conversation in the chat list, holding the unread count, last message text and
 * timestamp, parceled field by field in a fixed order; showId is the column ChatListWithInfo
 * matches to a doctor.
 */
package cc.rallatec.hardboiled.patient.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chat_list")
data class ChatList(
    @PrimaryKey(true) val id: Long?,
    val myId: Int,
    val showId: Int,
    val isService: Boolean = false,
    var noReadCount: Int,
    var lastMessage: String,
    var timestamp: Long
): Parcelable {

    /**
     * Reads in writeToParcel's order: flag and optional id, myId, showId, isService as 0 or 1,
     * noReadCount, lastMessage, timestamp; the !! relies on lastMessage having been written
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) null
            else parcel.readLong()
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        id?.let {
            dest.writeInt(1)
            dest.writeLong(id)
        }?: dest.writeInt(0)
        dest.writeInt(myId)
        dest.writeInt(showId)
        dest.writeInt(if (isService) 1 else 0)
        dest.writeInt(noReadCount)
        dest.writeString(lastMessage)
        dest.writeLong(timestamp)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<ChatList> {
        override fun createFromParcel(parcel: Parcel): ChatList { return ChatList(parcel) }
        override fun newArray(size: Int): Array<ChatList?> { return arrayOfNulls(size) }
    }
}

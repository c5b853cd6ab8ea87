/*
 * Room row for an audio chat message that is also Parcelable; the parcel constructor must read
 * fields in exactly the order writeToParcel writes them, or every later field is misread.
 */
package cc.rallatec.hardboiled.patient.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chat_audio")
data class ChatAudio(
    @PrimaryKey(true) val  id: Long?,
    var chatCreatorId: Long = 0,
    var audioUrl: String? = null,
    var audioDuration: Long = 0,
    var audioPlaying: Boolean = false,
    var audioPlayed: Boolean = false
) : Parcelable {
    /**
     * A leading flag int encodes the nullable id: null writes just 0, while id 42 writes 1 then
     * 42; both booleans travel as 0 or 1 ints.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) null
            else parcel.readLong()
        },
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )
                                    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        id?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeLong(chatCreatorId)
        dest.writeString(audioUrl)
        dest.writeLong(audioDuration)
        dest.writeInt(if (audioPlaying) 1 else 0)
        dest.writeInt(if (audioPlayed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatAudio> {
        override fun createFromParcel(parcel: Parcel) = ChatAudio(parcel)
        
        override fun newArray(size: Int) = arrayOfNulls<ChatAudio>(size)
    }
}

/*
 * A Room row in chat_text that holds a message's optional text, tied to its message through
 * chatCreatorId. It is Parcelable and uses the same id presence-flag scheme as ChatMessage.
 */
package cc.rallatec.hardboiled.patient.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chat_text")
data class ChatText(
    @PrimaryKey(autoGenerate = true) val id: Long?, //自增
    var chatCreatorId: Long = 0,
    var text: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(id)
            }
            writeLong(chatCreatorId)
            // Parcel's writeString accepts null and readString returns it, so a null text survives
            // the round trip without its own flag.
            writeString(text)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatText> = object : Parcelable.Creator<ChatText> {

            override fun createFromParcel(parcel: Parcel): ChatText {
                val nullId = parcel.readInt()
                val id: Long? = if (nullId == 0) null else parcel.readLong()
                return ChatText(
                    id = id,
                    chatCreatorId = parcel.readLong(),
                    text = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<ChatText?> = arrayOfNulls(size)
        }
    }
}

/*
 * Room row for an image chat message with its URL, width and height, parceled with the same
 * flag-then-value scheme for the nullable id as the other chat entities.
 */
package cc.rallatec.hardboiled.patient.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chat_image")
data class ChatImage(
    @PrimaryKey(true) val id: Long?,
    var chatCreatorId: Long = 0,
    val url: String,
    val width: Int,
    val height: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0)  null
            else parcel.readLong()
        },
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Field order here must stay in step with the parcel constructor; reordering either side
     * misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        id?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        }  ?: dest.writeInt(0)
        dest.writeLong(chatCreatorId)
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<ChatImage> {

        override fun createFromParcel(parcel: Parcel): ChatImage {
            return ChatImage(parcel)
        }
        override fun newArray(size: Int): Array<ChatImage?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * A Room query result that embeds one ChatMessage's columns and attaches the text, image, audio
 * and doctor rows whose keys match that message. It flattens the whole graph into a single Parcel,
 * with each child writing its own fields after the message. Nullable children are preceded by a
 * 0/1 flag and the image list by its size. createFromParcel must consume them in exactly the
 * writing order, or every later field is misread.
 */
package cc.rallatec.hardboiled.patient.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation

data class ChatWithInfo(
    @Embedded val chat: ChatMessage,
    //text
    @Relation(parentColumn = "id", entityColumn = "chatCreatorId")
    val text: ChatText? = null,
    //image
    @Relation(parentColumn = "id", entityColumn = "chatCreatorId")
    var imageList: List<ChatImage> = arrayListOf(),
    //audio
    @Relation(parentColumn = "id", entityColumn = "chatCreatorId")
    val audio: ChatAudio? = null,
    @Relation(parentColumn = "senderId", entityColumn = "doctorId")
    val doctor: Doctor? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The message fields come first, because createFromParcel reads them before anything
            // else.
            chat.writeToParcel(this, flags)
            if (text == null) {
                writeInt(0)
            } else {
                writeInt(1)
                text.writeToParcel(this, flags)
            }
            // The size goes first so the reader knows how many ChatImage records follow. An empty
            // list writes just 0.
            writeInt(imageList.size)
            imageList.forEach { image -> image.writeToParcel(this, flags) }
            if (audio == null) {
                writeInt(0)
            } else {
                writeInt(1)
                audio.writeToParcel(this, flags)
            }
            if (doctor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                doctor.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatWithInfo> = object : Parcelable.Creator<ChatWithInfo> {

            override fun createFromParcel(parcel: Parcel): ChatWithInfo {
                // This leaves the parcel positioned right after the message fields, where the text
                // flag starts.
                val chat = ChatMessage.CREATOR.createFromParcel(parcel)
                val nullText = parcel.readInt()
                val text = if (nullText == 0) null else ChatText.CREATOR.createFromParcel(parcel)
                val imageSize = parcel.readInt()
                // Capacity comes from the count read. A negative count from a malformed parcel
                // would throw here.
                val list = ArrayList<ChatImage>(imageSize)
                for (i in 0 until imageSize) {
                    list.add(ChatImage.CREATOR.createFromParcel(parcel))
                }
                val nullAudio = parcel.readInt()
                val audio =
                    if (nullAudio == 0) null else ChatAudio.CREATOR.createFromParcel(parcel)
                val nullDoctor = parcel.readInt()
                val doctor =
                    if (nullDoctor == 0) null else Doctor.CREATOR.createFromParcel(parcel)
                return ChatWithInfo(
                    chat,
                    text,
                    list,
                    audio,
                    doctor
                )
            }

            override fun newArray(size: Int): Array<ChatWithInfo?> = arrayOfNulls(size)
        }
    }
}

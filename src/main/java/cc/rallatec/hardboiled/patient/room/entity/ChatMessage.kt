/*
 * A Room row for one chat message in table chat_message that is also Parcelable, so it can be
 * passed between Android components. writeToParcel and CREATOR.createFromParcel must handle the
 * same fields in the same order. Booleans travel as Int 1 or 0, and the nullable id is preceded by
 * a presence flag.
 */
package cc.rallatec.hardboiled.patient.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chat_message")
data class ChatMessage(
    @PrimaryKey(autoGenerate = true) val id: Long?, //自增
    val isService: Boolean = false,
    var senderId: Int, //发送id 可能是病人也可能是医生 具体通过isService
    var receiverId: Int, //接受id
    val version: Int, //版本
    val date: Long, //发送时间
    var isRead: Boolean = false, //是否读取
    val cmd: Int //内容 文本 图片 语音
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // A null id lets Room's autoGenerate assign one on insert. The 0/1 flag goes first so
            // the reader knows whether a Long follows: id 42 writes 1 then 42, and null writes
            // only 0.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(id)
            }
            writeInt(if (isService) 1 else 0)
            writeInt(senderId)
            writeInt(receiverId)
            writeInt(version)
            writeLong(date)
            writeInt(if (isRead) 1 else 0)
            writeInt(cmd)
        }
    }

    companion object {
        /**
         * Message kind codes are 0 for empty, 1–4 for the sent forms of text, image, audio and
         * text-with-image, and 5–8 for the same kinds received. Each received code is its sent
         * code plus 4, so CHAT_AUDIO_SEND 3 pairs with CHAT_AUDIO_RECEIVE 7.
         */
        const val CHAT_EMPTY = 0 //空聊天
        const val CHAT_TEXT_SEND = 1 //文字发送
        const val CHAT_IMAGE_SEND = 2 //图片发送
        const val CHAT_AUDIO_SEND = 3 //语音发送
        const val CHAT_TEXT_IMAGE_SEND = 4 //图文发送
        const val CHAT_TEXT_RECEIVE = 5 //文字受
        const val CHAT_IMAGE_RECEIVE = 6 //图片受
        const val CHAT_AUDIO_RECEIVE = 7 //语音受
        const val CHAT_TEXT_IMAGE_RECEIVE = 8//图文受

        @JvmField
        val CREATOR: Parcelable.Creator<ChatMessage> = object : Parcelable.Creator<ChatMessage> {

            override fun createFromParcel(parcel: Parcel): ChatMessage {
                val nullId = parcel.readInt()
                // Any non-zero flag means a Long follows, matching the 1 written for a present id.
                val id: Long? = if(nullId == 0) null else parcel.readLong()
                return ChatMessage(
                    id = id,
                    isService = parcel.readInt() != 0,
                    senderId = parcel.readInt(),
                    receiverId = parcel.readInt(),
                    version = parcel.readInt(),
                    date = parcel.readLong(),
                    isRead = parcel.readInt() != 0,
                    cmd = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<ChatMessage?> = arrayOfNulls(size)
        }
    }

}

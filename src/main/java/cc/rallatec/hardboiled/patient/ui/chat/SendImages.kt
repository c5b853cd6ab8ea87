/*
 * Stores an outgoing image message locally, with one image record per picture, and refreshes the
 * conversation summary. The message row is inserted first, and its id links every ChatImage to it.
 * The summary for the current user and doctor is then created or updated. Its preview is the image
 * label, an asterisk and the picture count.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import app.support.UserSession
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.http.request.SendImImageRequest
import cc.rallatec.hardboiled.patient.repository.ChatListRepository
import cc.rallatec.hardboiled.patient.repository.ChatMessageRepository
import cc.rallatec.hardboiled.patient.room.entity.ChatImage
import cc.rallatec.hardboiled.patient.room.entity.ChatList
import cc.rallatec.hardboiled.patient.room.entity.ChatMessage
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun sendImages(
    chatListRepository: ChatListRepository,
    chatMessageRepository: ChatMessageRepository,
    doctorIdState: MutableStateFlow<Int>,
    isService: Boolean,
    images: List<SendImImageRequest.Image>
) {
    //1.写入数据库
    val id =
        chatMessageRepository.insertChatMessage(
            ChatMessage(
                null,
                isService = isService,
                senderId = UserSession.helper.uid,
                receiverId = doctorIdState.value,
                0,
                date = System.currentTimeMillis(),
                isRead = true,
                2
            )
        )
    // Each request image becomes a ChatImage carrying its URL, width and height under the same
    // message id.
    val chatImages = mutableListOf<ChatImage>()
    images.forEach {
        chatImages.add(
            ChatImage(
                null,
                chatCreatorId = id,
                url = it.url,
                width = it.width,
                height = it.height
            )
        )
    }
    // The images are spread into varargs so they all go in one call, and an empty list passes no
    // rows.
    chatMessageRepository.insertChatImages(*chatImages.toTypedArray())
    //2.更新最后一条记录（如果有）
    val list = chatListRepository.loadChatLists(
        UserSession.helper.uid,
        doctorIdState.value
    )
    // Example: three images give the image label followed by "*3", and a new row starts with an
    // unread count of 0.
    if (list == null) {
        chatListRepository.insertChatLists(
            ChatList(
                null,
                UserSession.helper.uid,
                doctorIdState.value,
                isService,
                0,
                StringUtils.getString(StringResources.chat_message_image) + "*" + images.size,
                System.currentTimeMillis()
            )
        )
    } else {
        list.run {
            this.noReadCount = 0
            this.lastMessage =
                StringUtils.getString(StringResources.chat_message_image) + "*" + images.size
            this.timestamp = System.currentTimeMillis()
        }
        // Writes the edited summary row back through the repository.
        chatListRepository.updateChatLists(list)
    }
}

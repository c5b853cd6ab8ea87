/*
 * Stores an outgoing audio message locally and keeps the conversation summary in step. A
 * ChatMessage from the logged-in user to the doctor in doctorIdState is inserted first. Its
 * returned id ties the URL and duration record to it. The summary row for that user-doctor pair is
 * then created or updated, with the localized audio label as its preview.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.repository.ChatListRepository
import cc.rallatec.hardboiled.patient.repository.ChatMessageRepository
import cc.rallatec.hardboiled.patient.room.entity.ChatAudio
import cc.rallatec.hardboiled.patient.room.entity.ChatList
import cc.rallatec.hardboiled.patient.room.entity.ChatMessage
import app.support.UserSession
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun sendAudio(
    chatListRepository: ChatListRepository,
    chatMessageRepository: ChatMessageRepository,
    doctorIdState: MutableStateFlow<Int>,
    isService: Boolean,
    url: String,
    duration: Long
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
                3
            )
        )
    // This must follow the insert, since chatCreatorId is the id that insert returned.
    chatMessageRepository.updateChatAudios(
        ChatAudio(
            null,
            chatCreatorId = id,
            audioUrl = url,
            audioDuration = duration
        )
    )
    //2.更新最后一条记录（如果有）
    val list = chatListRepository.loadChatLists(
        UserSession.helper.uid,
        doctorIdState.value
    )
    // When this pair has no summary row yet, a new one starts with an unread count of 0.
    if (list == null) {
        chatListRepository.insertChatLists(
            ChatList(
                null,
                UserSession.helper.uid,
                doctorIdState.value,
                isService,
                0,
                StringUtils.getString(StringResources.chat_message_Audio),
                System.currentTimeMillis()
            )
        )
    } else {
        // Sending clears the unread count, replaces the preview with the audio label and moves the
        // conversation time to now.
        list.run {
            this.noReadCount = 0
            this.lastMessage = StringUtils.getString(StringResources.chat_message_Audio)
            this.timestamp = System.currentTimeMillis()
        }
        chatListRepository.updateChatLists(list)
    }
}

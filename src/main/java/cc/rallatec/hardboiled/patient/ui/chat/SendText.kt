/*
 * Stores an outgoing text message locally and refreshes the conversation summary. The ChatMessage
 * is inserted first, and the returned id links the ChatText that holds the content. The summary
 * row for the current user and doctor is created if missing or else updated, using the full text
 * as its preview.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import app.support.UserSession
import cc.rallatec.hardboiled.patient.repository.ChatListRepository
import cc.rallatec.hardboiled.patient.repository.ChatMessageRepository
import cc.rallatec.hardboiled.patient.room.entity.ChatList
import cc.rallatec.hardboiled.patient.room.entity.ChatMessage
import cc.rallatec.hardboiled.patient.room.entity.ChatText
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun sendText(
    chatListRepository: ChatListRepository,
    chatMessageRepository: ChatMessageRepository,
    doctorIdState: MutableStateFlow<Int>,
    isService: Boolean,
    content: String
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
                1
            )
        )
    // This runs after the insert because chatCreatorId needs the new message's id.
    chatMessageRepository.updateChatTexts(
        ChatText(
            null,
            chatCreatorId = id,
            text = content
        )
    )
    //2.更新最后一条记录（如果有）
    val list = chatListRepository.loadChatLists(
        UserSession.helper.uid,
        doctorIdState.value
    )
    // A missing summary row is created with an unread count of 0, and empty content leaves an
    // empty preview.
    if (list == null) {
        chatListRepository.insertChatLists(
            ChatList(
                null,
                UserSession.helper.uid,
                doctorIdState.value,
                isService,
                0,
                content,
                System.currentTimeMillis()
            )
        )
    } else {
        // The message date and the summary timestamp are read separately, so they can differ
        // slightly.
        list.run {
            this.noReadCount = 0
            this.lastMessage = content
            this.timestamp = System.currentTimeMillis()
        }
        chatListRepository.updateChatLists(list)
    }
}

package cc.rallatec.hardboiled.patient.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import base.BaseRepository
import cc.rallatec.hardboiled.patient.room.AppDatabaseProvider
import cc.rallatec.hardboiled.patient.room.entity.ChatAudio
import cc.rallatec.hardboiled.patient.room.entity.ChatImage
import cc.rallatec.hardboiled.patient.room.entity.ChatMessage
import cc.rallatec.hardboiled.patient.room.entity.ChatText

/**
 * Room access for chat messages and their text, image and audio parts.
 */
class ChatMessageRepository : BaseRepository() {


    suspend fun updateChatAudios(vararg chatAudio: ChatAudio) {
        AppDatabaseProvider.getDatabase().chatMessageDao().updateAudios(*chatAudio)
    }

    suspend fun insertChatImages(vararg images: ChatImage) {
        AppDatabaseProvider.getDatabase().chatMessageDao().insertImages(*images)
    }

    suspend fun insertChatMessage(msg: ChatMessage) {
        AppDatabaseProvider.getDatabase().chatMessageDao().insert(msg)
    }

    suspend fun deleteChatMessages(vararg messages: ChatMessage) {
        AppDatabaseProvider.getDatabase().chatMessageDao().delete(*messages)
    }


    suspend fun updateChatTexts(vararg chatTexts: ChatText) {
        AppDatabaseProvider.getDatabase().chatMessageDao().updateTexts(*chatTexts)
    }

    suspend fun getChatMessageByRowId(rowId: Long): ChatMessage? {
        return AppDatabaseProvider.getDatabase().chatMessageDao().getByRowId(rowId)
    }

    suspend fun clearChatMessages() {
        AppDatabaseProvider.getDatabase().chatMessageDao().clear()
    }

    /**
     * Passes latestTime straight to the query; the result is observed rather than read once.
     */
    fun getLiveMessages(latestTime: Int) =
        AppDatabaseProvider.getDatabase().chatMessageDao().getLiveMessages(latestTime)

    fun getLiveMessagesByChat(chatId: Int) =
        AppDatabaseProvider.getDatabase().chatMessageDao().getLiveMessagesByChat(chatId)

    /**
     * Emits a cold flow; each collector gets its own Pager, and the factory is called again
     * whenever the source is invalidated.
     */
    fun getChatMessagePager(showId: Int, myId: Int, pageSize: Int = 20) = Pager(
        PagingConfig(pageSize = pageSize, enablePlaceholders = false),
        pagingSourceFactory = { AppDatabaseProvider.getDatabase().chatMessageDao().pagingSource(showId, myId) })
        .flow

    /**
     * Same paging setup as above, but over every stored message with no chat or user filter.
     */
    fun getAllMessagesPager(pageSize: Int = 20) = Pager(
        PagingConfig(pageSize = pageSize, enablePlaceholders = false),
        pagingSourceFactory = { AppDatabaseProvider.getDatabase().chatMessageDao().pagingSource() })
        .flow

    suspend fun getMessageById(id: Int): ChatMessage? {
        return AppDatabaseProvider.getDatabase().chatMessageDao().getById(id)
    }

    /**
     * Returns null when no message exists at that position in the chat.
     */
    suspend fun getMessageAt(chatId: Int, position: Int): ChatMessage? {
        return AppDatabaseProvider.getDatabase().chatMessageDao().getAt(chatId, position)
    }
}

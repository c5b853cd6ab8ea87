/*
 * Routes chat message storage through the Room DAO. Suspend methods write or read messages and
 * their text, image and audio parts. The observe and pager methods return streams that are built
 * from DAO queries. No state is kept here, and each call asks AppDatabaseProvider for the database
 * again.
 */
package cc.rallatec.hardboiled.patient.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import base.BaseRepository
import cc.rallatec.hardboiled.patient.room.AppDatabaseProvider
import cc.rallatec.hardboiled.patient.room.entity.ChatAudio
import cc.rallatec.hardboiled.patient.room.entity.ChatImage
import cc.rallatec.hardboiled.patient.room.entity.ChatMessage
import cc.rallatec.hardboiled.patient.room.entity.ChatText

class ChatMessageRepository : BaseRepository() {


    /**
     * Goes through the DAO's insertAudios, so the conflict rule on that insert decides what
     * happens to an audio row that already exists.
     */
    suspend fun updateChatAudios(vararg chatAudio: ChatAudio) {
        AppDatabaseProvider.getDatabase().chatMessageDao().insertAudios(*chatAudio)
    }

    suspend fun insertChatImages(vararg images: ChatImage) {
        AppDatabaseProvider.getDatabase().chatMessageDao().insertImages(*images)
    }

    /**
     * Passes on the Long that the DAO insert returns, which Room gives as the new row id.
     */
    suspend fun insertChatMessage(msg: ChatMessage): Long {
        return AppDatabaseProvider.getDatabase().chatMessageDao().insertMessage(msg)
    }

    suspend fun deleteChatMessages(vararg messages: ChatMessage) {
        AppDatabaseProvider.getDatabase().chatMessageDao().deleteMessages(*messages)
    }

    suspend fun updateChatMessages(vararg messages: ChatMessage) {
        // Makes one DAO update per message, in order. If one update throws, the messages after it
        // are skipped, while those before it have already been sent.
        messages.forEach { AppDatabaseProvider.getDatabase().chatMessageDao().updateMessage(it) }
    }


    suspend fun updateChatTexts(vararg chatTexts: ChatText) {
        AppDatabaseProvider.getDatabase().chatMessageDao().insertTexts(*chatTexts)
    }

    /**
     * Looks rowId up among the audio parts through getAudioById and yields null when no audio has
     * that id.
     */
    suspend fun getChatMessageByRowId(rowId: Long): ChatAudio? {
        return AppDatabaseProvider.getDatabase().chatMessageDao().getAudioById(rowId)
    }

    suspend fun clearChatMessages() {
        AppDatabaseProvider.getDatabase().chatMessageDao().clearMessages()
    }

    /**
     * Every stored audio part, to reset their playing flags.
     */
    suspend fun getLiveMessages(): List<ChatAudio> =
        AppDatabaseProvider.getDatabase().chatMessageDao().getAudios()

    /** The messages to or from myId, again whenever they change. */
    fun observeMessages(myId: Int) =
        AppDatabaseProvider.getDatabase().chatMessageDao().observeMessages(myId)

    /**
     * Streams the DAO's message count for chatId, not the messages themselves.
     */
    fun getLiveMessagesByChat(chatId: Int) =
        AppDatabaseProvider.getDatabase().chatMessageDao().observeMessageCount(chatId)

    /**
     * The DAO query takes myId before showId, the reverse of this method's parameters, so keep
     * that swap if either signature changes.
     */
    fun getChatMessagePager(showId: Int, myId: Int, pageSize: Int = 20) = Pager(
        PagingConfig(pageSize = pageSize, enablePlaceholders = false),
        pagingSourceFactory = { AppDatabaseProvider.getDatabase().chatMessageDao().getMessagesPagingSource(myId, showId) })
        .flow

    /**
     * Same paging setup as above, but over the service chat's messages, whoever sent them.
     */
    fun getServiceChatMessagePager(pageSize: Int = 20) = Pager(
        PagingConfig(pageSize = pageSize, enablePlaceholders = false),
        pagingSourceFactory = { AppDatabaseProvider.getDatabase().chatMessageDao().getAllMessagesPagingSource() })
        .flow

    /**
     * The unread service messages to myId.
     */
    suspend fun getMessageById(myId: Int): List<ChatMessage> {
        return AppDatabaseProvider.getDatabase().chatMessageDao().getUnreadServiceMessages(myId)
    }

    /**
     * The unread messages from showId to myId.
     */
    suspend fun getMessageAt(showId: Int, myId: Int): List<ChatMessage> {
        // The arguments are swapped here too: myId goes first, matching the DAO's order rather
        // than this method's.
        return AppDatabaseProvider.getDatabase().chatMessageDao().getUnreadMessages(myId, showId)
    }
}

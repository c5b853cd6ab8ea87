/*
 * Gives Room access to chat messages and their text, image and audio parts. isService splits rows
 * between doctor conversations, which are paged by the myId and showId pair, and service messages,
 * which are paged across everyone. insertMessage must run before the part inserts, because each
 * part needs the returned row id as its chatCreatorId. The LiveData observers re-query whenever
 * chat_message changes.
 */
package app.chat.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import cc.rallatec.hardboiled.patient.room.entity.ChatAudio
import cc.rallatec.hardboiled.patient.room.entity.ChatImage
import cc.rallatec.hardboiled.patient.room.entity.ChatMessage
import cc.rallatec.hardboiled.patient.room.entity.ChatText
import cc.rallatec.hardboiled.patient.room.entity.ChatWithInfo

@Dao
interface MessageDao {
    /**
     * Deletes every chat_message row for all users, not just one conversation.
     */
    @Query("delete from chat_message")
    suspend fun clearMessages()

    /**
     * Resumes with the number of unread messages between the two ids.
     */
    @Query("select count(*) from chat_message where receiverId = :myId and senderId = :showId and isRead = 0")
    suspend fun countUnread(myId: Int, showId: Int): Int

    /**
     * Matches by primary key and resumes with the number of rows deleted.
     */
    @Delete
    suspend fun deleteMessages(vararg messages: ChatMessage): Int

    /**
     * Resumes with null when there is no message for that showId.
     */
    @Query("select * from chat_message where senderId = :showId or receiverId = :showId order by date desc limit 1")
    suspend fun getLastMessage(showId: Int): ChatMessage?

    @Query("select * from chat_message where id = :id")
    suspend fun getMessageById(id: Long): ChatMessage?

    /**
     * Pages the messages exchanged between myId and showId.
     */
    @Transaction
    @Query("select * from chat_message where isService = 0 and ((senderId = :myId and receiverId = :showId) or (senderId = :showId and receiverId = :myId)) order by date desc")
    fun getMessagesPagingSource(myId: Int, showId: Int): PagingSource<Int, ChatWithInfo>

    /**
     * Rows with an existing key are replaced. Set chatCreatorId from insertMessage first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAudios(vararg audios: ChatAudio)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertImages(vararg images: ChatImage)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTexts(vararg texts: ChatText)

    /**
     * LiveData sends a new count each time the message table changes.
     */
    @Query("select count(*) from chat_message where receiverId = :myId and isService = 1 and isRead = 0")
    fun observeMessageCount(myId: Int): LiveData<Int>

    /**
     * Covers both directions and both kinds, service and chat, newest first.
     */
    @Query("select * from chat_message where senderId = :myId or receiverId = :myId order by date desc")
    fun observeMessages(myId: Int): LiveData<List<ChatMessage>>

    /**
     * Writes every column back to the row with the same id. Nothing happens when that id is
     * absent.
     */
    @Update
    suspend fun updateMessage(message: ChatMessage)

    /**
     * Pages messages across all users, not one conversation.
     */
    @Transaction
    @Query("select * from chat_message where isService = 1 order by date desc")
    fun getAllMessagesPagingSource(): PagingSource<Int, ChatWithInfo>

    /** The new message's row id, which its text, image and audio rows take as chatCreatorId. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message: ChatMessage): Long

    /**
     * Returns every audio row, from all conversations.
     */
    @Query("select * from chat_audio")
    suspend fun getAudios(): List<ChatAudio>

    /**
     * Resumes with null when no audio has that id.
     */
    @Query("select * from chat_audio where id = :id")
    suspend fun getAudioById(id: Long): ChatAudio?

    @Query("select * from chat_message where isService = 0 and receiverId = :myId and senderId = :showId and isRead = 0")
    suspend fun getUnreadMessages(myId: Int, showId: Int): List<ChatMessage>

    /**
     * Has no sender filter, so it collects unread service messages from every sender.
     */
    @Query("select * from chat_message where isService = 1 and receiverId = :myId and isRead = 0")
    suspend fun getUnreadServiceMessages(myId: Int): List<ChatMessage>
}

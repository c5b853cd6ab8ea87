/*
 * Gives Room access to the chat_list rows that make up one user's conversation list. It offers a
 * lookup by the myId and showId pair, a paged source for display, and batch insert, update and
 * delete.
 */
package app.chat.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cc.rallatec.hardboiled.patient.room.entity.ChatList
import cc.rallatec.hardboiled.patient.room.entity.ChatListWithInfo

@Dao
interface ChatListDao {
    /**
     * Matches rows by primary key and resumes with the number removed. Rows not in the table count
     * as zero.
     */
    @Delete
    suspend fun deleteChatLists(vararg chatLists: ChatList): Int

    /**
     * Resumes with null when no row matches both ids.
     */
    @Query("select * from chat_list where myId=:myId and showId = :showId  ")
    suspend fun getChatList(myId: Int, showId: Int): ChatList?

    /**
     * Rows for one user, newest first, excluding service chats, each paired with its doctor.
     */
    @Query("select * from chat_list where myId=:myId and isService = 0 order by timestamp desc ")
    fun getChatListPagingSource(myId: Int): PagingSource<Int, ChatListWithInfo>

    /**
     * Rows whose key already exists are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChatLists(vararg chatLists: ChatList)

    /**
     * Matches rows by primary key and resumes with the number changed, 0 when none existed. Unlike
     * insertChatLists, it never adds a row.
     */
    @Update
    suspend fun updateChatLists(vararg chatLists: ChatList): Int
}

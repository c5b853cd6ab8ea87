/*
 * Wraps the chat-list DAO of the shared Room database: suspend methods insert, update, delete or
 * look up conversation rows, and a pager streams one user's rows page by page. Nothing is held
 * here, since every call fetches the database from AppDatabaseProvider again.
 */
package cc.rallatec.hardboiled.patient.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import base.BaseRepository
import cc.rallatec.hardboiled.patient.room.AppDatabaseProvider
import cc.rallatec.hardboiled.patient.room.entity.ChatList

class ChatListRepository : BaseRepository() {

    suspend fun updateChatLists(vararg chatList: ChatList) {
        AppDatabaseProvider.getDatabase().chatListDao().updateChatLists(*chatList)
    }

    suspend fun insertChatLists(vararg chatList: ChatList) {
        AppDatabaseProvider.getDatabase().chatListDao().insertChatLists(*chatList)
    }

    /**
     * The factory lambda builds a new paging source each time Paging asks for one, because Paging
     * never reuses an invalidated source.
     */
    fun getChatListPager(myId: Int, pageSize: Int = 20) = Pager(
        PagingConfig(pageSize = pageSize, enablePlaceholders = false),
        pagingSourceFactory = { AppDatabaseProvider.getDatabase().chatListDao().getChatListPagingSource(myId) })
        .flow


    /**
     * The one conversation row of myId with showId, or null when there is none yet.
     */
    suspend fun loadChatLists(myId: Int, showId: Int): ChatList? {
        return AppDatabaseProvider.getDatabase().chatListDao().getChatList(myId, showId)
    }

    suspend fun deleteChatLists(vararg chatList: ChatList) {
        AppDatabaseProvider.getDatabase().chatListDao().deleteChatLists(*chatList)
    }
}

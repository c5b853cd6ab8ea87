package app.chat.dao;

import androidx.paging.PagingSource;

import cc.rallatec.hardboiled.patient.room.entity.ChatList;
import cc.rallatec.hardboiled.patient.room.entity.ChatListWithInfo;

import kotlin.coroutines.Continuation;

import w3.w_2;

public interface ChatListDao {
    Object deleteChatLists(ChatList[] chatLists, Continuation<? super Integer> continuation);

    /**
     * Resumes with null when no row matches both ids.
     */
    Object getChatList(int myId, int showId, Continuation<? super ChatList> continuation);

    /**
     * Rows for one user, newest first, excluding service chats, each paired with its doctor.
     */
    PagingSource<Integer, ChatListWithInfo> getChatListPagingSource(int myId);

    /**
     * Rows whose key already exists are replaced.
     */
    Object insertChatLists(ChatList[] chatLists, Continuation<? super w_2> continuation);

    Object updateChatLists(ChatList[] chatLists, Continuation<? super Integer> continuation);
}

package app.chat.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import cc.rallatec.hardboiled.patient.room.entity.ChatAudio;
import cc.rallatec.hardboiled.patient.room.entity.ChatImage;
import cc.rallatec.hardboiled.patient.room.entity.ChatMessage;
import cc.rallatec.hardboiled.patient.room.entity.ChatText;

import kotlin.coroutines.Continuation;

public interface MessageDao {
    Object clearMessages(Continuation continuation);

    /**
     * Resumes with the number of unread messages between the two ids.
     */
    Object countUnread(int myId, int showId, Continuation<? super Integer> continuation);

    Object deleteMessages(ChatMessage[] messages, Continuation<? super Integer> continuation);

    /**
     * Resumes with null when there is no message for that showId.
     */
    Object getLastMessage(int showId, Continuation<? super ChatMessage> continuation);

    Object getMessageById(long id, Continuation<? super ChatMessage> continuation);

    /**
     * Pages the messages exchanged between myId and showId.
     */
    PagingSource getMessagesPagingSource(int myId, int showId);

    Object insertAudios(ChatAudio[] audios, Continuation continuation);

    Object insertImages(ChatImage[] images, Continuation continuation);

    Object insertTexts(ChatText[] texts, Continuation continuation);

    /**
     * LiveData sends a new count each time the message table changes.
     */
    LiveData<Integer> observeMessageCount(int myId);

    LiveData observeMessages(int myId);

    Object updateMessage(ChatMessage message, Continuation continuation);

    /**
     * Pages messages across all users, not one conversation.
     */
    PagingSource getAllMessagesPagingSource();
}

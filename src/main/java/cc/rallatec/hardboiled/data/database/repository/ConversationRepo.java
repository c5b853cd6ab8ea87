/*
 * Storage contract for Conversation objects: save one or a list, set read state by id, list all
 * directly, and observe unread ones and the count through RxJava.
 */
package cc.rallatec.hardboiled.data.database.repository;

import cc.rallatec.hardboiled.data.database.model.Conversation;

import io.reactivex.Observable;

import java.util.List;

public interface ConversationRepo {
    void saveConversation(Conversation conversation);
    void saveConversation(List<Conversation> conversations);
    void setConversationState(String conversationId, boolean isRead);
    List<Conversation> getConversation();
    Observable<List<Conversation>> getUnreadConversation();
    Observable<Long> getConversationCount();
}

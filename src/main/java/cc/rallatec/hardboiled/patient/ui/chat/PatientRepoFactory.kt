/*
 * Creates a new ChatListRepository on every call, as a no-argument function.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.repository.ChatListRepository

object PatientRepoFactory : () -> ChatListRepository {

    override fun invoke(): ChatListRepository = ChatListRepository()

}

/*
 * Creates a new ChatMessageRepository on every call, as a no-argument function.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.repository.ChatMessageRepository

object DoctorRepoFactory : () -> ChatMessageRepository {

    override fun invoke(): ChatMessageRepository = ChatMessageRepository()

}

/*
 * Supplies a new ChatMessageRepository on every invocation, usable wherever a zero-argument
 * factory function is expected.
 */
package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.repository.ChatMessageRepository

internal object CacheStoreProvider : Function0<ChatMessageRepository> {
    override fun invoke(): ChatMessageRepository = ChatMessageRepository()
}

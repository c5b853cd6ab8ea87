/*
 * Supplies a fresh ChatListRepository on every invocation, usable wherever a zero-argument factory
 * is expected.
 */
package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.repository.ChatListRepository

internal object AccountStoreProvider : Function0<ChatListRepository> {
    override fun invoke(): ChatListRepository = ChatListRepository()
}

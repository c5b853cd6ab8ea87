/*
 * Writes a chat list row through ChatListRepository and reads it back, checking the order of the
 * lookup keys and that the app's database file is created. Device() is constructed first so that
 * the application exists for the repository.
 */
package cc.rallatec.hardboiled.patient

import cc.rallatec.hardboiled.patient.repository.ChatListRepository
import cc.rallatec.hardboiled.patient.room.entity.ChatList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own database, opened as the app opens it, through a repository as the chat screen uses it. */
@RunWith(RobolectricTestRunner::class)
class LocalDatabaseTest {

    @Test
    fun aChatListRowIsWrittenAndReadBack() = runBlocking {
        val device = Device()
        val chats = ChatListRepository()
        // No row exists for this pair before the insert.
        assertNull(chats.loadChatLists(7, 42))
        chats.insertChatLists(ChatList(null, 7, 42, false, 0, "hello", 1000L))

        val row = chats.loadChatLists(7, 42)!!
        assertEquals("hello", row.lastMessage)
        // The lookup depends on argument order, so swapping 7 and 42 finds nothing.
        assertNull(chats.loadChatLists(42, 7))
        assertTrue(device.app.getDatabasePath("hiensor").exists())
    }
}

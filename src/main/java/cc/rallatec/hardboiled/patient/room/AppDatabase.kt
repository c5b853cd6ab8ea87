/*
 * Defines the Room database over nine entity tables, kept in an SQLCipher-encrypted file, and
 * shares one lazily built instance through getDatabase, from which callers take the DAOs.
 */
package cc.rallatec.hardboiled.patient.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.chat.dao.ChatListDao
import app.chat.dao.MessageDao
import app.chat.dao.DoctorDao
import app.chat.dao.EdDao
import app.chat.dao.EdInfoDao
import app.chat.dao.PayOrderDao
import cc.rallatec.hardboiled.patient.room.entity.ChatAudio
import cc.rallatec.hardboiled.patient.room.entity.ChatImage
import cc.rallatec.hardboiled.patient.room.entity.ChatList
import cc.rallatec.hardboiled.patient.room.entity.ChatMessage
import cc.rallatec.hardboiled.patient.room.entity.ChatText
import cc.rallatec.hardboiled.patient.room.entity.Doctor
import cc.rallatec.hardboiled.patient.room.entity.Ed
import cc.rallatec.hardboiled.patient.room.entity.EdInfo
import cc.rallatec.hardboiled.patient.room.entity.PayOrder
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * Changing any entity or column needs a version bump and a migration, since Room refuses to open a
 * file whose schema no longer matches version 1.
 */
@Database(
    entities = [
        Ed::class,
        EdInfo::class,
        ChatMessage::class,
        ChatImage::class,
        ChatAudio::class,
        ChatText::class,
        ChatList::class,
        Doctor::class,
        PayOrder::class,
    ],
    version = 1,
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun chatListDao(): ChatListDao
    abstract fun edDao(): EdDao
    abstract fun edInfoDao(): EdInfoDao
    abstract fun doctorDao(): DoctorDao
    abstract fun chatMessageDao(): MessageDao
    abstract fun payOrderDao(): PayOrderDao

    companion object {

        /**
         * Volatile so the unlocked fast path in getDatabase sees a fully published instance.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null


        // Builds the SQLCipher-encrypted database
        private fun buildDatabase(context: Context): AppDatabase {
            // The passphrase becomes SQLCipher key bytes inside a SupportFactory, so Room opens
            // the file through SQLCipher rather than plain SQLite.
            val passphrase = "<db-passphrase>".toCharArray()
            val passBytes = SQLiteDatabase.getBytes(passphrase)
            val factory: SupportFactory = SupportFactory(passBytes)
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "hiensor"
            ).openHelperFactory(factory)
                .build()
        }

        /**
         * The second null check inside synchronized stops racing threads from each building a
         * database; the application context keeps the singleton from holding an Activity.
         */
        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                val applicationContext = context.applicationContext
                INSTANCE ?: buildDatabase(applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }
}

/*
 * Shortcut to the shared AppDatabase, built from the application instance.
 */
package cc.rallatec.hardboiled.patient.room

import cc.rallatec.hardboiled.patient.base.MyApplication

abstract class AppDatabaseProvider {
    companion object {
        val database get() = AppDatabase.getDatabase(MyApplication.getInstance())

        /**
         * Renamed so its JVM name doesn't clash with the property getter getDatabase.
         */
        @JvmName("database")
        fun getDatabase() = database
    }
}

/*
 * Reads and writes ED monitoring records per uid. Three observing queries differ only in filter
 * and order, and the rest are plain Room calls matched by key or id.
 */
package app.chat.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import cc.rallatec.hardboiled.patient.room.entity.Ed
import cc.rallatec.hardboiled.patient.room.entity.EdWithInfo
import kotlinx.coroutines.flow.Flow

/**
 * Read-write access to Ed records. The Flow methods emit a fresh list whenever the observed data
 * changes.
 */
@Dao
interface EdDao {
    @Query("select * from ed where uid = :uid order by startTimestamp desc")
    fun observeById(uid: Int): Flow<List<Ed>>

    /**
     * Returns oldest first from start, inclusive, unlike the two observers beside it, which return
     * newest first.
     */
    @Query("select * from ed where uid = :uid and startTimestamp >= :start order by startTimestamp")
    fun observeBetween(uid: Int, start: Long): Flow<List<Ed>>

    /**
     * The limit applies after sorting, so a limit of 30 yields the 30 most recent records.
     */
    @Query("select * from ed where uid = :uid order by startTimestamp desc limit :limit")
    fun observeWithLimit(uid: Int, limit: Int): Flow<List<Ed>>

    /**
     * Resumes with the row id. A record with an existing key replaces the old row, which SQLite
     * does by deleting it and inserting anew.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(ed: Ed): Long

    @Transaction
    @Query("select * from ed where id = :id")
    suspend fun getById(id: Long): EdWithInfo?

    @Query("select * from ed")
    suspend fun getAll(): List<Ed>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg eds: Ed)

    /**
     * Matches rows by primary key; records not yet stored are left out and not inserted.
     */
    @Update
    suspend fun update(vararg eds: Ed)

    @Delete
    suspend fun delete(vararg eds: Ed)

    /**
     * Resumes with the number of rows deleted, which is 0 or 1 for an id.
     */
    @Query("delete from ed where id = :id")
    suspend fun deleteById(id: Long): Int
}

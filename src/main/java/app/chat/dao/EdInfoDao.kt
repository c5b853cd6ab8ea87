/*
 * Stores EdInfo rows in batches, replacing any with the same key, and fetches those tied to one
 * edCreatorId.
 */
package app.chat.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cc.rallatec.hardboiled.patient.room.entity.EdInfo

/**
 * Batch insert and lookup by creator for EdInfo records.
 */
@Dao
interface EdInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg infos: EdInfo)

    /**
     * Resumes with an empty list, not null, when no row has that edCreatorId.
     */
    @Query("select * from ed_info where edCreatorId = :edCreatorId")
    suspend fun getByEdCreatorId(edCreatorId: Long): List<EdInfo>
}

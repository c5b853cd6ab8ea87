/*
 * Keeps payment orders in Room. Inserting returns the generated id, and orders can be read all at
 * once, deleted one by one or cleared.
 */
package app.chat.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cc.rallatec.hardboiled.patient.room.entity.PayOrder

/**
 * Storage for pending payment orders, keyed by a generated id.
 */
@Dao
interface PayOrderDao {
    /**
     * Resolves to the new row id as a Long.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAndReturnId(payOrder: PayOrder): Long

    /**
     * Matches by primary key; nothing happens when the order is not stored.
     */
    @Delete
    suspend fun delete(payOrder: PayOrder)

    @Query("select * from pay_order")
    suspend fun getAll(): List<PayOrder>

    /**
     * Resumes with the number of rows removed, 0 on an empty table.
     */
    @Query("DELETE FROM pay_order")
    suspend fun deleteAll(): Int
}

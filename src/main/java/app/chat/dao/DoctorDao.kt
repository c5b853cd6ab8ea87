/*
 * Caches doctors in Room. A doctor can be looked up by doctorId, and a batch insert overwrites any
 * doctor that is already stored with the same key.
 */
package app.chat.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cc.rallatec.hardboiled.patient.room.entity.Doctor

@Dao
interface DoctorDao {
    /**
     * Resumes with null when no doctor has that id.
     */
    @Query("select * from doctor where doctorId = :doctorId ")
    suspend fun getDoctorById(doctorId: Int): Doctor?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDoctors(vararg doctors: Doctor)
}

/*
 * Stores doctors in the Room database and reads them back through its doctor DAO, which is fetched
 * from AppDatabaseProvider on each call.
 */
package cc.rallatec.hardboiled.patient.repository

import base.BaseRepository
import cc.rallatec.hardboiled.patient.room.AppDatabaseProvider
import cc.rallatec.hardboiled.patient.room.entity.Doctor

/**
 * Declares no fields; every call goes straight to the DAO.
 */
class DoctorRepository2 : BaseRepository() {

    // 插入医生信息
    suspend fun insertDoctors(vararg doctors: Doctor) {
        // Doctors are inserted in one DAO call.
        AppDatabaseProvider.getDatabase().doctorDao().insertDoctors(*doctors)
    }

    // 通过id获取医生信息
    suspend fun getDoctorById(doctorId: Int): Doctor? {
        // The id is an int here, unlike the long ids used for Ed records.
        return AppDatabaseProvider.getDatabase().doctorDao().getDoctorById(doctorId)
    }
}

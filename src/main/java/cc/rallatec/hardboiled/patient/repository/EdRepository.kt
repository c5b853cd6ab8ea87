/*
 * Access layer over the Room DAOs for sessions (Ed) and their samples (EdInfo). Each method
 * fetches the database from AppDatabaseProvider and forwards to one DAO call. Samples point at
 * their session through edCreatorId, so a new session is inserted first and its returned id is
 * then set on each sample before insertEdInfos.
 */
package cc.rallatec.hardboiled.patient.repository

import base.BaseRepository
import cc.rallatec.hardboiled.patient.room.AppDatabaseProvider
import cc.rallatec.hardboiled.patient.room.entity.Ed
import cc.rallatec.hardboiled.patient.room.entity.EdInfo
import cc.rallatec.hardboiled.patient.room.entity.EdWithInfo
import kotlinx.coroutines.flow.Flow

class EdRepository : BaseRepository() {

    // 插入 Ed 记录
    suspend fun insertEd(ed: Ed): Long {
        // Room returns the new row id. Because id is autoGenerate, an Ed with a null id gets its
        // generated key back here, ready for the samples' edCreatorId.
        return AppDatabaseProvider.getDatabase().edDao().insert(ed)
    }

    // 批量插入 Ed 记录
    suspend fun insertEds(vararg ed: Ed) {
        AppDatabaseProvider.getDatabase().edDao().insertAll(*ed)
    }

    // 批量更新 Ed 记录
    suspend fun updateEds(vararg ed: Ed) {
        AppDatabaseProvider.getDatabase().edDao().update(*ed)
    }

    // 批量插入 EdInfo
    suspend fun insertEdInfos(vararg edInfo: EdInfo) {
        AppDatabaseProvider.getDatabase().edInfoDao().insertAll(*edInfo)
    }

    // 通过ID获取EdInfo
    suspend fun getEdInfo(edId: Long): List<EdInfo> {
        // edId is matched against EdInfo.edCreatorId, which holds the id of the owning Ed.
        return AppDatabaseProvider.getDatabase().edInfoDao().getByEdCreatorId(edId)
    }

    // 通过 ID 获取 Ed 记录
    suspend fun getEdById(edId: Long): EdWithInfo? {
        // The session comes with its samples through EdWithInfo's relation; the result is null
        // when no row has that id.
        return AppDatabaseProvider.getDatabase().edDao().getById(edId)
    }

    // 获取全部 Ed 记录
    suspend fun getAllEds(): List<Ed> {
        return AppDatabaseProvider.getDatabase().edDao().getAll()
    }

    // 观察指定 ID 的 Ed 记录
    fun observeEdById(uid: Int): Flow<List<Ed>> {
        // Takes an Int uid, unlike the Long edId of the lookups above, and yields a list rather
        // than one row.
        return AppDatabaseProvider.getDatabase().edDao().observeById(uid)
    }

    // 观察一个时间段里的 Ed 记录
    fun observeEdRange(uid: Int, startDate: Long): Flow<List<Ed>> {
        // The Flow keeps emitting the rows from startDate on for as long as it is collected, not
        // just once.
        return AppDatabaseProvider.getDatabase().edDao().observeBetween(uid, startDate)
    }

    // 根据对应的分页值，观察 Ed 记录
    fun observeEdsByCount(uid: Int, count: Int): Flow<List<Ed>> {
        // The returned Flow keeps the count it was given, so a new count needs a new call and a
        // new Flow.
        return AppDatabaseProvider.getDatabase().edDao().observeWithLimit(uid, count)
    }

    // 删除 Ed 记录
    suspend fun deleteEdById(edId: Long): Int {
        // The DAO's Int result is returned unchanged; 0 means no row had that id.
        return AppDatabaseProvider.getDatabase().edDao().deleteById(edId)
    }

    // 批量删除 Ed 记录
    suspend fun deleteEds(vararg ed: Ed) {
        AppDatabaseProvider.getDatabase().edDao().delete(*ed)
    }
}

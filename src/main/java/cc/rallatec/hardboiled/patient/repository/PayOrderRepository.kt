/*
 * Keeps the payment orders whose result is still to be checked in the Room table pay_order,
 * through the DAO fetched on each call.
 */
package cc.rallatec.hardboiled.patient.repository

import base.BaseRepository
import cc.rallatec.hardboiled.patient.room.AppDatabaseProvider
import cc.rallatec.hardboiled.patient.room.entity.PayOrder

class PayOrderRepository : BaseRepository() {

    // 插入支付记录
    suspend fun insertPayOrder(order: PayOrder) {
        // The new row id is dropped.
        AppDatabaseProvider.getDatabase().payOrderDao().insertAndReturnId(order)
    }

    // 更新支付记录
    suspend fun updatePayOrder(order: PayOrder): Long {
        // Rows are written with REPLACE, so a known id is overwritten and a null id adds a row.
        return AppDatabaseProvider.getDatabase().payOrderDao().insertAndReturnId(order)
    }

    // 清除全部的支付记录
    suspend fun clearPayOrders(): List<PayOrder> {
        // The cleared orders are handed back, so the caller can check each and store again the
        // ones it keeps.
        val dao = AppDatabaseProvider.getDatabase().payOrderDao()
        // deleteAll runs only after getAll has returned, so the list holds the rows as they were
        // just before they were removed.
        return dao.getAll().also { dao.deleteAll() }
    }
}

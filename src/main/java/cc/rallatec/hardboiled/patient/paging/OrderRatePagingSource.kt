/*
 * Pages the order records for the paging library, with one API request of PAGE_SIZE items for each
 * load.
 */
package cc.rallatec.hardboiled.patient.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.PatientApi
import cc.rallatec.hardboiled.patient.http.response.QueryOrderRate

/**
 * 问诊订单记录分页
 */
class OrderRatePagingSource(private val api: PatientApi) : PagingSource<Int, QueryOrderRate>() {

    /**
     * A null key means the first load, so it asks for page 0; loadPage turns the reply into the
     * page or the error.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, QueryOrderRate> =
        loadPage(params.key ?: 0) { page -> api.getOrderRecords(page, PAGE_SIZE) }

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, QueryOrderRate>): Int? = null
}

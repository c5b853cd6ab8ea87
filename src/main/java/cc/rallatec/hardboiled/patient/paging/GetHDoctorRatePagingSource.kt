/*
 * Pages one doctor's ratings from the server by page number for did, asking PatientApi for one
 * page on each load.
 */
package cc.rallatec.hardboiled.patient.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.PatientApi
import cc.rallatec.hardboiled.patient.http.response.GetDoctorRate

/**
 * 医生评价分页
 */
class GetHDoctorRatePagingSource(
    private val api: PatientApi,
    private val did: Int
) : PagingSource<Int, GetDoctorRate>() {

    /**
     * A null key means the first load, which starts at page 0.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GetDoctorRate> =
        loadPage(params.key ?: 0) { page -> api.getDoctorPage(did, page, PAGE_SIZE) }

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, GetDoctorRate>): Int? = null
}

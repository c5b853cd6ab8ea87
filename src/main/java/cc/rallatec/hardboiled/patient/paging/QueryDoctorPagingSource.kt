/*
 * Pages the doctor search results for the paging library. Each source is fixed to one keyword and
 * one city, so a different search needs a new source.
 */
package cc.rallatec.hardboiled.patient.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.PatientApi
import cc.rallatec.hardboiled.patient.http.response.QueryDoctor

/**
 * 医生搜索分页：按关键字和城市（空为全国）逐页查询
 */
class QueryDoctorPagingSource(
    private val api: PatientApi,
    private val content: String,
    private val city: String
) : PagingSource<Int, QueryDoctor>() {

    /**
     * The first load has no key and asks for page 0.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, QueryDoctor> =
        loadPage(params.key ?: 0) { page -> api.queryDoctors(content, city, page, PAGE_SIZE) }

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, QueryDoctor>): Int? = null
}

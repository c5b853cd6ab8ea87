/*
 * Shared page loader for the paging sources: it runs the given request for one page number and
 * maps the outcome to a Page or an Error result.
 */
package cc.rallatec.hardboiled.patient.paging

import androidx.paging.PagingSource
import cc.rallatec.hardboiled.patient.http.entity.Errors
import retrofit2.Response

/** Pages of this many items, numbered from 0. */
const val PAGE_SIZE = 20

/**
 * One page from a page-numbered request: the items, with the next page's key unless this page was
 * short; a failed request (or no connection) is the load's error.
 */
internal suspend fun <T : Any> loadPage(page: Int, request: suspend (page: Int) -> Response<List<T>>): PagingSource.LoadResult<Int, T> =
    try {
        val response = request(page)
        if (!response.isSuccessful) throw Errors.NetworkError(response.code(), response.message())
        // A null body counts as an empty page, so it also ends the list.
        val items = response.body().orEmpty()
        // With PAGE_SIZE 20, a page of 20 items gives page + 1 as the next key and a page of 13
        // gives null, which ends the list. If the last page is exactly full, one more request
        // follows and its empty reply ends the list. There is never a previous key.
        PagingSource.LoadResult.Page(items, null, if (items.size < PAGE_SIZE) null else page + 1)
    } catch (e: Exception) {
        PagingSource.LoadResult.Error(e)
    }

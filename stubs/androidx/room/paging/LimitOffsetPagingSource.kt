// Stand-in for room-paging's LimitOffsetPagingSource (androidx.room:room-paging, not served here),
// with the members that Room's generated DAO code calls. It pages a query with LIMIT and OFFSET on
// paging-common and is invalidated when one of its tables changes.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * jumpingSupported stays PagingSource's false here, while room-paging's source sets it true.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }
    private val registered = AtomicBoolean(false)

    /**
     * Count and page run as separate queries outside a transaction, and LoadResult.Invalid is
     * never returned. room-paging runs its first load in a transaction and returns Invalid after
     * an invalidation.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            if (registered.compareAndSet(false, true)) {
                db.invalidationTracker.addObserver(observer)
                registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
            }
            val count = query("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )") { it.moveToFirst(); it.getInt(0) }
            val key = params.key ?: 0
            val offset = when (params) {
                is LoadParams.Prepend -> maxOf(0, key - params.loadSize)
                is LoadParams.Append -> key
                is LoadParams.Refresh -> if (key >= count) maxOf(0, count - params.loadSize) else key
            }
            val limit = if (params is LoadParams.Prepend) key - offset else params.loadSize
            val rows = query("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", limit, offset) { convertRows(it) }
            val next = offset + rows.size
            LoadResult.Page(rows, if (offset > 0) offset else null, if (next < count) next else null, offset, maxOf(0, count - next))
        }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    /** The source query's SQL and arguments, wrapped in sql, with the given values bound after them. */
    private fun <T> query(sql: String, vararg values: Int, read: (Cursor) -> T): T {
        val query = RoomSQLiteQuery.acquire(sql, sourceQuery.argCount + values.size)
        query.copyArgumentsFrom(sourceQuery)
        values.forEachIndexed { i, value -> query.bindLong(sourceQuery.argCount + i + 1, value.toLong()) }
        try {
            return db.query(query).use(read)
        } finally {
            query.release()
        }
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>
}

/*
 * Reads and writes the push token under one key in the SPUtils file "SHARED_PREFERENCES".
 */
package cc.rallatec.hardboiled.patient.push

import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The last push token that a maker's push service gave this install, kept in the app's
 * preferences file; empty when there is none.
 */
object PushTokenStore {
    private const val KEY = "PUSH_TOKEN"

    /**
     * Each collection reads the stored value once and then completes, so later saves reach only
     * new collections.
     */
    fun tokenFlow(): Flow<String> = flow { emit(SPUtils.getInstance("SHARED_PREFERENCES").getString(KEY, "")) }

    suspend fun saveToken(token: String) = SPUtils.getInstance("SHARED_PREFERENCES").put(KEY, token)
}

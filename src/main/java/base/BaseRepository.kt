/*
 * Gives repositories two helpers: a cold flow that runs one request, and a reader for the server's
 * error body.
 */
package base

import cc.rallatec.hardboiled.patient.http.entity.ErrorResult
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.InputStream

/**
 * Base of the repositories: a cold flow around one request, and the server's error body.
 */
abstract class BaseRepository {

    /** A flow that runs block on each collection and emits its result once. */
    protected fun <T> safeFlow(block: suspend () -> T): Flow<T> = flow { emit(block()) }

    /** The `{"code","message"}` error body, or null when there is none or it does not parse. */
    protected fun parseError(stream: InputStream?): ErrorResult? = stream?.use {
        // Any read or parse failure gives null instead of throwing, so the caller falls back to
        // its own message.
        try {
            Gson().fromJson(it.reader(), ErrorResult::class.java)?.takeIf { error -> error.message != null }
        } catch (e: Exception) {
            null
        }
    }
}

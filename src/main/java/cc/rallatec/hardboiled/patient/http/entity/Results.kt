/*
 * Wraps an outcome as either Success with data or Failure with a Throwable.
 */
package cc.rallatec.hardboiled.patient.http.entity

sealed class Results<out T> {

    companion object {
        fun <T> success(data: T): Results<T> {
            return Success(data)
        }

        fun <T> failure(error: Throwable): Results<T> {
            return Failure(error)
        }
    }

    data class Success<T>(val data: T) : Results<T>()
    /**
     * Extends Results<Nothing>, so covariant out T lets one Failure fit any Results<T>.
     */
    data class Failure(val error: Throwable) : Results<Nothing>()
}

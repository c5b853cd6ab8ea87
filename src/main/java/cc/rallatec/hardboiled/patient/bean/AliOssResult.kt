/*
 * Result with two cases: Success carries a string, and Failure carries separate client and service
 * exceptions, either of which may be null.
 */
package cc.rallatec.hardboiled.patient.bean

sealed class AliOssResult {
    data class Success(val data: String) : AliOssResult()
    data class Failure(val client: Exception?,val service: Exception?) : AliOssResult()

    companion object {
        fun success(result: String): Success = Success(result)
        fun failure(client: Exception?, service:Exception?): Failure = Failure(client,service)
    }
}

/*
 * Every case extends Throwable, so it can be thrown; the singleton cases carry no data.
 */
package cc.rallatec.hardboiled.patient.http.entity

sealed class Errors : Throwable() {
    object EmptyInputError : Errors()
    object EmptyResultsError : Errors()
    object SingleError : Errors()
    /**
     * Both fields are nullable, so a network error may lack a code or message.
     */
    data class NetworkError(val code: Int?, override val message: String?) : Errors()
    data class OtherError(val exception: Exception) : Errors()
}

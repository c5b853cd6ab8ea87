/*
 * Holds an error as an integer code paired with a message.
 */
package cc.rallatec.hardboiled.patient.http.entity

data class ErrorResult(
    val code: Int,
    val message: String
)

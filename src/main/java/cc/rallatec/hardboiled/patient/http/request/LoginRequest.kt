/*
 * Pairs a phone string with a code string for login.
 */
package cc.rallatec.hardboiled.patient.http.request

data class LoginRequest(
    val phone: String,
    val code: String
)

/*
 * Wraps a single nullable Int field, exp, and nothing else.
 */
package cc.rallatec.hardboiled.patient.http.response

data class SendImText(
        val exp:Int?
)

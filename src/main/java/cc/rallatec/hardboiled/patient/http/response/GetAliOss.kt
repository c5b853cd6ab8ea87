/*
 * Response carrying a key id, key secret, security token and expiration string.
 */
package cc.rallatec.hardboiled.patient.http.response

data class GetAliOss(
    val access_key_id: String,
    val access_key_secret: String,
    val expiration: String,
    val security_token: String
)

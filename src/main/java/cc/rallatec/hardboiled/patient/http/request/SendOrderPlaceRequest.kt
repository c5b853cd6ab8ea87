/*
 * Combines a did with a pack flag to describe an order placement.
 */
package cc.rallatec.hardboiled.patient.http.request

data class SendOrderPlaceRequest(
    val did: Int,
    /**
     * 是否打包
     */
    val pack: Boolean
)

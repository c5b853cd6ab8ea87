/*
 * Holds an Int did, a non-null out_trade_no string and a Boolean status.
 */
package cc.rallatec.hardboiled.patient.http.response

data class QueryOrderStatus(
        val did:Int,
        val out_trade_no:String,
        val status:Boolean
)

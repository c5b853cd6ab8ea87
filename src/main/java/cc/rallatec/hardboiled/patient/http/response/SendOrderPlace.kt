package cc.rallatec.hardboiled.patient.http.response

/**
 * A placed order: its trade number and the WeChat payment fields that the pay request carries.
 */
data class SendOrderPlace(
        val out_trade_no:String,
        val prepay_id:String,
        val nonce_str:String,
        val timestamp:String,
        val sign:String
)

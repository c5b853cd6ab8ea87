package cc.rallatec.hardboiled.patient.http.response

//获取医生商品信息
data class GetDoctorProduct(
    val date: Int,
    val did: Int,
    val one_price: String?,
    val pack_price: String?
)

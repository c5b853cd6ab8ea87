package cc.rallatec.hardboiled.patient.http.response

//获取EHS结果
data class GetHealthEhs(
    val date:Int,
    val score:Int
)

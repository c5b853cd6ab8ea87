package cc.rallatec.hardboiled.patient.http.response

//获取IIEF
data class GetHealthIIEF(
    val date: Int,
    val s_1: Int,
    val s_2: Int,
    val s_3: Int,
    val s_4: Int,
    val s_5: Int
)

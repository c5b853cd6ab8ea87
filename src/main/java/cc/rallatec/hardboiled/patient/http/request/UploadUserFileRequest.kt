package cc.rallatec.hardboiled.patient.http.request

/**
 * 保存用户档案
 */
data class UploadUserFileRequest(
    val bear: Int,
    val birthday: Int,
    val disease: String,
    val drink: Int,
    val height: Int,
    val married: Int,
    val medicine: String,
    val morning_wood: Int,
    val name: String,
    val sexual_life: Int,
    val smoke: Int,
    val start_time: Int,
    val trauma: String,
    val weight: Int,
    val wood_status: Int
)

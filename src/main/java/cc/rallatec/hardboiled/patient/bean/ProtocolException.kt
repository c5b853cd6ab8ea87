package cc.rallatec.hardboiled.patient.bean

/**
 * @Description 映射返回结果
 */
data class ProtocolException(val code: Int, val message: String)

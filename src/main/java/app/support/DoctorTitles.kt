/*
 * Helpers that turn raw values into display text: star scores, amounts in cents, doctor grade
 * labels and error messages. The companion's helper points at the object holding them. Error
 * mapping swaps in a fixed server-error string when a network error carries HTTP 500 and otherwise
 * keeps the given message.
 */
package app.support

import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.http.entity.Errors
import com.blankj.utilcode.util.StringUtils
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.net.HttpURLConnection

abstract class DoctorTitles {
    companion object {
        val helper=ErrorMessageHelper
    }

    object ErrorMessageHelper {
        /**
         * 将数值除以 20，并四舍五入保留一位小数
         */
        fun roundToOneDecimal(stars: Float): Float {
            // BigDecimal(Double) keeps the double's exact binary value before rounding. For
            // example, 90 gives 4.5.
            return BigDecimal(stars / 20.0).setScale(1, RoundingMode.HALF_UP).toFloat()
        }

        /**
         * 将整数字符串按两位小数解析（即除以 100），空值视为 0
         */
        fun parseAmount(amountStr: String?): BigDecimal {
            // Null counts as "0". Text that is not an integer, such as "12.5", makes BigInteger
            // throw.
            val cents = BigInteger(amountStr ?: "0")
            // A scale of 2 divides the integer by 100, so "1234" becomes 12.34. Because the scale
            // is already 2, setScale never rounds here.
            return BigDecimal(cents, 2).setScale(2, RoundingMode.DOWN)
        }

        /**
         * 获取医生级别文案
         */
        fun getDoctorLevelText(grade: Int?): String {
            // Null and any grade outside 1..5 give an empty string.
            return when (grade) {
                1 -> StringUtils.getString(cc.rallatec.hardboiled.patient.StringResources.text_doctor_level_one)
                2 -> StringUtils.getString(cc.rallatec.hardboiled.patient.StringResources.text_doctor_level_two)
                3 -> StringUtils.getString(cc.rallatec.hardboiled.patient.StringResources.text_doctor_level_three)
                4 -> StringUtils.getString(cc.rallatec.hardboiled.patient.StringResources.text_doctor_level_four)
                5 -> StringUtils.getString(cc.rallatec.hardboiled.patient.StringResources.text_doctor_level_five)
                else -> ""
            }
        }
    
        /**
         * The throwable is passed as the format argument of the resource string before mapping.
         */
        fun getErrorMessage(resId:Int, e: Throwable?):String=mapErrorMessage(StringUtils.getString(resId, e), e)

        fun mapErrorMessage(msg: String, e: Throwable? = null): String {
            return when(e){
                is Errors.NetworkError->{
                    // Only HTTP 500 is replaced. Other codes, and all other throwable types, keep
                    // msg.
                    when (e.code) {
                        HttpURLConnection.HTTP_INTERNAL_ERROR -> StringUtils.getString(cc.rallatec.hardboiled.patient.StringResources.error_code_500)
                       else->msg
                    }
                }
                else->msg
            }
        }
    }
}

/*
 * Fills one order-record row with the doctor's avatar, name and title, a formatted creation time,
 * a message preview and a status label. The preview is parsed from JSON when possible and
 * otherwise falls back to the raw content. The status code picks the label's text and color.
 */
package cc.rallatec.hardboiled.patient.adapter

import androidx.recyclerview.widget.RecyclerView
import app.support.CountdownFormatter
import app.support.DoctorTitles
import app.support.ImageLoader2
import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.databinding.ItemOrderRecordBinding
import cc.rallatec.hardboiled.patient.http.response.GetImMsg
import cc.rallatec.hardboiled.patient.http.response.QueryOrderRate
import com.blankj.utilcode.util.ColorUtils
import com.google.gson.Gson

class OrderRecordViewHolder(private val binding: ItemOrderRecordBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: QueryOrderRate) {
        val avatar = item.doctor_avatar
        // The same default head image serves as both the loading placeholder and the error image.
        ImageLoader2.loadUrl(avatar, binding.head, DrawableResIds.head_doctor_default, DrawableResIds.head_doctor_default)
        binding.name.text = item.doctor_name
        binding.level.text = DoctorTitles.helper.getDoctorLevelText(item.doctor_title)
        // c_time is in seconds, so times 1000 gives milliseconds, shown as year-month-day and
        // 24-hour hours:minutes.
        binding.time.text = CountdownFormatter.formatTimestamp(item.c_time * 1000L, "yyyy-MM-dd HH:mm")
        try {
            // Content is parsed as a BodyTextImage JSON object. Any exception is caught and the
            // raw string is shown instead, so plain-text content still appears.
            val consultationMsg = Gson().fromJson(item.content,
                GetImMsg.BodyTextImage::class.java)
            binding.message.text = consultationMsg.text
        }catch (e:Exception){
            //出错，直接展示内容
            e.printStackTrace()
            binding.message.text = item.content
        }
        //3.通话中4.待评价5.已评价
        when(item.status){
            3 -> {
                binding.status.setText(StringResources.consultation_in_use)
                binding.status.setTextColor(ColorUtils.getColor(ColorRes.font_999999))

            }
            4 -> {
                binding.status.setText(StringResources.consultation_pending_evaluation)
                binding.status.setTextColor(ColorUtils.getColor(ColorRes.yellow))
            }
            5 -> {
                binding.status.setText(StringResources.consultation_evaluated)
                binding.status.setTextColor(ColorUtils.getColor(ColorRes.font_999999))
            }
            else -> {
                // Unknown status codes clear the label so a recycled row does not show the
                // previous item's status.
                binding.status.text = ""
            }
        }
    }
}

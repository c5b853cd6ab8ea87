/*
 * Shows one doctor rating in a list row. bind writes the comment text, a date from a seconds
 * timestamp, a partly masked phone number, and a five-star row derived from a 0–100 score.
 */
package cc.rallatec.hardboiled.patient.adapter

import androidx.recyclerview.widget.RecyclerView
import app.support.CountdownFormatter
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.databinding.ItemDoctorRateBinding
import cc.rallatec.hardboiled.patient.http.response.GetDoctorRate
import com.blankj.utilcode.util.RegexUtils

class DoctorRateViewHolder(private val binding: ItemDoctorRateBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: GetDoctorRate) {
        binding.desc.text = item.content
        // The date field is multiplied by 1000, so seconds become the milliseconds the formatter
        // takes, and the Long literal makes the product a Long.
        binding.date.text = CountdownFormatter.helper.formatDate(item.date * 1000L)
        // Mask the 7 digits following the first 3 of the phone number
        binding.userphone.text = RegexUtils.getReplaceAll(item.phone, "(?<=\\d{3})\\d{7}", "*******")
        // Branches are tried top down, so each range runs up to the next threshold. 100 gives five
        // filled stars, 80–99 four, 60–79 three, 40–59 two and 20–39 one. Anything below 20,
        // negatives included, gives none. A score of 75 fails the first two tests and lands in the
        // three-star branch.
        when {
            item.score == 100 -> {
                binding.star1.setImageResource(DrawableResIds.doctor_star_small_sel)
                binding.star2.setImageResource(DrawableResIds.doctor_star_small_sel)
                binding.star3.setImageResource(DrawableResIds.doctor_star_small_sel)
                binding.star4.setImageResource(DrawableResIds.doctor_star_small_sel)
                binding.star5.setImageResource(DrawableResIds.doctor_star_small_sel)

            }
            item.score >= 80 -> {
                binding.star1.setImageResource(DrawableResIds.doctor_star_small_sel)
                binding.star2.setImageResource(DrawableResIds.doctor_star_small_sel)
                binding.star3.setImageResource(DrawableResIds.doctor_star_small_sel)
                binding.star4.setImageResource(DrawableResIds.doctor_star_small_sel)
                binding.star5.setImageResource(DrawableResIds.doctor_star_small)
            }
            item.score >= 60 -> {
                binding.star1.setImageResource(DrawableResIds.doctor_star_small_sel)
                binding.star2.setImageResource(DrawableResIds.doctor_star_small_sel)
                binding.star3.setImageResource(DrawableResIds.doctor_star_small_sel)
                binding.star4.setImageResource(DrawableResIds.doctor_star_small)
                binding.star5.setImageResource(DrawableResIds.doctor_star_small)

            }
            item.score >= 40 -> {
                binding.star1.setImageResource(DrawableResIds.doctor_star_small_sel)
                binding.star2.setImageResource(DrawableResIds.doctor_star_small_sel)
                binding.star3.setImageResource(DrawableResIds.doctor_star_small)
                binding.star4.setImageResource(DrawableResIds.doctor_star_small)
                binding.star5.setImageResource(DrawableResIds.doctor_star_small)
            }
            item.score >= 20 -> {
                binding.star1.setImageResource(DrawableResIds.doctor_star_small_sel)
                binding.star2.setImageResource(DrawableResIds.doctor_star_small)
                binding.star3.setImageResource(DrawableResIds.doctor_star_small)
                binding.star4.setImageResource(DrawableResIds.doctor_star_small)
                binding.star5.setImageResource(DrawableResIds.doctor_star_small)
            }
            else ->{
                binding.star1.setImageResource(DrawableResIds.doctor_star_small)
                binding.star2.setImageResource(DrawableResIds.doctor_star_small)
                binding.star3.setImageResource(DrawableResIds.doctor_star_small)
                binding.star4.setImageResource(DrawableResIds.doctor_star_small)
                binding.star5.setImageResource(DrawableResIds.doctor_star_small)
            }
        }

    }


}

/*
 * Fills one doctor search row with avatar, name, workplace, title text and an average score shown
 * to one decimal.
 */
package cc.rallatec.hardboiled.patient.adapter

import androidx.recyclerview.widget.RecyclerView
import app.support.DoctorTitles
import app.support.ImageLoader2
import cc.rallatec.hardboiled.patient.DrawableResIds
import cc.rallatec.hardboiled.patient.databinding.ItemSearchDoctorBinding
import cc.rallatec.hardboiled.patient.http.response.QueryDoctor

class SearchDoctorViewHolder(private val binding: ItemSearchDoctorBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: QueryDoctor?) {
        val avatar = item?.avatar ?: ""
        ImageLoader2.loadUrl(avatar, binding.avatar, DrawableResIds.head_doctor_default, DrawableResIds.head_doctor_default)
        binding.username.text = item?.name
        binding.position.text = item?.workplace
        binding.jobTitle.text = DoctorTitles.helper.getDoctorLevelText(item?.title)
        item?.let {
            // Average score, guarding against a zero count
            binding.star.text = DoctorTitles.helper.roundToOneDecimal(item.scores.toFloat() / if (item.count==0) 1 else item.count).toString()
        }
    }
}

/*
 * Lets DiffUtil match doctor ratings across page loads, keyed by author phone and date, and redraw
 * only the ratings that differ.
 */
package cc.rallatec.hardboiled.patient.adapter

import androidx.recyclerview.widget.DiffUtil
import cc.rallatec.hardboiled.patient.http.response.GetDoctorRate

class DoctorRateDiffCallback : DiffUtil.ItemCallback<GetDoctorRate>() {
    /**
     * A rating has no id: the same author at the same time is the same rating.
     */
    override fun areItemsTheSame(oldItem: GetDoctorRate, newItem: GetDoctorRate): Boolean {
        // Two ratings from one phone at different dates stay separate items.
        return oldItem.phone == newItem.phone && oldItem.date == newItem.date
    }

    override fun areContentsTheSame(oldItem: GetDoctorRate, newItem: GetDoctorRate): Boolean {
        return oldItem == newItem
    }
}

/*
 * Tells the paging adapter that two doctors are the same row when their did values match, and that
 * the row is unchanged when equals holds.
 */
package cc.rallatec.hardboiled.patient.adapter

import androidx.recyclerview.widget.DiffUtil
import cc.rallatec.hardboiled.patient.http.response.QueryDoctor

class SearchDoctorDiffCallback : DiffUtil.ItemCallback<QueryDoctor>() {
    override fun areItemsTheSame(oldItem: QueryDoctor, newItem: QueryDoctor): Boolean {
        return oldItem.did == newItem.did
    }

    override fun areContentsTheSame(oldItem: QueryDoctor, newItem: QueryDoctor): Boolean {
        return oldItem == newItem
    }
}

/*
 * Feeds paged doctor ratings into a RecyclerView. onCreateViewHolder inflates an item layout and
 * wraps it in a DoctorRateViewHolder, and onBindViewHolder passes each loaded item to bind. A
 * position whose item is still null, such as a paging placeholder, is left unbound.
 */
package cc.rallatec.hardboiled.patient.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import cc.rallatec.hardboiled.patient.databinding.ItemDoctorRateBinding
import cc.rallatec.hardboiled.patient.http.response.GetDoctorRate

class DoctorRateAdapter : PagingDataAdapter<GetDoctorRate, DoctorRateViewHolder>(DoctorRateDiffCallback()) {
    override fun onBindViewHolder(holder: DoctorRateViewHolder, position: Int) {
        getItem(position)?.let { rate ->
            holder.bind(rate)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoctorRateViewHolder {
        val binding: ItemDoctorRateBinding = ItemDoctorRateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DoctorRateViewHolder(binding)
    }
}

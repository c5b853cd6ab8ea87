/*
 * Feeds paged doctor search results into a RecyclerView. Row clicks are reported, with the holder
 * and the bound doctor, to one optional listener set through setOnItemClickListener.
 * SearchDoctorDiffCallback compares items when pages change.
 */
package cc.rallatec.hardboiled.patient.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import cc.rallatec.hardboiled.patient.databinding.ItemSearchDoctorBinding
import cc.rallatec.hardboiled.patient.http.response.QueryDoctor

class SearchDoctorAdapter : PagingDataAdapter<QueryDoctor, SearchDoctorViewHolder>(SearchDoctorDiffCallback()) {

    private var clickListener: (( holder: SearchDoctorViewHolder, item: QueryDoctor) -> Unit)? = null

    override fun onBindViewHolder(holder: SearchDoctorViewHolder, position: Int, payloads: MutableList<Any>) {
        // Delegating to super sends payload binds to the two-argument onBindViewHolder, so a
        // partial update rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: SearchDoctorViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.bind(item)
            // The listener field is read when the click happens, so a click before
            // setOnItemClickListener is called does nothing.
            holder.itemView.setOnClickListener {
                if (position == -1) return@setOnClickListener
                clickListener?.invoke(holder, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchDoctorViewHolder {
        val binding: ItemSearchDoctorBinding = ItemSearchDoctorBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SearchDoctorViewHolder(binding)
    }

    fun setOnItemClickListener(listener: ( holder: SearchDoctorViewHolder, item: QueryDoctor) -> Unit) {
        clickListener = listener
    }

}

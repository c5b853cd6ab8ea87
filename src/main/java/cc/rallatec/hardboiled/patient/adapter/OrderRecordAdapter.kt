/*
 * Feeds paged order records into a RecyclerView and passes row clicks to one optional listener.
 * onCreateViewHolder inflates the row, and onBindViewHolder binds the loaded item and attaches a
 * click handler that hands the holder and that item to the listener stored by
 * setOnItemClickListener.
 */
package cc.rallatec.hardboiled.patient.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import cc.rallatec.hardboiled.patient.databinding.ItemOrderRecordBinding
import cc.rallatec.hardboiled.patient.http.response.QueryOrderRate

class OrderRecordAdapter : PagingDataAdapter<QueryOrderRate,OrderRecordViewHolder>(OrderRecordDiffCallback())  {

    private var clickListener: (( holder: OrderRecordViewHolder,item:QueryOrderRate) -> Unit)? = null

    override fun onBindViewHolder(holder: OrderRecordViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.bind(item)
            // The handler is replaced on every bind, so a click reports the item bound last. The
            // listener is read at click time, so it can be set after rows appear, and clicks do
            // nothing while it is null.
            holder.itemView.setOnClickListener {
                // item click callback
                if (position == -1) return@setOnClickListener
                clickListener?.invoke(holder, item)
            }
        }
    }

    override fun   onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderRecordViewHolder {
        val binding: ItemOrderRecordBinding = ItemOrderRecordBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OrderRecordViewHolder(binding)
    }

    fun setOnItemClickListener(listener: ( holder: OrderRecordViewHolder,item:QueryOrderRate) -> Unit) {
        clickListener = listener
    }
}

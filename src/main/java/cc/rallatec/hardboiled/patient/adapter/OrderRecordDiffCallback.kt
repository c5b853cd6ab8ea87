/*
 * Lets DiffUtil match order records by oid and redraw only those whose fields changed.
 */
package cc.rallatec.hardboiled.patient.adapter

import androidx.recyclerview.widget.DiffUtil
import cc.rallatec.hardboiled.patient.http.response.QueryOrderRate

class OrderRecordDiffCallback : DiffUtil.ItemCallback<QueryOrderRate>() {
    /** An order is known by its number. */
    override fun areItemsTheSame(oldItem: QueryOrderRate, newItem: QueryOrderRate): Boolean {
        return oldItem.oid == newItem.oid
    }

    override fun areContentsTheSame(oldItem: QueryOrderRate, newItem: QueryOrderRate): Boolean {
        // Any changed field of the record triggers a rebind.
        return oldItem == newItem
    }
}

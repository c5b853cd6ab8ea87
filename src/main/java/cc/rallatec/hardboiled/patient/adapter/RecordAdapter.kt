/*
 * Backs a sticky-header list of ED records. records and titles are parallel lists: position i
 * shows records[i] as a row and titles[i] as the header for it. The list groups consecutive rows
 * whose header ids match under one header. Both lists are replaced by the caller, followed by
 * notifyDataSetChanged.
 */
package cc.rallatec.hardboiled.patient.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.support.CountdownFormatter
import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.bean.HeadTitleModel
import cc.rallatec.hardboiled.patient.databinding.MonitorrecordItemBinding
import cc.rallatec.hardboiled.patient.room.entity.Ed
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

/**
 * The monitoring history: one row a record (its time and type) under a sticky header of its month.
 * titles holds one header a record, index for index; rows of one month share its titleId.
 */
class RecordAdapter(private val context: Context) : BaseAdapter(), StickyListHeadersAdapter {

    /**
     * Must be the same length as titles and in the same order, or rows show the wrong header.
     */
    var records: List<Ed> = ArrayList()
    var titles: List<HeadTitleModel> = ArrayList()

    override fun getCount(): Int = records.size

    override fun getItem(position: Int): Any = records[position]

    /**
     * Uses the record's id and falls back to the position when the record has none.
     */
    override fun getItemId(position: Int): Long = records[position].id ?: position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { MonitorrecordItemBinding.bind(it) }
            ?: MonitorrecordItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val ed = records[position]
        // Only the start carries the date. For example, 03/14 22:10 to 00:30 reads "03/14
        // 22:10-00:30", so a record that crosses midnight shows no change of day.
        binding.tvMonitorecordDate.text = CountdownFormatter.formatTimestamp(ed.startTimestamp, "MM/dd HH:mm") +
                "-" + CountdownFormatter.formatTimestamp(ed.endTimestamp, "HH:mm")
        // Type 2 is AVSS and anything else is NPT, the same split ChartUtils uses.
        binding.tvMonitorecordType.setText(
            if (ed.monitorType == 2) StringResources.record_detail_type_avss else StringResources.record_detail_type_npt
        )
        return binding.root
    }

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses convertView only when it is a TextView; otherwise it builds one styled header
        // view.
        val header = convertView as? TextView ?: TextView(context).apply {
            // 12 dp in pixels, for example 36 at density 3; top and bottom get half of that.
            val padding = (12 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            setBackgroundColor(ContextCompat.getColor(context, ColorRes.separator))
            setTextColor(ContextCompat.getColor(context, ColorRes.font_333333))
        }
        // A position beyond titles gives an empty header instead of throwing.
        header.text = titles.getOrNull(position)?.title
        return header
    }

    /**
     * A titleId that does not parse as a Long, or a missing title, gives header id 0, which groups
     * the row with all other such rows.
     */
    override fun getHeaderId(position: Int): Long = titles.getOrNull(position)?.titleId?.toLongOrNull() ?: 0L
}

/*
 * Inflates view_permission into this FrameLayout and fills its title and content from string
 * resources through setTip; a null title id hides the title row instead of leaving it blank.
 */
package cc.rallatec.hardboiled.patient.widge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cc.rallatec.hardboiled.patient.R

class PermissionView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    private var titleView: TextView? = null
    private var contentView: TextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_permission, this, true).let {
            titleView = it.findViewById(R.id.tvTitle)
            contentView = it.findViewById(R.id.tvContent)
        }
    }

    fun setTip(titleResId: Int?, contentResId: Int) {
        // Visibility is set in both branches, so a reused view switches correctly between having a
        // title and not.
        if (titleResId == null) {
            titleView?.visibility = View.GONE
        } else {
            titleView?.visibility = View.VISIBLE
            titleView?.setText(titleResId)
        }
        contentView?.setText(contentResId)
    }
}

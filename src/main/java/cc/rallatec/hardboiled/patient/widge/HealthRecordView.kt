/*
 * Inflates a title, hint and content row into this ConstraintLayout and shows either the content
 * text or, when that text is empty, the hint in its place. Title, hint and content come from the
 * HealthRecordView styled attributes at inflation or from the setters later. The content setter
 * and a text watcher on the content view both keep the two views' visibility opposite.
 */
package cc.rallatec.hardboiled.patient.widge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import cc.rallatec.hardboiled.patient.R

class HealthRecordView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private var titleView: TextView
    private var hintView: TextView
    val contentView: TextView

    init {
        // contentView is assigned first because it is a val. inflate with attachToRoot true
        // returns this layout, so the lookup searches the freshly inflated children.
        contentView =
            LayoutInflater.from(context).inflate(R.layout.layout_health_record, this, true)
                .findViewById(R.id.tvContent)
        titleView = findViewById(R.id.tvTitle)
        hintView = findViewById(R.id.tvHint)
        // The pickers write the content view's text directly, so the hint follows that text too.
        contentView.doAfterTextChanged {
            contentView.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            hintView.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // Without an AttributeSet, as when built from code, the layout's own texts and
        // visibilities stay until a setter is called.
        attributeSet?.let {
            val array =
                context.obtainStyledAttributes(attributeSet, R.styleable.HealthRecordView, 0, 0)
            val title = array.getString(R.styleable.HealthRecordView_HRV_Title)
            val hint = array.getString(R.styleable.HealthRecordView_HRV_Hint)
            val content = array.getString(R.styleable.HealthRecordView_HRV_Content)

            array.recycle()

            setTitle(title)
            setHint(hint)
            // This runs after the watcher is registered, so the watcher fires too. A missing
            // attribute becomes "", which hides the content and shows the hint.
            this.content = content ?: ""
        }
    }

    /**
     * Resolves the string resource and passes it through the content setter, so visibility is
     * handled the same way.
     */
    fun setContent(@StringRes resId: Int) {
        content = context.getString(resId)
    }

    /**
     * The getter reads the view's current text, so text written straight into contentView is
     * returned as well.
     */
    var content: String
        get() = contentView.text.toString()
        set(content) {
        // In this branch, clearing the text also fires the watcher, which sets the same
        // visibilities again.
        if (content.isNullOrEmpty()) {
            contentView.visibility = View.GONE
            contentView.text = ""
            hintView.visibility = View.VISIBLE
        } else {
            contentView.visibility = View.VISIBLE
            hintView.visibility = View.GONE
            contentView.text = content ?: ""
        }
    }

    fun setTitle(title: String?) {
        titleView.text = title ?: ""
    }

    fun setHint(hint: String?) {
        hintView.text = hint ?: ""
    }
}

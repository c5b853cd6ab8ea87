/*
 * Adds a clear button in the end compound-drawable slot. Focus changes decide whether it is there,
 * and a touch-up on its area empties the text. The icon's bounds are set once at construction
 * because setCompoundDrawablesRelative places drawables by their existing bounds.
 */
package cc.rallatec.hardboiled.patient.widge

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import cc.rallatec.hardboiled.patient.DrawableResIds

/**
 * An EditText with a clear icon at its end: the icon shows while the field has focus and text, and
 * a tap on it empties the field.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attributeSet, defStyle) {

    private val clearIcon = ContextCompat.getDrawable(context, DrawableResIds.login_btn_clear)!!.also {
        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
    }

    /** Whether the field has the input focus. */
    var hasInputFocus = false
        private set

    init {
        setClearIconVisible(false)
    }

    fun setClearIconVisible(visible: Boolean) {
        val drawables = compoundDrawablesRelative
        // The start, top and bottom drawables are kept; only the end slot is swapped.
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (visible) clearIcon else null, drawables[3])
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        hasInputFocus = focused
        // Leaving the field always hides the icon.
        setClearIconVisible(focused && !text.isNullOrEmpty())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 is the end drawable, which is present only while the icon is shown.
        val icon = compoundDrawablesRelative[2]
        // The hit area runs from the end of the text area to the end padding. Example: on a 300 px
        // view with 20 px end padding and 60 px total end padding, x from 240 to 280 clears the
        // text.
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - totalPaddingEnd && event.x <= width - paddingEnd
        ) {
            // The up event is consumed, so no click or cursor move follows; setText still notifies
            // text watchers.
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}

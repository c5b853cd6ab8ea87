/*
 * The hidden field is the only source of the code. Each text change runs showCode, which fills the
 * boxes, moves the highlighted line and tells the listener whether the code is complete. start and
 * clear only move focus and the keyboard, and phoneCode reads the field's text.
 */
package cc.rallatec.hardboiled.patient.widge

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.databinding.PhoneCodeBinding

/**
 * Four-digit code entry: one hidden EditText takes the digits, four boxes show them, and the line
 * under the next box to fill is highlighted.
 */
class PhoneCode @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    interface OnInputListener {
        fun onCodeInputFinished(code: String)
        fun onCodeInputCleared()
    }

    /**
     * Inflated with this view as parent and attached, so the layout's views become children of
     * this FrameLayout.
     */
    private val binding = PhoneCodeBinding.inflate(LayoutInflater.from(context), this, true)
    private val boxes = listOf(binding.tvCode1, binding.tvCode2, binding.tvCode3, binding.tvCode4)
    private val lines = listOf(binding.tvLine1, binding.tvLine2, binding.tvLine3, binding.tvLine4)
    private var listener: OnInputListener? = null

    /** The digits entered so far. */
    val phoneCode: String
        get() = binding.etCode.text.toString()

    init {
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) = showCode(s.toString())
        })
        // Sets empty boxes and plain lines at construction; no listener is set yet, so no callback
        // goes out.
        showCode("")
    }

    fun setOnInputListener(listener: OnInputListener) {
        this.listener = listener
    }

    /** Focuses the entry and opens the keyboard. */
    fun start() {
        binding.etCode.requestFocus()
        inputMethodManager().showSoftInput(binding.etCode, 0)
    }

    /** Takes the focus away and closes the keyboard; the digits stay. */
    fun clear() {
        binding.etCode.clearFocus()
        inputMethodManager().hideSoftInputFromWindow(binding.etCode.windowToken, 0)
    }

    private fun showCode(code: String) {
        // Example: code "42" fills boxes 1 and 2 and leaves 3 and 4 empty; any characters beyond
        // four find no box.
        boxes.forEachIndexed { i, box -> box.text = code.getOrNull(i)?.toString() ?: "" }
        // The line at index code.length is marked, so "42" marks the third; at four digits no line
        // matches and all stay plain.
        lines.forEachIndexed { i, line ->
            line.setBackgroundResource(if (i == code.length) ColorRes.rallatec_blue else ColorRes.separator)
        }
        // onCodeInputCleared fires on every change that leaves the code short, not only when it is
        // emptied. Each change that leaves exactly four digits fires onCodeInputFinished again.
        if (code.length == boxes.size) listener?.onCodeInputFinished(code) else listener?.onCodeInputCleared()
    }

    private fun inputMethodManager() =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

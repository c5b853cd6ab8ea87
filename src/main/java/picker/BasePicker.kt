/*
 * Builds the picker overlay once per instance, attaches it to the activity's content view on show
 * and detaches it on dismiss; being attached is the whole showing state. Subclasses must call
 * setContent during construction, before any setTitle, because the bar binding is only assigned
 * there.
 */
package picker

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cc.rallatec.hardboiled.patient.databinding.IncludePickerviewTopbarBinding
import cc.rallatec.hardboiled.patient.databinding.LayoutBasepickerviewBinding

/**
 * What the pickers share: a dimmed layer over the activity's content with the wheels at the
 * bottom under a bar of cancel, title and submit. Submitting only reports the choice; the caller
 * closes the picker when it has taken it.
 */
abstract class BasePicker(private val activity: Activity) {

    private val base = LayoutBasepickerviewBinding.inflate(LayoutInflater.from(activity))
    private lateinit var topBar: IncludePickerviewTopbarBinding
    private var cancelable = false

    /** Puts the picker's own layout, whose first child is the bar, into the bottom container. */
    protected fun setContent(content: ViewGroup) {
        base.contentContainer.addView(content)
        // The content's first child must be the bar layout, or binding it fails.
        topBar = IncludePickerviewTopbarBinding.bind(content.getChildAt(0))
        topBar.btnCancel.setOnClickListener { dismiss() }
        topBar.btnSubmit.setOnClickListener { onSubmit() }
        // Taps on the dimmed layer are ignored unless setCancelable(true) was called; the default
        // is false.
        base.layout.setOnClickListener { if (cancelable) dismiss() }
    }

    protected abstract fun onSubmit()

    fun setTitle(title: String) {
        topBar.tvTitle.text = title
    }

    /** Whether a tap on the dimmed layer outside the picker closes it. */
    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun isShowing(): Boolean = base.root.parent != null

    fun show() {
        // A second show while attached does nothing, so the overlay is never added twice.
        if (!isShowing()) {
            activity.findViewById<ViewGroup>(android.R.id.content)
                .addView(base.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun dismiss() {
        (base.root.parent as? ViewGroup)?.removeView(base.root)
    }

    /**
     * GONE, so hidden views take no room in the layout.
     */
    protected fun hide(vararg views: View) = views.forEach { it.visibility = View.GONE }
}

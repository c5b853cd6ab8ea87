/*
 * Base activity that inflates a view binding from its generic type argument and sets its root as
 * the content view. Because edge-to-edge drawing is enabled, the root is then padded for the
 * system bars. The subclass hooks run in the order initView, onAfterInit, initData. The message
 * helpers show failure or success notifications anchored on the binding root.
 */
package cc.rallatec.hardboiled.patient.base

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil
import app.support.Notifications

abstract class BaseVBActivity<VB : ViewBinding> : BaseActivity() {

    /**
     * Assigned in onCreate before any hook runs; it is lateinit, so reading it earlier throws.
     */
    lateinit var binding: VB

    abstract fun initView()

    /**
     * 可选择性的用
     * Optional hook, empty by default
     */
    open fun initData() {

    }

    /**
     * 可选择性的用
     * Optional hook, empty by default
     */
    open fun onAfterInit() {

    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled first, which is why setupWindowInsets must pad the root for the
        // system bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(binding.root)
        setupWindowInsets()
        initView()
        // This order differs from BaseVBFragment, which calls initData before onAfterInit.
        onAfterInit()
        initData()

    }

    fun showMessage(@StringRes resId: Int) {
        showMessage(getString(resId))
    }

    fun showMessage(msg: String) {
        Notifications.showFailure(binding.root, msg);


    }

    fun showSuccessMessage(@StringRes resId: Int) {
        showSuccessMessage(getString(resId))
    }

    fun showSuccessMessage(msg: String) {
        Notifications.showSuccess(binding.root, msg);

    }

    @Suppress("REDUNDANT_PROJECTION")
    private fun applyInsetsPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Left, top and right come from the status bars and bottom from the navigation bar; status
        // top 24 and navigation bottom 48 give padding (0, 24, 0, 48).
        v.setPadding(statusBars.left, statusBars.top, statusBars.right, navigationBars.bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
    open fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyInsetsPadding)
    }
}

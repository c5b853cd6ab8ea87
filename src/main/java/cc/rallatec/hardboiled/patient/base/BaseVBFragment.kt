/*
 * Fragment base whose view binding is inflated from its generic type in onCreateView and cleared
 * in onDestroyView, so the binding lives only as long as the fragment's view. Once the view is
 * created, the hooks run in the order initView, initData, onAfterInit.
 */
package cc.rallatec.hardboiled.patient.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil
import app.support.Notifications

abstract class BaseVBFragment<VB : ViewBinding> : BaseFragment() {

    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    val binding: VB
        get() = _binding!!

    /**
     * 重写初始化函数
     *  Rewrite the init function
     */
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
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // The attach flag is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view tree after its view is gone.
        _binding = null
    }

    fun showMessage(@StringRes resId: Int) {
        showMessage(getString(resId))
    }

    fun showMessage(msg: String) {
        // Reads binding, so a message shown after onDestroyView throws.
        Notifications.showFailure(binding.root, msg);

    }

    fun showSuccessMessage(@StringRes resId: Int) {
        showSuccessMessage(getString(resId))
    }

    fun showSuccessMessage(msg: String) {
        Notifications.showSuccess(binding.root, msg);

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        onAfterInit()
    }
}

/*
 * Shows a web page in a WebView from URL and title intent extras. The header uses the title extra,
 * or a default string without one. Once a page finishes, the page's own title replaces the header
 * when no non-empty title was passed. Every link is loaded inside the same WebView.
 */
package cc.rallatec.hardboiled.patient.ui

import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseVBActivity
import cc.rallatec.hardboiled.patient.databinding.ActivityBrowserBinding

class BrowseActivity : BaseVBActivity<ActivityBrowserBinding>() {

    private var title: String? = null
    private var url: String? = null

    override fun initView() {
        url = intent.getStringExtra("INTENT_KEY_URL")
        title = intent.getStringExtra("INTENT_KEY_TITLE")

        binding.appBar.tvTitle.text = title ?: getString(StringResources.browse_default_title)

        binding.appBar.tvBack.setOnClickListener {
            finish()
        }

        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.useWideViewPort = true
        // 显示缩放控制按钮
        webSettings.builtInZoomControls = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // An empty-string title extra shows blank at first and is then replaced here, like
                // a missing one.
                if (this@BrowseActivity.title.isNullOrEmpty()) {
                    binding.appBar.tvTitle.text =
                        view?.title ?: getString(StringResources.browse_default_empty)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
        // With no URL extra nothing is loaded and the view stays blank.
        url?.run { binding.webView.loadUrl(this) }

    }

    override fun onDestroy() {
        // Destroys the WebView before the superclass teardown runs.
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object
}

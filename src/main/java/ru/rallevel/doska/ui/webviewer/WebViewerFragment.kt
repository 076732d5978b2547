/*
 * Shows a web page in a WebView inside a Moxy fragment, with an optional toolbar for the title.
 * newInstance packs the title, link and toolbar flag into the arguments. createPresenter reads the
 * title and link back out through a short-lived Toothpick scope to build the presenter. showTitle
 * and loadUrl, from WebViewerView, set the toolbar text and the page. Links inside the page stay
 * in the WebView only for http and https, while other schemes are handed to outside apps.
 */
package ru.rallevel.doska.ui.webviewer

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentWebViewerBinding
import ru.rallevel.doska.di.qualifier.Link
import ru.rallevel.doska.di.qualifier.ScreenTitle
import ru.rallevel.doska.extension.isPackageInstalled
import ru.rallevel.doska.extension.showToastMessage
import ru.rallevel.doska.extension.tryOpenLink
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.webviewer.WebViewerPresenter
import ru.rallevel.doska.presentation.webviewer.WebViewerView
import ru.rallevel.doska.ui.global.BaseFragment

import toothpick.Toothpick
import toothpick.config.Module

class WebViewerFragment: BaseFragment(), WebViewerView {

    companion object {
        private const val ARG_LINK = "link"
        private const val ARG_TITLE = "title"
        private var ARG_VISIBILITY = "toolbar visibility"
        /**
         * The toolbar flag is derived from the title: newInstance("", url) stores false and hides
         * the toolbar, while any non-empty title stores true.
         */
        fun newInstance(title: String, link: String): WebViewerFragment {
            val fragment = WebViewerFragment()
            val bundle = Bundle()
            bundle.putString(ARG_TITLE, title)
            bundle.putString(ARG_LINK, link)
            bundle.putBoolean(ARG_VISIBILITY, title.isNotEmpty())
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding: FragmentWebViewerBinding by ViewBindingDelegate(this, FragmentWebViewerBinding::class)

    @InjectPresenter
    lateinit var presenter: WebViewerPresenter

    @ProvidePresenter
    fun createPresenter(): WebViewerPresenter {
        // The hash code makes the scope name differ per fragment instance, so two open viewers do
        // not share their link and title bindings.
        val screenScopeName = "WebViewerScope_${this.hashCode()}"
        // Opening the scope as a child of "server_scope" lets the presenter also receive
        // dependencies bound in that parent.
        val webViewerScope = Toothpick.openScopes("server_scope", screenScopeName)
        webViewerScope.installModules(object : Module() {
            init {
                // The Link and ScreenTitle qualifiers tie the presenter's injected strings to this
                // fragment's arguments; arguments?.getString yields null when the arguments or the
                // key are absent.
                bind(String::class.java)
                    .withName(Link::class.java)
                    .toInstance(arguments?.getString(ARG_LINK))
                bind(String::class.java)
                    .withName(ScreenTitle::class.java)
                    .toInstance(arguments?.getString(ARG_TITLE))
            }
        })
        val presenter = webViewerScope.getInstance(WebViewerPresenter::class.java)
        // The scope is closed as soon as the presenter exists, so no per-fragment scope stays
        // open; the presenter keeps what it was injected with.
        Toothpick.closeScope(screenScopeName)
        return presenter
    }

    override val layoutRes: Int = R.layout.fragment_web_viewer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the toolbar goes straight to the presenter, skipping the WebView history that
        // onBackPressed walks first.
        binding.toolbar.setOnClickListener { presenter.onBackPressed() }
        // getBoolean returns false for a missing key, but the !! throws when the fragment has no
        // arguments at all, as when it was not built through newInstance.
        binding.toolbar.visible(arguments?.getBoolean(ARG_VISIBILITY)!!)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true

        binding.webView.settings.textZoom = 98
        // Compatibility mode lets the WebView decide which HTTP resources an HTTPS page may load,
        // instead of blocking every one.
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showProgressDialog(true)
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                showProgressDialog(false)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return overrideUrlLoading()
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return overrideUrlLoading()
            }

            private fun overrideUrlLoading(): Boolean {
                return arguments?.getBoolean(ARG_VISIBILITY)!!
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showProgressDialog(true)
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                showProgressDialog(false)
            }

            // Returning false lets the WebView load http and https URLs itself. Every other scheme
            // reaches the final return true, so the WebView never navigates to it, whether or not
            // an app handled it.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (URLUtil.isNetworkUrl(url)) {
                    return false
                }
                // WhatsApp links go to tryOpenLink if either the regular or the business package
                // is installed; the system then picks the app. Only when both are missing is a
                // snackbar shown.
                if ((url!!.startsWith("whatsapp:"))) {
                    val whatsappPackageName = requireContext().getString(R.string.whatsapp_package_name)
                    if (!isPackageInstalled(whatsappPackageName)) {
                        // Не установлен основной Whatsapp, проверяем и бизнес Whatsapp
                        val whatsappBusinessPackageName = requireContext().getString(R.string.whatsapp_business_package_name)
                        if (!isPackageInstalled(whatsappBusinessPackageName)) {
                            // Не установлен и бизнес Whatsapp, выводим сообщение об ошибке
                            showSnackMessage(requireContext().getString(R.string.error_whatsapp_not_installed))
                        } else {
                            tryOpenLink(url)
                        }
                    } else {
                        tryOpenLink(url)
                    }
                }
                // tel: and mailto: links go to tryOpenLink with no package check.
                if ((url.startsWith("tel:")) || url.startsWith("mailto:")) {
                    tryOpenLink(url)
                }
                // Matches schemes made of "bank", one or more digits and a colon at the very
                // start, for example "bank12:".
                if (("^bank[0-9]+:".toRegex().find(url) != null)) {
                    val returnUri = getString(R.string.payment_result_url)
                    // URI_INTENT_SCHEME parsing turns the URL into an intent. Adding
                    // CATEGORY_BROWSABLE and clearing component and selector means the system
                    // resolves it only to activities that accept browsable links.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    // The and with inv() clears just the four URI-grant flags and keeps any
                    // others, so the page cannot pass URI read or write permissions to the target
                    // app.
                    intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                    // The payment result URL from resources travels as a string extra under
                    // EXTRA_INTENT.
                    intent.putExtra(Intent.EXTRA_INTENT, returnUri)
                    openAppBank(intent)
                }
                // Telegram links open only when the Telegram package is installed; otherwise a
                // snackbar explains the error.
                if (url.startsWith("tg:")) {
                    val packageName = requireContext().getString(R.string.telegram_package_name)
                    if (isPackageInstalled(packageName)) {
                        tryOpenLink(url)
                    } else {
                        showSnackMessage(requireContext().getString(R.string.error_telegram_not_installed))
                    }
                }
                return true
            }
        }
    }

    /**
     * Starts the prepared intent directly and turns a missing handler into a toast, where an
     * uncaught ActivityNotFoundException would crash the screen.
     */
    private fun openAppBank(intent: Intent) {
        try {
            startActivity(intent)
        }
        catch (e: ActivityNotFoundException) {
            showToastMessage(getString(R.string.error_app_not_installed), false)
        }
    }

    override fun showTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Loading is stopped and the history and cache are cleared before destroy, since no
        // WebView method may be called after it; clearCache(true) also removes disk files.
        binding.webView.stopLoading()
        binding.webView.clearHistory()
        binding.webView.clearCache(true)
        binding.webView.destroy()
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            presenter.onBackPressed()
        }
    }
}

/*
 * Shows a payment page in a WebView and leaves navigation decisions to PaymentPostPresenter, which
 * calls back through the PaymentPostView methods such as loadUrl, openApp and showEmptyError. Moxy
 * gets the presenter through createPresenter, which builds it in a short-lived Toothpick scope
 * holding the post id, uid and flow key from the fragment arguments. onViewCreated sets up the
 * WebView. Its client shows the progress dialog while a page loads and, while the fragment is
 * added, sends each link to either onRedirect or openUrl. newInstance sets the arguments, and the
 * flow key read from them gates every back action.
 */
package ru.rallevel.doska.ui.post.payment

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentPostPaymentBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.FlowKey
import ru.rallevel.doska.di.qualifier.PostId
import ru.rallevel.doska.di.qualifier.PostUid
import ru.rallevel.doska.extension.showToastMessage
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.post.payment.PaymentPostPresenter
import ru.rallevel.doska.presentation.post.payment.PaymentPostView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.ZeroViewHolder

import timber.log.Timber

import toothpick.Toothpick
import toothpick.config.Module

class PaymentPostFragment : BaseFragment(), PaymentPostView {

    /**
     * Read from the arguments in onViewCreated. Back actions reach the presenter only while it is
     * non-null, and the value "post_info_topup_flow" turns on back navigation inside the page.
     */
    private var flowKey: String? = null

    @InjectPresenter
    lateinit var presenter: PaymentPostPresenter
    /**
     * Created at the end of onViewCreated over the zero layout. While it is null, showEmptyError
     * only toggles the WebView.
     */
    private var zeroViewHolder: ZeroViewHolder? = null
    override val layoutRes = R.layout.fragment_post_payment

    @ProvidePresenter
    fun createPresenter(): PaymentPostPresenter {
        // The hash code gives each fragment instance its own scope name, so two open payment
        // screens do not share bindings.
        val scopeName = "PaymentPostScope_" + this.hashCode()
        // The new scope is a child of "server_scope", so the presenter can also be given that
        // parent's bindings.
        val scope = Toothpick.openScopes("server_scope", scopeName)
        scope.installModules(object : Module() {
            init {
                // With no arguments bundle the wrapped value is null. With a bundle that lacks the
                // key, getInt gives 0.
                bind(PrimitiveWrapper::class.java)
                    .withName(PostId::class.java)
                    .toInstance(PrimitiveWrapper(arguments?.getInt(ARG_POST_ID)))
                bind(PrimitiveWrapper::class.java)
                    .withName(PostUid::class.java)
                    .toInstance(PrimitiveWrapper(arguments?.getInt(ARG_UID)))
                bind(PrimitiveWrapper::class.java)
                    .withName(FlowKey::class.java)
                    .toInstance(PrimitiveWrapper(arguments?.getString(ARG_FLOW_KEY)))
            }
        })
        // The presenter is resolved before the scope is closed. Closing it right away means each
        // call builds a fresh scope.
        val result = scope.getInstance(PaymentPostPresenter::class.java)
        Toothpick.closeScope(scopeName)
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the fragment has no arguments or no flow key, so it has to be created
        // through newInstance.
        flowKey = arguments?.getString(ARG_FLOW_KEY)!!
        binding.toolbar.setNavigationOnClickListener {
            flowKey?.let {
                presenter.onBackPressed()
            }
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webChromeClient = WebChromeClient()
        // Logs the hit-test result of each touch. Returning false leaves the touch for the WebView
        // to handle as usual.
        binding.webView.setOnTouchListener { _, _ ->
            Timber.i("getExtra: ${binding.webView.hitTestResult.extra}, type: ${binding.webView.hitTestResult.type}")
            false
        }
        binding.webView.webViewClient = object : WebViewClient() {

            // Lets the first resource load show the progress dialog once. It is never reset, so
            // later pages rely on onPageStarted.
            var isLoaded = false
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showProgressDialog(true)
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                showProgressDialog(false)
            }

            // A URL counts as a return to the app when it is one of the two configured base URLs
            // followed only by digits, e.g. base + "123". Such URLs go to onRedirect, and all
            // others go to openUrl. The presenter's Boolean decides whether the WebView skips the
            // load. When the fragment is not added, getString is never called and false lets the
            // WebView load the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (isAdded) {
                    return if (
                        url.matches("${getString(R.string.origin_doska_url)}[0-9]+$".toRegex()) ||
                        url.matches("${getString(R.string.stage_doska_url)}[0-9]+$".toRegex())
                    ) {
                        presenter.onRedirect(url)
                    } else {
                        presenter.openUrl(url)
                    }
                } else return false
            }

            // Applies the same routing rule as the String overload, taking the URL from the
            // request.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                if (isAdded) {
                    return if (
                        url.matches("${getString(R.string.origin_doska_url)}[0-9]+$".toRegex()) ||
                        url.matches("${getString(R.string.stage_doska_url)}[0-9]+$".toRegex())
                    ) {
                        presenter.onRedirect(url)
                    } else {
                        presenter.openUrl(url)
                    }
                } else return false
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                if (!isLoaded) {
                    showProgressDialog(true)
                    isLoaded = true
                }
                super.onLoadResource(view, url)
            }

            // Hides the dialog as soon as the new page is first drawn, which can be before
            // onPageFinished.
            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                showProgressDialog(false)
            }
        }
        zeroViewHolder = ZeroViewHolder(binding.layoutZero.zeroLayout)
    }

    /**
     * If no activity can handle the intent, a toast reports that the app is not installed and the
     * fragment stays open.
     */
    override fun openApp(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToastMessage(
                getString(R.string.error_app_not_installed),
                false
            )
        }
    }

    private fun showLoadingErrorDialog() {
        showProgressDialog(false)
        val dialog = activity?.let {
            AlertDialog.Builder(it)
                .setMessage(getString(R.string.error_loading_page))
                .setPositiveButton(R.string.close, { _, _ ->
                    flowKey?.let {
                        presenter.onBackPressed()
                    }
                })
                .create()
                .apply {
                    // The positive button exists only once the dialog is shown, so its text color
                    // is set in the show listener.
                    setOnShowListener {
                        getButton(DialogInterface.BUTTON_POSITIVE)
                            .setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.alert_dialog_close_button
                                )
                            )
                    }
                }
        }
        dialog?.show()
    }

    /**
     * When show is true, the WebView is replaced by the zero view, whose retry action calls
     * presenter.refresh. When false, the zero view is hidden and the WebView is shown again.
     */
    override fun showEmptyError(show: Boolean) {
        Timber.i("$show")
        zeroViewHolder?.apply {
            if (show) {
                showEmptyError {
                    presenter.refresh()
                }
            } else {
                hide()
            }
        }
        binding.webView.visible(!show)
    }

    override fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun showProgress(show: Boolean) = showProgressDialog(show)

    override fun showMessage(message: String) = showSnackMessage(message)

    override fun showLocalToastMessage(message: String, html: Boolean) {
        showToastMessage(
            message,
            html
        )
    }

    /**
     * In the top-up flow, back first walks the WebView's own history. Only when there is no
     * earlier page, or in any other flow, does it go to the presenter, and then only with a
     * non-null flow key.
     */
    override fun onBackPressed() {
        if (flowKey == "post_info_topup_flow" && binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            flowKey?.let {
                presenter.onBackPressed()
            }
        }
    }

    companion object {
        val ARG_UID = "ppf_uid"
        val ARG_POST_ID = "ppf_post_id"
        val ARG_FLOW_KEY = "ppf_flow_key"

        /**
         * Stores the post id, uid and flow key, the three values that createPresenter binds and
         * onViewCreated reads.
         */
        @Suppress("unused")
        fun newInstance(id: Int, uid: Int, flowKey: String) =
            PaymentPostFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POST_ID, id)
                    putInt(ARG_UID, uid)
                    putString(ARG_FLOW_KEY, flowKey)
                }
            }
    }

    private val binding: FragmentPostPaymentBinding by ViewBindingDelegate(this, FragmentPostPaymentBinding::class)
}

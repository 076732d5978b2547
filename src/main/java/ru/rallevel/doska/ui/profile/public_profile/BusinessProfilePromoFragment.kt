/*
 * Shows a business-profile promo page in a WebView and lets the user connect a business profile or
 * open the rules from a tappable part of the offer text. Moxy creates the presenter through
 * createPresenter, which reads the public profile uid from the arguments set by newInstance. The
 * presenter then drives the screen through showPromo and showProgress. Taps on the toolbar, the
 * connect button and the offer link are passed back to the presenter. Back presses step through
 * the WebView history before they reach the presenter.
 */
package ru.rallevel.doska.ui.profile.public_profile

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentBusinessProfilePromoBinding
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.presentation.profile.public_profile.BusinessProfilePromoPresenter
import ru.rallevel.doska.presentation.profile.public_profile.BusinessProfilePromoView
import ru.rallevel.doska.ui.global.BaseFragment
import toothpick.Toothpick
import toothpick.config.Module

class BusinessProfilePromoFragment : BaseFragment(), BusinessProfilePromoView {

    override val layoutRes: Int = R.layout.fragment_business_profile_promo

    private val binding: FragmentBusinessProfilePromoBinding by ViewBindingDelegate(
        this,
        FragmentBusinessProfilePromoBinding::class
    )

    @InjectPresenter
    lateinit var presenter: BusinessProfilePromoPresenter

    @ProvidePresenter
    fun createPresenter(): BusinessProfilePromoPresenter {
        // The fragment's hash code ties the scope name to this fragment instance, so separate
        // fragments get separate child scopes under server_scope.
        val providerFactoryScopeName = "WebViewerScope_" + this.hashCode()
        val providerFactoryScope =
            Toothpick.openScopes("server_scope", providerFactoryScopeName)
        providerFactoryScope.installModules(object : Module() {
            init {
                // The uid is the only String bound in this scope. It is null when the fragment was
                // created without the argument, that is, not through newInstance.
                bind(String::class.java).toInstance(arguments?.getString(ARG_PUBLIC_PROFILE_UID))
            }
        })
        val presenter = providerFactoryScope.getInstance(BusinessProfilePromoPresenter::class.java)
        // The scope is closed as soon as the presenter is built. The presenter keeps what was
        // already injected into it, and a later call opens a fresh scope under the same name.
        Toothpick.closeScope(providerFactoryScopeName)
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            toolbar.setOnClickListener {
                presenter.onBackPressed()
            }

            connectBusinessProfileButton.setOnClickListener {
                // Shown before the presenter call; a failed request hides it through showProgress.
                progressLayout.visible(true)
                presenter.onEnabledBusinessProfile()
            }
        }
    }

    override fun onBackPressed() {
        // Back first walks the pages the WebView has visited. Only when no history is left does
        // the presenter handle it.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else presenter.onBackPressed()
    }

    override fun showProgress(show: Boolean) {
        binding.progressLayout.visible(show)
    }

    override fun showPromo(businessProfilePromo: String) {
        // JavaScript and the custom user agent are set before loadUrl, so the first request
        // already uses them.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.textZoom = 98
        binding.webView.settings.mixedContentMode = 2
        binding.webView.settings.userAgentString = userAgent
        binding.webView.loadUrl(businessProfilePromo)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                showProgressDialog(true)

                super.onPageStarted(view, url, favicon)

            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                showProgressDialog(false)
            }

            // Navigation away from the promo page is blocked
            private fun overrideUrlLoading(): Boolean {
                return true
            }

            // Both the String overload and the WebResourceRequest overload go to the same helper,
            // so navigation is blocked whichever one the platform calls.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return overrideUrlLoading()
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return overrideUrlLoading()
            }

        }

        // The span covers characters 40 through 53 of the offer string, since the end index is
        // exclusive. If the resource text is shorter than 54 characters, setSpan throws.
        val offerStartIndex = 40
        val offerEndIndex = 54

        val string = SpannableString(getString(R.string.connect_business_profile_offer_text))

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                presenter.onRulesClicked()
            }

            // super applies the link color and underline, and the underline is then removed, so
            // the link is marked by color alone.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        string.setSpan(clickableSpan, offerStartIndex, offerEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.connectBusinessProfileOfferTextView.text = string
        // LinkMovementMethod is what delivers taps to the ClickableSpan. The transparent highlight
        // stops the tapped range from being tinted.
        binding.connectBusinessProfileOfferTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.connectBusinessProfileOfferTextView.highlightColor = Color.TRANSPARENT
    }

    companion object {

        private const val ARG_PUBLIC_PROFILE_UID = "ppf_public_profile_uid"

        /**
         * This is the only shown way to supply the uid that createPresenter reads from the
         * arguments.
         */
        fun newInstance(uid: String) =
            BusinessProfilePromoFragment().apply {
                arguments = bundleOf(
                    ARG_PUBLIC_PROFILE_UID to uid
                )
            }
    }

    /**
     * The system http.agent property is appended to the app's own token. If that property is
     * unset, the string ends in the text null.
     */
    private val userAgent = "Board.Example/4.9.1 " + System.getProperty("http.agent")
}

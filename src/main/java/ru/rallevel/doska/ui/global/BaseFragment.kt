/*
 * Base fragment that inflates the subclass's layoutRes and gives subclasses shared helpers: a
 * progress dialog, snackbar and alert messages, a WebView dialog that hands non-web links to other
 * apps, and a shortcut to the app's settings page. isInSavedState is true only from
 * onSaveInstanceState until the next onStart or onResume, and showProgressDialog reads it. The
 * WebView client drives the progress dialog from page start and finish, and routes bank, store and
 * other links to openAppBank or openApp. saveState and restoreState are hooks for subclasses to
 * persist their own state.
 */
package ru.rallevel.doska.ui.global

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import moxy.MvpAppCompatFragment
import ru.rallevel.doska.R
import ru.rallevel.doska.extension.asBrowsable
import ru.rallevel.doska.extension.convertIntentUriToMarketUri
import ru.rallevel.doska.extension.isIntentSafe
import ru.rallevel.doska.extension.isPackageInstalled
import ru.rallevel.doska.extension.showToastMessage
import ru.rallevel.doska.extension.tryOpenLink
import ru.rallevel.doska.ui.global.dialogs.ProgressDialog

abstract class BaseFragment : MvpAppCompatFragment() {

    /**
     * Guards against showing a DialogFragment after state is saved, since committing that
     * transaction would throw IllegalStateException.
     */
    private var isInSavedState = false
    /**
     * Once set, nothing here clears it, so later calls open a new dialog only when
     * alwaysShowingDialog is true.
     */
    private var webViewDialogIsShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
    }

    override fun onStart() {
        super.onStart()
        isInSavedState = false
    }

    override fun onResume() {
        super.onResume()
        FirebaseCrashlytics.getInstance().setCustomKey("currentFragment", this::class.java.canonicalName ?: "")
        isInSavedState = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveState(outState)
        isInSavedState = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    open fun onBackPressed() {
    }

    protected open fun saveState(outState: Bundle) {
    }

    protected open fun restoreState(state: Bundle) {
    }

    protected fun showProgressDialog(progress: Boolean) {
        if (!isAdded) return
        val fragment = childFragmentManager.findFragmentByTag(PROGRESS_DIALOG)
        // Dismissal uses the state-loss variant, so hiding still works after onSaveInstanceState,
        // while showing is skipped in that state.
        if (fragment != null && !progress) {
            (fragment as ProgressDialog).dismissAllowingStateLoss()
            // Executing at once lets the next findFragmentByTag see the change, so quick
            // successive page starts do not stack duplicate dialogs.
            childFragmentManager.executePendingTransactions()
        } else if (fragment == null && progress && !isInSavedState) {
            val progressDialog = ProgressDialog()
            progressDialog.show(childFragmentManager, PROGRESS_DIALOG)
            childFragmentManager.executePendingTransactions()
        }
    }

    protected fun showSnackMessage(message: String) {
        view?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_SHORT).apply {
                // Inside apply, view is the Snackbar's own layout, not the fragment's, so the text
                // colour applies to the snackbar text.
                view
                    .findViewById<TextView>(R.id.snackbar_text)
                    .setTextColor(Color.WHITE)
            }.show()
        }
    }

    /**
     * Nothing is shown when the fragment is not attached to an activity; the context argument is
     * used only to look up the close button's colour.
     */
    protected fun showAlertMessage(message: String, context: Context) {
        activity?.let { activity ->
            AlertDialog.Builder(activity)
                .apply {
                    setPositiveButton(R.string.close) { _, _ -> }
                    setMessage(message)
                }
        }
            ?.create()
            ?.also {
                // The colour is set in the show listener because the dialog's buttons are not
                // available before it is shown.
                it.setOnShowListener { _ ->
                    it.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(context, R.color.alert_dialog_close_button))
                }
                it.show()
            }
    }

    protected fun showWebViewDialog(url: String, buttonText: String, alwaysShowingDialog: Boolean = false) {
        // A URL containing browser=true anywhere goes straight to tryOpenLink, without a dialog
        // and without touching webViewDialogIsShown.
        if (Regex("browser=true").find(url) != null) {
            tryOpenLink(url)
        } else if (!webViewDialogIsShown || alwaysShowingDialog) {
            webViewDialogIsShown = true
            val dialog = Dialog(requireContext(), R.style.WebViewDialogTheme).apply {
                setContentView(R.layout.layout_webview_dialog)
                setCancelable(true)
                findViewById<LinearLayout>(R.id.close_icon).setOnClickListener { dismiss() }
                findViewById<Button>(R.id.close_button).apply { text = buttonText }.setOnClickListener { dismiss() }
            }
            dialog.findViewById<WebView>(R.id.web_view)
                .run {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    setBackgroundColor(Color.TRANSPARENT)

                    webViewClient = object : WebViewClient() {

                        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                            // Called for every page start, redirects included; onPageFinished
                            // hides the progress dialog again.
                            showProgressDialog(true)
                            if (url != null) {
                                if (url.contains(getString(R.string.eda_app_link))) {
                                    // The handoff happens only when the package is installed; the
                                    // page keeps loading either way because super is still called.
                                    if (isPackageInstalled(getString(R.string.eda_app_package))) {
                                        openApp(url)
                                    }
                                }
                            }
                            super.onPageStarted(view, url, favicon)
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            showProgressDialog(false)
                        }

                        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                            when {
                                // Returning false lets the WebView load ordinary web pages itself.
                                url.startsWith("http://") || url.startsWith("https://") -> false
                                // A scheme of bank plus digits, such as bank12:, is parsed as an
                                // intent URI carrying payment_result_url as an extra, and true
                                // keeps the WebView from loading it.
                                Regex("^bank[0-9]+:").find(url) != null -> {
                                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).asBrowsable()
                                        .putExtra(
                                            "android.intent.extra.INTENT",
                                            getString(R.string.payment_result_url)
                                        )
                                    openAppBank(intent)
                                    true
                                }
                                else -> {
                                    // Other links close the dialog unless they contain intent;
                                    // true is returned in every case, so the WebView never loads
                                    // them.
                                    if (!url.contains("intent")) {
                                        dialog.dismiss()
                                    }
                                    // Play Store intents are opened as market links when they can be converted
                                    val marketUri = if (url.contains("intent") && url.contains(getString(R.string.google_play_name))) {
                                        url.convertIntentUriToMarketUri() ?: url
                                    } else null
                                    // A non-store intent URL launches nothing and leaves the
                                    // dialog open.
                                    marketUri?.let { openApp(it) }
                                    true
                                }
                            }

                        override fun onReceivedError(
                            view: WebView?,
                            errorCode: Int,
                            description: String?,
                            failingUrl: String?
                        ) {
                            // Only a snackbar is shown; the dialog stays open on the failed page.
                            showSnackMessage(requireContext().getString(R.string.error_loading_page))
                        }
                    }

                    loadUrl(url)
                    dialog.show()
                }
        }
    }

    /** Opens the app's page in the system settings, where a permission the system no longer asks for is given. */
    protected fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package: URI built from this app's name selects its own details page.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.fromParts("package", requireContext().packageName, null)
        }
        startActivity(intent)
    }

    private fun openAppBank(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToastMessage(
                getString(R.string.error_app_not_installed),
                false
            )
        }
    }

    private fun openApp(url: String) : Boolean {
        return try {
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).asBrowsable()
            // The intent is started only when isIntentSafe accepts it; otherwise the result is
            // false.
            if (isIntentSafe(intent)) {
                startActivity(intent)
                true
            } else {
                false
            }
        } catch (ane: ActivityNotFoundException) {
            false
        }
    }

    @get: LayoutRes
    abstract val layoutRes: Int

    companion object {
        private const val PROGRESS_DIALOG = "bf_progress"
    }
}

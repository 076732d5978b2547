/*
 * Drives a web-based payment screen for a post: it loads the payment page for the post's uid,
 * decides which URLs stay in the web view, and checks payment status before navigating away. The
 * redirect handler and back press both call setPostUid and then checkPayStatus on the shared
 * ServicePackageInteractor. On a SUCCESS status they mark the post as paid. They then route by the
 * interactor's top-up flag.
 */
package ru.rallevel.doska.presentation.post.payment

import android.content.Intent
import android.webkit.URLUtil

import javax.inject.Inject

import moxy.InjectViewState

import ru.terrakok.cicerone.Router
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.FlowKey
import ru.rallevel.doska.di.qualifier.PostId
import ru.rallevel.doska.di.qualifier.PostUid
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.extension.asBrowsable
import ru.rallevel.doska.model.interactor.post.servicepackage.ServicePackageInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.presentation.global.BasePresenter

import timber.log.Timber

@InjectViewState
class PaymentPostPresenter @Inject constructor(
    @PostId postIdWrapper: PrimitiveWrapper<Int>,
    @PostUid uidWrapper: PrimitiveWrapper<Int>,
    @FlowKey flowKeyWrapper: PrimitiveWrapper<String>,
    private val resourceManager: ResourceManager,
    private val router: Router,
    private val schedulers: SchedulersProvider,
    private val servicePackageInteractor: ServicePackageInteractor
) : BasePresenter<PaymentPostView>() {

    private val postId = postIdWrapper.value
    private val uid = uidWrapper.value
    private val flowKey = flowKeyWrapper.value

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        refresh()
    }

    fun refresh() {
        // The post uid goes into the page query, so calling this again reloads the same address.
        viewState.loadUrl("https://terminal.payments.example/pay.jsp?from=doska-new&uid=$uid")
    }

    // A redirect back to the post page means the payment flow has finished
    fun onRedirect(url: String): Boolean {
        // Only an exact match counts as finished: either configured base URL followed directly by
        // the post id. With postId 42, the URL must equal a base string plus "42". Any other URL
        // shows an unknown-error toast.
        if (url == resourceManager.getString(R.string.origin_doska_url) + postId
            || url == resourceManager.getString(R.string.stage_doska_url) + postId
        ) {
            servicePackageInteractor.setPostUid(uid)
            servicePackageInteractor.checkPayStatus(uid)
                .observeOn(schedulers.ui())
                .subscribe({ info ->
                    viewState.showProgress(false)
                    // A response without a post id ends here, with no navigation and no message.
                    if (info.postId != null) {
                        if (info.status == "SUCCESS")
                            servicePackageInteractor.setIsPaid(true)
                        // Order matters: the top-up flag wins over a success status, and a status
                        // other than SUCCESS without top-up leaves through exit().
                        when {
                            servicePackageInteractor.getIsTopup() -> router.backTo(Screens.PostInfoScreen(PostData(postId)))
                            info.status == "SUCCESS" -> router.navigateTo(Screens.PostInfoScreen(
                                PostData(postId), false, null, flowKey))
                            else -> exit()
                        }
                    }
                }, { e ->
                    Timber.e(e)
                    viewState.showLocalToastMessage(resourceManager.getString(R.string.unknown_error), false)
                })
                .connect()
        } else viewState.showLocalToastMessage(resourceManager.getString(R.string.unknown_error), false)
        // Returns true on every path, telling the caller the URL was handled here.
        return true
    }

    // Network URLs stay in the web view, anything else is handed to an external app
    fun openUrl(url: String): Boolean {
        if (url.isEmpty())
            viewState.showLocalToastMessage(resourceManager.getString(R.string.unknown_error), false)
        else {
            // Returning false lets the web view load http and https links itself; other schemes
            // are parsed as intent URIs and passed to the view to start an app.
            if (URLUtil.isNetworkUrl(url))
                return false
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).asBrowsable()
                    .putExtra(Intent.EXTRA_INTENT, resourceManager.getString(R.string.payment_result_url))
            viewState.openApp(intent)
        }
        return true
    }

    fun onBackPressed() {
        servicePackageInteractor.setPostUid(uid)
        servicePackageInteractor.checkPayStatus(uid)
            .observeOn(schedulers.ui())
            .subscribe({ info ->
                if (info.postId != null && info.status == "SUCCESS")
                    servicePackageInteractor.setIsPaid(true)
                // Exits whether the status check succeeds or fails, so back press leaves the
                // screen once the call completes.
                exit()
            }, { e ->
                Timber.e(e)
                exit()
            })
            .connect()
    }

    /**
     * Top-up flows return to this post's info screen via backTo; all other flows simply pop the
     * current screen.
     */
    private fun exit() {
        when {
            servicePackageInteractor.getIsTopup() -> router.backTo(Screens.PostInfoScreen(PostData(postId)))
            else -> router.exit()
        }
    }
}

/*
 * Drives the screen where a user picks a paid service pack for an existing post. On first attach
 * it loads the packs offered for the post's category, subcategory and rubric, and pushes them, a
 * progress flag or an empty-error flag to the view. Choosing a pack logs analytics for express and
 * VIP and asks the interactor to pay. It then either opens a payment screen or broadcasts post
 * events, reloads the wallet and leaves. Loading and paying share one subscription slot, so
 * starting either one cancels the other.
 */
package ru.rallevel.doska.presentation.post.servicepackage

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.FlowKey
import ru.rallevel.doska.entity.ServicePack
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.model.interactor.post.servicepackage.ServicePackageInteractor
import ru.rallevel.doska.model.interactor.profile.ProfileInteractor
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.rxbus.AddOrUpPostEvent
import ru.rallevel.doska.model.system.rxbus.PostUpEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter
import timber.log.Timber

@InjectViewState
class ServicePackagePresenter @Inject constructor(
    private val interactor: ServicePackageInteractor,
    private val profileInteractor: ProfileInteractor,
    private val post: PostData,
    private val schedulers: SchedulersProvider,
    private val router: Router,
    private val rxBus: RxBus,
    private val analyticsManager: AnalyticsManager,
    @FlowKey flowKeyWrapper: PrimitiveWrapper<String>
) : BasePresenter<ServicePackageView>() {

    // Service pack ids
    companion object {
        const val FREE = 13
        const val EXPRESS = 14
        const val VIP = 16
    }

    /**
     * Shared by loadServicePack and payPack: each disposes whatever is in flight before storing
     * its own chain, and onDestroy disposes the last one stored.
     */
    private var disposable: Disposable? = null

    private val flowKey = flowKeyWrapper.value

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Runs once per presenter, not on each re-attach; later reloads need an explicit refresh
        // call.
        refresh()
    }

    fun refresh() {
        loadServicePack()
    }

    override fun onDestroy() {
        super.onDestroy()

        disposable?.dispose()
    }

    private fun loadServicePack() {
        disposable?.dispose()
        disposable = interactor.getServicePacks(
            post.categoryId, post.subcategoryId,
            post.rubricId, post.id, null
        )
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                // Clears a previous error before showing progress, so a retry through refresh
                // replaces the error state with the spinner.
                viewState.showEmptyError(false)
                viewState.showProgress(true)
            }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe({
                viewState.showPacks(it)
            }) {
                // On failure the progress is still hidden by doAfterTerminate, and the empty-error
                // flag is shown in place of the packs.
                viewState.showEmptyError(true)
                Timber.e(it)
            }
    }

    private fun updateWallet() {
        // Fetches fresh profile data so the wallet reflects the pack just paid from it. This chain
        // is registered through connect rather than the shared field, so a later load or payment
        // does not cancel it.
        val disposable = profileInteractor.getOnlyProfileData()
            .observeOn(schedulers.ui())
            .subscribe({
                profileInteractor.handleWallet(it)
                // The screen closes only after the wallet has been handled; on error it stays open
                // and the failure is only logged.
                router.exit()
            }, { Timber.e(it) })

        connect(disposable)
    }

    fun payPack(pack: ServicePack) {
        // Only EXPRESS and VIP are reported; FREE or any other id pays without an analytics event.
        when (pack.id) {
            EXPRESS -> analyticsManager.reportEvent(
                "chooseExpressPack",
                hashMapOf(Pair("category_type", post.categoryName)))
            VIP -> analyticsManager.reportEvent(
                "chooseVipPack",
                hashMapOf(Pair("category_type", post.categoryName)))
        }

        // Cancels a pending pack load or an earlier payment request so only this payment's result
        // reaches the view.
        disposable?.dispose()
        disposable = interactor.payPost(post.id, pack.id)
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showScreenProgress(true) }
            .doAfterTerminate { viewState.showScreenProgress(false) }
            .subscribe({
                // "kassa" needs a payment step, "post" means the pack was paid from the wallet
                when (it.status) {
                    "kassa" -> router.navigateTo(Screens.PaymentPostScreen(post.id, it.uid, flowKey))
                    "post" -> {
                        // Both events go out before the wallet reload, so listeners are notified
                        // even if the profile request later fails. A status other than these two
                        // leaves the screen as it is.
                        rxBus.send(PostUpEvent())
                        rxBus.send(AddOrUpPostEvent())
                        updateWallet()
                    }
                }
            }) { Timber.e(it) }
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onUrlClicked(text: String, link: String) {
        // removeSurrounding strips the tags only when both are present: "<u>Terms</u>" becomes
        // "Terms", while "<u>Terms" is passed unchanged.
        router.navigateTo(Screens.WebViewerScreen(text.removeSurrounding("<u>", "</u>"), link))
    }

}

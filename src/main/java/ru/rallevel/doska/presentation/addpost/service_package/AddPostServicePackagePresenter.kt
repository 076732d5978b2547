/*
 * Lets the user pick a service package for a post being created, then submits the post and pays
 * for the package if needed. loadServicePack fetches packs for the post's cid, sid and rid and
 * takes the server-selected pack as selectedPack. On confirm, a pack with zero bonus and cash
 * posts at once; any other pack first opens the web dialog. After addPost, the FREE pack goes
 * straight to handleSuccess, and other packs go through payPost. The payPost status either opens
 * the post for checkout or counts as a finished post. The disposable field holds one chain at a
 * time, and each new chain disposes the one before it.
 */
package ru.rallevel.doska.presentation.addpost.service_package

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import moxy.InjectViewState

import ru.terrakok.cicerone.Router
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.entity.ServicePack
import ru.rallevel.doska.entity.post.PostAddResponse
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.model.data.server.ServerError
import ru.rallevel.doska.model.interactor.addpost.AddPostInteractor
import ru.rallevel.doska.model.interactor.global.AppReviewInteractor
import ru.rallevel.doska.model.interactor.post.info.PostInfoInteractor
import ru.rallevel.doska.model.interactor.post.servicepackage.ServicePackageInteractor
import ru.rallevel.doska.model.interactor.profile.ProfileInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.AddOrUpPostEvent
import ru.rallevel.doska.model.system.rxbus.PostUpEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.presentation.global.GlobalTabController
import ru.rallevel.doska.presentation.post.servicepackage.ServicePackagePresenter

import timber.log.Timber

/**
 * The injected PostRequest supplies the ids that choose which packs load, and the same object is
 * later sent to addPost.
 */
@InjectViewState
class AddPostServicePackagePresenter @Inject constructor(
    private val interactor: ServicePackageInteractor,
    private val profileInteractor: ProfileInteractor,
    private val addPostInteractor: AddPostInteractor,
    private val postInfoInteractor: PostInfoInteractor,
    private val post: PostRequest,
    private val schedulers: SchedulersProvider,
    private val router: Router,
    private val flowRouter: FlowRouter,
    private val rxBus: RxBus,
    private val analyticsManager: AnalyticsManager,
    private val globalTabController: GlobalTabController,
    private val appReviewInteractor: AppReviewInteractor,
    private val resourceManager: ResourceManager
) : BasePresenter<AddPostServicePackageView>() {

    /**
     * Only the latest load, add or pay chain is kept here, so starting one cancels any chain that
     * is still running.
     */
    private var disposable: Disposable? = null
    /**
     * This is the pack that onAddPostClicked acts on. It is set from the server's selected flag
     * after a load or by setSelectedPack, but not by onPayPackClicked.
     */
    private var selectedPack: ServicePack? = null
    /**
     * The server list can mix ServicePack items with other entries, which is why every scan uses
     * filterIsInstance. It stays null until the first load succeeds.
     */
    private var servicePacks: List<Any>? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        refresh()
    }

    /**
     * This method is public so the view can ask for a reload, and it only reruns loadServicePack.
     */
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
            post.cid,
            post.sid,
            post.rid,
            null,
            true
        )
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                // Any earlier error is hidden before progress shows, so a retry never displays
                // both at once.
                viewState.showEmptyError(false)
                viewState.showProgress(true)
            }
            .doAfterTerminate {
                // doAfterTerminate runs after both success and error, so progress is always
                // hidden.
                viewState.showProgress(false)
            }
            .subscribe({ packs ->
                servicePacks = packs
                viewState.showPacks(packs)

                // If several packs arrive selected, the last one wins, because each match
                // overwrites selectedPack and repaints the button. If none is selected,
                // selectedPack keeps its earlier value.
                servicePacks?.filterIsInstance<ServicePack>()
                    ?.forEach {
                        if (it.selected) {
                            selectedPack = it
                            viewState.changeButtonColor(true, it)
                        }
                    }
            }, {
                viewState.showEmptyError(true)
                Timber.e(it)
            })
    }

    private fun updateWallet() {
        // This subscription is not stored in disposable, so later load, add or pay chains cannot
        // cancel it.
        profileInteractor.getOnlyProfileData()
            .observeOn(schedulers.ui())
            .subscribe({
                profileInteractor.handleWallet(it)
            }, {
                Timber.e(it)
            })
            .connect()
    }

    fun onPayPackClicked(pack: ServicePack? = null) {
        servicePacks?.filterIsInstance<ServicePack>()?.forEach {
            // Compares by equality and flags only the clicked pack, clearing all the others. If
            // pack is null, every flag is cleared.
            it.selected = it == pack
        }

        // Nothing is redrawn before the packs have loaded, and the button is repainted only when a
        // pack was passed in.
        servicePacks?.let {
            if (pack != null) {
                viewState.changeButtonColor(true, pack)
            }
            viewState.showPacks(it)
        }
    }

    fun onAddPostClicked() {
        val selectedPack = selectedPack
        if (selectedPack != null) {
            // For example, bonus 0 and cash 0 posts immediately. Bonus 0 and cash 50 shows the web
            // dialog instead.
            if (selectedPack.postPayInfo.bonus == 0 && selectedPack.postPayInfo.cash == 0) {
                applyPackageAndPost()
            } else {
                viewState.showWebDialog(selectedPack)
            }
        } else {
            // This branch runs when the server marked no pack selected and setSelectedPack was
            // never called.
            viewState.showMessage(resourceManager.getString(R.string.unknown_error))
        }
    }

    fun applyPackageAndPost() {
        // Only the EXPRESS and VIP ids send an analytics event, tagged with the post's category.
        // Other ids send nothing, and selectedPack must be non-null at this point.
        when (selectedPack!!.id) {
            ServicePackagePresenter.EXPRESS -> analyticsManager.reportEvent(
                "chooseExpressPack",
                hashMapOf("category_type" to post.cid)
            )
            ServicePackagePresenter.VIP -> analyticsManager.reportEvent(
                "chooseVipPack",
                hashMapOf("category_type" to post.cid)
            )
        }

        selectedPack?.let {
            addPost(post, it)
        } ?: viewState.showMessage(resourceManager.getString(R.string.unknown_error))
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onUrlClicked(text: String, link: String) {
        // The label may arrive wrapped in u tags. removeSurrounding strips them only when both
        // tags are present, so "<u>Terms</u>" becomes "Terms".
        router.navigateTo(Screens.WebViewerScreen(text.removeSurrounding("<u>", "</u>"), link))
    }

    private fun addPost(post: PostRequest, servicePack: ServicePack) {
        // Replaces the pack load in disposable, so the view gets only this chain's results from
        // now on.
        disposable?.dispose()
        disposable = addPostInteractor.addPost(post)
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                viewState.showProgress(true)
            }
            .subscribe({ response ->
                analyticsManager.reportEvent("clickEditPostDone")

                // Pack 13 needs no payment step
                if (servicePack.id == ServicePackagePresenter.FREE) {
                    handleSuccess(response)
                } else {
                    // Every pack except FREE calls payPost with the new post's id before the post
                    // is shown.
                    handleTopUp(response, servicePack)
                }

            }, {
                Timber.e(it)
                viewState.showProgress(false)
                // Only a ServerError carries a message for the user; any other error is just
                // logged.
                if (it is ServerError) {
                    viewState.showMessage(it.msg)
                }
            })
    }

    private fun handleTopUp(response: PostAddResponse, servicePack: ServicePack) {
        disposable?.dispose()
        // Puts the payment request for the created post and chosen pack in disposable, in place of
        // the addPost chain.
        disposable = interactor.payPost(response.id, servicePack.id)
            .observeOn(schedulers.ui())
            .doAfterTerminate { viewState.showScreenProgress(false) }
            .subscribe({
                // "kassa" means payment is still due, so the post is opened with isPaid false and
                // the payment uid stored. "post" runs the normal success path plus a wallet
                // refresh, and any other status does nothing.
                if (it.status == "kassa") {
                    // This inner fetch is not stored in disposable, so a later chain will not
                    // cancel it.
                    postInfoInteractor.getPost(response.id)
                        .observeOn(schedulers.ui())
                        .doOnSubscribe {
                            viewState.showScreenProgress(true)
                        }
                        .doAfterTerminate {
                            viewState.showScreenProgress(false)
                        }
                        .subscribe({ post ->
                            postInfoInteractor.isTopup = false
                            interactor.setIsPaid(false)
                            // Stores the uid from the payPost result, which is the outer lambda's
                            // value, not the fetched post.
                            interactor.setPostUid(it.uid)
                            router.navigateTo(
                                Screens.PostInfoScreen(
                                    post,
                                    false,
                                    selectedPack!!.id,
                                    "add_post_topup_flow"
                                )
                            )
                        }, { Timber.e(it) })
                        .connect()
                } else if (it.status == "post") {
                    handleSuccess(response)
                    rxBus.send(PostUpEvent())
                    updateWallet()
                }
            }, {
                Timber.e(it)
                viewState.showProgress(false)
                viewState.showMessage(
                    (it as? ServerError)?.msg ?: resourceManager.getString(R.string.unknown_error)
                )
            })
    }

    private fun handleSuccess(response: PostAddResponse) {
        // The event is sent before the fetch, so listeners hear about the new post even if getPost
        // fails.
        rxBus.send(AddOrUpPostEvent())
        postInfoInteractor.getPost(response.id)
            .observeOn(schedulers.ui())
            .doAfterTerminate { viewState.showScreenProgress(false) }
            .subscribe({ post ->
                if (selectedPack != null) {
                    postInfoInteractor.isTopup = false

                    // A FREE post leaves isPaid as it was, and every other pack sets it to true.
                    if (selectedPack!!.id != ServicePackagePresenter.FREE) interactor.setIsPaid(true)
                    router.navigateTo(
                        Screens.PostInfoScreen(
                            post,
                            false,
                            selectedPack!!.id,
                            "add_post_topup_flow"
                        )
                    )

                    // The review prompt appears only after navigating to the new post.
                    appReviewInteractor.show()
                }
            }, { Timber.e(it) })
            .connect()

        // This log is written as soon as the fetch starts, before its result arrives.
        Timber.i("PostAddResponse $response")
    }

    fun setSelectedPack(pack: ServicePack) {
        // Unlike onPayPackClicked, this changes the pack used by onAddPostClicked, but it leaves
        // the list flags and the view untouched.
        selectedPack = pack
    }
}

/*
 * Drives the profile screen: a Paginator pages through profile data from ProfileInteractor and
 * forwards progress, error and list changes to the view state, while click handlers report
 * analytics and navigate through the FlowRouter. The list is reloaded from the first page whenever
 * a view attaches and whenever an AddOrUpPostEvent arrives on the RxBus, which is subscribed once
 * in onFirstViewAttach. Two click paths run a network request before navigating: the
 * business-profile button fetches the public profile to choose the next screen, and the add-post
 * tab checks ban status first. Those results are observed on the UI scheduler because they touch
 * viewState and the router.
 */
package ru.rallevel.doska.presentation.profile

import io.reactivex.disposables.Disposable
import java.io.IOException
import javax.inject.Inject
import moxy.InjectViewState
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.interactor.profile.ProfileInteractor
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.AddOrUpPostEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.presentation.global.GlobalTabController
import ru.rallevel.doska.presentation.global.Paginator
import timber.log.Timber

@InjectViewState
class ProfilePresenter @Inject constructor(
    private val profileInteractor: ProfileInteractor,
    private val publicProfileInteractor: PublicProfileInteractor,
    private val router: FlowRouter,
    private val appInteractor: AppInteractor,
    private val authHolder: AuthHolder,
    private val schedulers: SchedulersProvider,
    private val globalTabController: GlobalTabController,
    private val resourceManager: ResourceManager,
    private val rxBus: RxBus,
    private val analyticsManager: AnalyticsManager
): BasePresenter<ProfileView>() {

    /**
     * Holds only the ban-check subscription from onTabClicked; it is disposed before each new
     * check and in onDestroy, instead of being passed to connect like the other subscriptions.
     */
    private var disposable: Disposable? = null

    // Guards against repeated clicks while the public profile is loading
    private var clickBusinessProfile = false

    /**
     * Pages are typed as Any, so the list can mix posts with other row types; requestFactory
     * receives the page number to load, and each ViewController callback is routed to the matching
     * ProfileView command.
     */
    private val paginator = Paginator<Any>(
        requestFactory = { page ->
            profileInteractor
                .getProfilePageData(page)
        },
        viewController = object : Paginator.ViewController<Any> {
            override fun showEmptyProgress(show: Boolean) {
                viewState.showEmptyProgress(show)
            }

            override fun showEmptyError(show: Boolean, error: Throwable?) {
                viewState.showEmptyError(show)
            }

            override fun showEmptyView(show: Boolean) {

            }

            override fun showData(show: Boolean, data: List<Any>) {
                viewState.showPosts(show, data)
            }

            override fun showErrorMessage(error: Throwable) {
            }

            override fun showRefreshProgress(show: Boolean) {
                viewState.showRefreshProgress(show)
            }

            override fun showPageProgress(show: Boolean) {
                viewState.showPageProgress(show)
            }
        }
    )

    /**
     * Runs once per presenter, so the event subscription is not duplicated when the view is
     * recreated; every post added or updated elsewhere triggers a full refresh.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val disposable = rxBus.listen(AddOrUpPostEvent::class.java)
            .subscribe(
                {
                    refresh()
                },
                {
                    Timber.e(it)
                }
            )
        connect(disposable)
    }

    /**
     * Refreshing on every attach, not only the first, means returning to the screen reloads the
     * list from the first page.
     */
    override fun attachView(view: ProfileView) {
        super.attachView(view)
        refresh()
    }

    /**
     * Tears down the paginator and cancels an in-flight ban check, so its result is no longer
     * delivered to the router or view.
     */
    override fun onDestroy() {
        super.onDestroy()
        paginator.release()
        disposable?.dispose()
    }

    fun refresh() {
        paginator.refresh()
    }

    fun loadNewPage() {
        paginator.loadNewPage()
    }

    fun onArchivePostsClicked() {
        router.navigateTo(Screens.ArchiveScreen)
    }

    fun onFavoriteClicked() {
        reportEvent("click_favorites_page", hashMapOf("in_profile" to true))
        router.navigateTo(Screens.FavoriteScreen)
    }

    fun onBusinessProfileClicked(uid: String) {
        if (!clickBusinessProfile) {
            clickBusinessProfile = true
            // The flag is set before subscribing and cleared in both the success and error
            // callbacks, so a second tap during the request is ignored; the progress indicator
            // spans the whole request.
            val disposable = publicProfileInteractor.getPublicProfileData(uid)
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showScreenProgress(true) }
                .doAfterTerminate { viewState.showScreenProgress(false) }
                .subscribe(
                    {
                        // A business profile opens the public profile screen; any other profile
                        // goes to the screen for connecting a business profile, with the same uid.
                        if (it.isBusiness) {
                            analyticsManager.reportEvent("clickOwnerPublicProfile", hashMapOf("public_profile_type" to "business_profile"))
                            router.navigateTo(Screens.PublicProfileScreen(uid))
                        } else {
                            analyticsManager.reportEvent("clickPromoBusinessProfile")
                            router.navigateTo(Screens.ConnectBusinessProfileScreen(uid))
                        }
                        clickBusinessProfile = false
                    },
                    {
                        Timber.e(it)
                        viewState.showMessage(resourceManager.getString(R.string.empty_error))
                        clickBusinessProfile = false
                    }
                )
            connect(disposable)
        }
    }

    fun onPostClicked(post: PostData) {
        // vip is checked before express, so a post with vip = true and express = true is reported
        // as all_in_post; a post with neither flag is reported as free_post.
        val postType = if (post.vip) {
            "all_in_post"
        } else if (post.express) {
            "express_post"
        } else {
            "free_post"
        }
        analyticsManager.reportEvent("clickOnPost", hashMapOf("click_from" to "from_profile", "post_type" to postType))
        router.navigateTo(Screens.PostInfoScreen(post))
    }

    fun onMenuClicked() {
        router.navigateTo(Screens.SettingsScreen)
    }

    fun onDebugMenuClicked() {
        router.navigateTo(Screens.DebugMenuScreen)
    }

    fun onTabClicked(tabName: String) {
        // Adding a post is gated by a server ban check on the stored phone and login; every other
        // tab name is passed straight to the global tab controller.
        if (tabName == "TAB_ADD_POST") {
            // Disposing the previous check first means only the latest tap can navigate or show
            // the banned message.
            disposable?.dispose()
            disposable = appInteractor.getIsBannedInfo(authHolder.phone, authHolder.login)
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showScreenProgress(true) }
                .doAfterTerminate {  viewState.showScreenProgress(false) }
                .subscribe(
                    {
                        if (!it.data.isBanned) {
                            reportEvent("clickAddPost")
                            router.navigateTo(Screens.AddPostFlow())
                        } else {
                            // The server sends line breaks as escaped "\n" sequences
                            viewState.showBannedMessage(it.data.message.replace("\\n", "\n"))
                        }
                    },
                    {
                        Timber.e(it)
                        // Only an IOException shows the generic error message; other failures are
                        // just logged, and the only visible effect is the progress indicator
                        // closing.
                        if (it is IOException) {
                            viewState.showMessage(resourceManager.getString(R.string.empty_error))
                        }
                    }
                )
        } else {
            globalTabController.show(tabName)
        }
    }

    fun showVideoFeedBottomBar() = authHolder.isVideoFeed

    fun showBusinessProfile() = appInteractor.showBusinessProfile()

    fun onBackPressed() {
        // Back from the profile switches to the feed tab rather than leaving the flow.
        globalTabController.show("TAB_FEED")
    }

    fun onBannerClicked(title: String, url: String) {
        reportEvent("click_banner_myads")
        router.navigateTo(Screens.WebViewerScreen(title, url))
    }

    /**
     * Picks the one-argument analytics call when params is null or empty, so
     * reportEvent("clickAddPost") sends no parameters, while onFavoriteClicked sends in_profile =
     * true through the two-argument call.
     */
    fun reportEvent(eventName: String, params: Map<String, Any>? = null) {
        if (params == null || params.isEmpty()) {
            analyticsManager.reportEvent(eventName)
        } else {
            analyticsManager.reportEvent(eventName, params)
        }
    }

}

/*
 * Drives app start-up and the navigation that arrives from pushes and links. On first view attach
 * it wires tab switching, start-up events and background sync, and sends the user either to the
 * auth flow or into signed-in work. Push payloads (handleMessage) and deep links (handleIntent)
 * become navigation. Filter-carrying ones go through makeSearchEntityFrom, which builds a Search,
 * may fetch category data, and ends in openIntendedScreen, which resets the feed tab and pushes a
 * FeedScreen. Remote feature toggles are read in saveAppToggles, stored through appInteractor, and
 * followed by initMainScreen for signed-in users.
 */
package ru.rallevel.doska.presentation.launch

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject

import moxy.InjectViewState

import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.module.ServerModule
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.ServiceToggle
import ru.rallevel.doska.entity.message.MessageType
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.extension.getArg
import ru.rallevel.doska.extension.getIntValue
import ru.rallevel.doska.extension.getSearchOptions
import ru.rallevel.doska.extension.getStringValue
import ru.rallevel.doska.extension.set
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.data.worker.AppRegisterWorker
import ru.rallevel.doska.model.interactor.auth.AuthInteractor
import ru.rallevel.doska.model.interactor.custom_feed.CustomFeedInteractor
import ru.rallevel.doska.model.interactor.favorite.posts.FavoritePostsInteractor
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.interactor.message.MessageInteractor
import ru.rallevel.doska.model.interactor.public_profile.PublicProfileInteractor
import ru.rallevel.doska.model.interactor.videofeed.VideoFeedInteractor
import ru.rallevel.doska.model.system.LocalCiceroneHolder
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.presentation.global.GlobalTabController

import timber.log.Timber

import toothpick.Toothpick

/**
 * Presenter for LaunchView, built by Toothpick through the injected constructor; every viewState
 * call goes through Moxy's view state rather than straight to the view.
 */
@InjectViewState
class LaunchPresenter @Inject constructor(
    private val authHolder: AuthHolder,
    private val appInteractor: AppInteractor,
    private val publicProfileInteractor: PublicProfileInteractor,
    private val schedulers: SchedulersProvider,
    private val authInteractor: AuthInteractor,
    private val router: FlowRouter,
    private val globalTabController: GlobalTabController,
    private val favoritePostsInteractor: FavoritePostsInteractor,
    private val videofeedInteractor: VideoFeedInteractor,
    private val analyticsManager: AnalyticsManager,
    private val messageInteractor: MessageInteractor,
    private val localCiceroneHolder: LocalCiceroneHolder,
    private val customFeedInteractor: CustomFeedInteractor
) : BasePresenter<LaunchView>() {

    /**
     * Sentinel that checkFirstRun compares with the saved version code to detect that none has
     * been stored yet.
     */
    private val DOESNT_EXIST = -1

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once per presenter, so the subscriptions and start-up events below are set up a
        // single time.
        firstInitFunc()
    }

    private fun firstInitFunc() {

        // Runs first so the Crashlytics user id is set before any of the work below can fail.
        initCrashlytics()
        fun handlerMainMessage(s: String) {
            viewState.showTab(s)
        }
        // Every tab key emitted by globalTabController is forwarded to the view on the UI thread,
        // so tab switches requested by other presenters reach this screen.
        connect(globalTabController.state
                .observeOn(schedulers.ui())
                .subscribe({ handlerMainMessage(it) }, { Timber.e(it) }))
        if (authInteractor.isSignedIn()) {
            // The tutorial flag is cleared before navigating, so the tutorial opens only on the
            // first signed-in launch that sees the flag set.
            if (authInteractor.showTutorial()) {
                authInteractor.setShowTutorial(false)
                router.navigateTo(Screens.TutorialFlow)
            }
            // Subscribed only to keep the favourites stream running; its items are ignored here.
            connect(favoritePostsInteractor.toFlowable()
                    .observeOn(schedulers.ui())
                    .subscribe({ }, { Timber.e(it) }))

            // Both events read the phone from authInteractor.getUser(), which is only reached on
            // the signed-in branch.
            connect(appInteractor.reportEvent("login", hashMapOf("phone" to authInteractor.getUser().phone))
                    .observeOn(schedulers.ui())
                    .subscribe({ }, { Timber.e(it) }))

            connect(appInteractor.reportEvent("launch", hashMapOf("phone" to authInteractor.getUser().phone, "app_version" to "4.9.1"))
                    .observeOn(schedulers.ui())
                    .subscribe({ }, { Timber.e(it) }))

            initProfileData()

        } else {
            // Signed-out users get the auth flow as the new root; the sync steps below still run
            // for them.
            router.newRootScreen(Screens.AuthFlow)
        }

        // retry(5) resubscribes after each error, so the request is tried up to six times before
        // the error is logged.
        connect(appInteractor.getParamsServer()
                .retry(5)
                .observeOn(schedulers.ui())
                .subscribe({ }, { Timber.e(it) })
        )

        connect(appInteractor.updateCategories()
                .retry(5)
                .observeOn(schedulers.ui())
                .subscribe({ }, { Timber.e(it) })
        )

        // Only Bonus messages not yet shown pass the filter; each one opens a web dialog and is
        // then marked shown, so it is not offered again. The message id must be non-null here,
        // because of the !! below.
        connect(messageInteractor.listenMessages()
                .filter { it.data is MessageType.Bonus && !it.show }
                .observeOn(schedulers.ui())
                .doOnNext {
                    viewState.showWebDialog(it.title, it.body, (it.data as MessageType.Bonus).btnTitle, R.drawable.ic_piggy)
                }
                .flatMapCompletable { messageInteractor.setShown(it.id!!) }
                .subscribe({ }, { Timber.e(it) }))

        connect(appInteractor.clearSearchHistory()
                .observeOn(schedulers.ui())
                .subscribe({ }, { Timber.e(it) })
        )

        // These two resets run on every launch, signed in or not.
        appInteractor.resetTopupCacheInfo()
        publicProfileInteractor.setIsSendQueryMetricaBusinessProfile(false)

    }


    private fun initCrashlytics() {

        // The user id is set only when a phone is stored; with a null or empty phone Crashlytics
        // keeps whatever id it had.
        if (!authHolder.getPhone().isNullOrEmpty())
            FirebaseCrashlytics.getInstance().setUserId(authHolder.getPhone())

    }

    /**
     * Routes a push payload by its "type" extra. pushId falls back to 0 when the key is absent,
     * because Bundle.getInt defaults to 0.
     */
    fun handleMessage(args: Bundle, background: Boolean, isLaunchedByDeeplink: Boolean) {
        val pushId = args.getInt("pushId")
        val modalUrl = args.getString("modalUrl")
        val caption = args.getString("caption")
        when (args.getString("type")) {
            "feed" -> {
                analyticsManager.reportEvent("clickCustomPush", hashMapOf("id" to pushId))
                // Feed pushes carry their filters as a "params" string, which makeSearchEntityFrom
                // parses instead of a Uri.
                makeSearchEntityFrom(params = args.getString("params"), modalUrl = modalUrl, caption = caption)
            }

            "profile" -> {
                analyticsManager.reportEvent("clickCustomPush", hashMapOf("id" to pushId))
                // When "params" or its "uid" value is missing, uid is null and no screen is
                // opened.
                val uid = args.getString("params")?.getStringValue("uid")
                uid?.let {
                    router.navigateTo(Screens.PublicProfileScreen(it, false, modalUrl, caption))
                }
            }

            "subscribe", "post" -> {
                analyticsManager.reportEvent("app_open", hashMapOf("open_type" to "via_push"))
                // Only a push opened from the background switches to the message tab.
                if (background)
                    viewState.showTab("TAB_MESSAGE")

                // -1 and -10 are "absent" sentinels. A payload with messageId 42 and no postId
                // marks message 42 shown and navigates nowhere.
                val messageId = args.getLong("messageId", -1)
                val postId = args.getInt("postId", -10)

                if (messageId != -1L)
                    connect(messageInteractor.setShown(messageId).subscribe({ }, { Timber.e(it) }))
                if (postId != -10)
                    router.navigateTo(Screens.PostInfoScreen(PostData(postId)))
            }

            else -> if (!isLaunchedByDeeplink) {
                analyticsManager.reportEvent("app_open", hashMapOf("open_type" to "via_tap"))
            }

        }
    }

    fun handleIntent(data: Uri) {

        analyticsManager.reportEvent("app_open", hashMapOf("open_type" to "via_link"))

        when (data.pathSegments.joinToString("/")) {
            "posts" -> {
                // With a query parameter the feed opens with that text at once.
                // makeSearchEntityFrom still runs afterwards and rebuilds the search from every
                // known parameter.
                if (data.queryParameterNames.contains("query")) {
                    openIntendedScreen(1, Search().deepCopy(
                            query = data.getQueryParameter("query")
                    ))
                }
                makeSearchEntityFrom(uri = Uri.parse(data.toString()))

            }
            "app", "" -> {
                // The root link and "app" reset the feed tab and the flow to their root screens;
                // backTo(null) returns to the first screen of a chain.
                globalTabController.show("TAB_FEED")
                localCiceroneHolder.getCicerone("TAB_FEED").router.backTo(null)
                router.backTo(null)
            }
            "post-add" ->
                router.newScreenChain(Screens.AddPostFlow())

            "profile/posts" -> {
                globalTabController.show("TAB_PROFILE")
                router.backTo(null)
            }

            "profile/posts/finished" ->
                router.navigateTo(Screens.ArchiveScreen)

            "profile/favorites" -> {
                globalTabController.show("TAB_FAVORITE")
                router.backTo(null)
            }

            else -> {
                // Patterns are tried in order. A digits-only path such as "12345" opens post
                // 12345. "u/alice" opens the profile "alice" taken from profileRegex group 1.
                // Other paths built from letters, digits, _, +, /, ( and ) are resolved by the
                // server. Anything else opens the plain feed.
                val postRegex = """^[0-9]+$""".toRegex()
                val userRegex = """^((u\/)*([a-zA-Z]|[0-9]))+$""".toRegex()
                val otherRegex = """^(([a-zA-Z]|[0-9])+|_|\+|\/|\(|\))+$""".toRegex()
                val profileRegex = """^u\/([\w-]+)?$""".toRegex()

                val path = data.pathSegments.joinToString("/")
                when {
                    postRegex.matches(path) -> {
                        router.navigateTo(Screens.PostInfoScreen(PostData(path.toInt())))
                    }
                    userRegex.matches(path) -> {
                        val uid = profileRegex.find(path)?.groupValues?.get(1)
                        uid?.let { router.navigateTo(Screens.PublicProfileScreen(it, true)) }
                    }
                    otherRegex.matches(path) -> {
                        // The leading slash is added because pathSegments drops it. The server's
                        // resolved URL is then parsed as a search link; a response without data
                        // falls back to an empty search.
                        connect(appInteractor.getResolvedUrl("/$path", data.query)
                                .observeOn(schedulers.ui())
                                .subscribe({
                                    if (it.data != null) {
                                        makeSearchEntityFrom(uri = Uri.parse(it.data!!.url))
                                    } else {
                                        Timber.e(it.message)
                                        openIntendedScreen(1, Search())
                                    }
                                }, {
                                    Timber.e(it)
                                })
                        )
                    }
                    else -> {
                        Timber.e("Path is not matching Regex pattern")
                        openIntendedScreen(1, Search())
                    }
                }
            }
        }
    }

    /**
     * The order matters: show the feed tab, clear its stack, clear the flow stack, and only then
     * push the new FeedScreen. The new screen therefore sits directly on the tab root, not on top
     * of whatever was open.
     */
    private fun openIntendedScreen(screenKey: Int, updatedSearch: Search, modalUrl: String? = null, caption: String? = null) {
        globalTabController.show("TAB_FEED")
        localCiceroneHolder.getCicerone("TAB_FEED").router.backTo(null)
        router.backTo(null)
        localCiceroneHolder.getCicerone("TAB_FEED").router.navigateTo(Screens.FeedScreen(screenKey, updatedSearch, 0, modalUrl, caption))
    }

    /**
     * Builds a Search from either a link or a push params string. For each field the Uri wins when
     * both are given. With neither, nothing happens at all.
     */
    private fun makeSearchEntityFrom(uri: Uri? = null, params: String? = null, modalUrl: String? = null, caption: String? = null) {

        if (uri != null || params != null) {
            val search = Search()
            search.query = when {
                uri != null -> uri.getQueryParameter("query")
                params != null -> params.getStringValue("query")
                else -> null
            }
            search.minPrice = when {
                uri != null -> uri.getQueryParameter("minPrice").getArg()
                params != null -> params.getIntValue("minPrice")
                else -> null
            }
            search.maxPrice = when {
                uri != null -> uri.getQueryParameter("maxPrice").getArg()
                params != null -> params.getIntValue("maxPrice")
                else -> null
            }
            search.hasMedia = when {
                // Media and video flags only test for presence. "?hasMedia=0" still sets hasMedia
                // to true, because the value is never read.
                uri != null -> uri.getQueryParameter("hasMedia") != null
                params != null -> params.contains("hasMedia")
                else -> false
            }
            search.hasVideo = when {
                uri != null -> uri.getQueryParameter("hasVideo") != null
                params != null -> params.contains("hasVideo")
                else -> false
            }
            search.minFullSpace = when {
                uri != null -> uri.getQueryParameter("minFullSpace").getArg()
                params != null -> params.getIntValue("minFullSpace")
                else -> null
            }
            search.maxFullSpace = when {
                uri != null -> uri.getQueryParameter("maxFullSpace").getArg()
                params != null -> params.getIntValue("maxFullSpace")
                else -> null
            }
            val cid = when {
                uri != null -> uri.getQueryParameter("cid")
                params != null -> params.getStringValue("cid")
                else -> null
            }
            val sid = when {
                uri != null -> uri.getQueryParameter("sid")
                params != null -> params.getStringValue("sid")
                else -> null
            }
            val rid = when {
                uri != null -> uri.getQueryParameter("rid")
                params != null -> params.getStringValue("rid")
                else -> null
            }
            val cfid = when {
                uri != null -> uri.getQueryParameter("cfid")
                params != null -> params.getStringValue("cfid")
                else -> null
            }

            // Filter ids are strings that must parse as integers, and -1 means "not set". cfid
            // takes priority over the category ids, and only cfid is checked for null alone, not
            // for empty.
            if (cfid != null && cfid.toInt() != -1) {
                // The feed list is loaded asynchronously. Every feed with a matching id triggers
                // a navigation.
                connect(customFeedInteractor.getCustomFeedsServer("android")
                        .observeOn(schedulers.ui())
                        .subscribe({ customFeeds ->
                            customFeeds.forEachIndexed { index, customFeed ->
                                if (customFeed.id == cfid.toInt()) {
                                    router.navigateTo(Screens.CustomFeedFlow(index))
                                }
                            }
                        }, {
                            Timber.e(it)
                        }))
            } else if (!cid.isNullOrEmpty() && cid.toInt() != -1) {

                // The deepest level present picks the request. cid+sid+rid fetches full data,
                // cid+sid fetches category and subcategory, and cid alone fetches only the
                // category. For example, cid=3, sid=7 with no rid calls getCategorySubcategory(3,
                // 7).
                if (!sid.isNullOrEmpty() && sid.toInt() != -1) {

                    if (!rid.isNullOrEmpty() && rid.toInt() != -1) {

                        connect(appInteractor.getCategoryFullData(cid.toInt(), sid.toInt(), rid.toInt())
                                .observeOn(schedulers.ui())
                                .subscribe({
                                    search.set(it.category.id, it.category.name)
                                    search.set(it.subcategory.id, it.subcategory.name)
                                    search.set(it.rubric.id, it.rubric.name)
                                    // Search options depend on the fetched subcategory's options,
                                    // so they can only be read from the link or params after the
                                    // request returns.
                                    search.options = uri?.getSearchOptions(it.subcategory.options)
                                            ?: params?.getSearchOptions(it.subcategory.options)
                                    openIntendedScreen(1, search, modalUrl, caption)
                                }, {
                                    Timber.e(it)
                                }))

                    } else {
                        connect(appInteractor.getCategorySubcategory(cid.toInt(), sid.toInt())
                                .observeOn(schedulers.ui())
                                .subscribe({
                                    search.set(it.category.id, it.category.name)
                                    search.set(it.subcategory.id, it.subcategory.name)
                                    if (uri != null) {
                                        search.options = uri.getSearchOptions(it.subcategory.options)
                                    }
                                    search.options = uri?.getSearchOptions(it.subcategory.options)
                                            ?: params?.getSearchOptions(it.subcategory.options)
                                    openIntendedScreen(1, search, modalUrl, caption)
                                }, {
                                    Timber.e(it)
                                }))
                    }

                } else {
                    connect(appInteractor.getCategory(cid.toInt())
                            .observeOn(schedulers.ui())
                            .subscribe({
                                search.set(it.id, it.name)
                                openIntendedScreen(1, search, modalUrl, caption)
                            }, {
                                Timber.e(it)
                            }))
                }
            } else {
                try {
                    // With no category filter the feed opens right away: screen key 0 when the
                    // query is null or empty, 1 otherwise. For example, a link carrying only
                    // "?minPrice=100" opens key 0.
                    openIntendedScreen(if (search.query.isNullOrEmpty()) 0 else 1, search, modalUrl, caption)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

        }
    }

    fun onBackPressed() {
        // Back on the launch screen finishes the whole flow chain.
        router.finishChain()
    }

    fun checkFirstRun() {
        // Compared with a fixed code of 110. With nothing saved (DOESNT_EXIST) it reports
        // "app_start" and stores 110. With 110 already saved it returns without doing anything.
        val savedVersionCode = appInteractor.getSavedVersionCode()
        val curVersionCode = 110

        if (curVersionCode == savedVersionCode) return
        else if (savedVersionCode == DOESNT_EXIST) {
            analyticsManager.reportEvent("app_start")
        } else if (curVersionCode > savedVersionCode) {
            return
        }

        appInteractor.saveVersionCode(curVersionCode)
    }

    fun saveAppToggles(canUpdate: Boolean) {
        connect(
                appInteractor.getFeatureToggles()
                        .observeOn(schedulers.ui())
                        .doOnError {
                            if (authInteractor.isSignedIn())
                                viewState.initMainScreen()
                        }
                        .subscribe({ featureTogglesResponse ->
                            handleServiceToggles(canUpdate, featureTogglesResponse.data)
                            if (authInteractor.isSignedIn())
                                viewState.initMainScreen()
                        }, { Timber.e(it) })
        )
    }

    private fun initBaseUrl() {
        connect(
                appInteractor.getBaseUrl().observeOn(schedulers.ui())
                        .subscribe({ baseUrl ->
                            if (baseUrl.baseUrlDoska.doskaUrl != null) {
                                // The server scope is closed and reopened under app_scope with a
                                // ServerModule for the new URL, so later lookups in that scope get
                                // bindings for that URL. Without a URL the scope is left as it
                                // was.
                                Toothpick.closeScope("server_scope")
                                val server = Toothpick.openScopes("app_scope", "server_scope")
                                server.installModules(ServerModule(baseUrl.baseUrlDoska.doskaUrl))
                            }

                            // firstInitFunc runs on both success and failure, so start-up
                            // continues even when the base URL request fails.
                            firstInitFunc()
                        }) { throwable ->
                            Timber.e(throwable)
                            firstInitFunc()
                        })

    }

    private fun initProfileData() {
        connect(
                appInteractor.getProfileData()
                        .observeOn(schedulers.ui())
                        .subscribe({ appInteractor.handleProfileData(it) }, { Timber.e(it) })
        )
    }

    fun showSurvey(): Boolean {
        // True only when all three conditions hold; evaluation stops at the first false one.
        return videofeedInteractor.showSurvey() && videofeedInteractor.threeSwipeVideofeedForShowSurvey() && videofeedInteractor.clickCategoryForShowSurvey()
    }

    fun openRateReviewScreen(tab: String) {
        router.navigateTo(Screens.RateReviewScreen(tab))
    }

    fun getFirebaseToken(context: Context) {
        // Registration runs only when an auth token is stored. The Firebase token is then passed
        // to AppRegisterWorker.start, with no observeOn, so the callback runs on whatever
        // scheduler the source uses.
        if (!authHolder.getToken().isNullOrEmpty())
            connect(authInteractor.getFirebaseToken(context)
                    .subscribe({
                        AppRegisterWorker.start(it, context)
                    }, {
                        Timber.e(it)
                    })
            )
    }

    private fun handleServiceToggles(canUpdate: Boolean, serviceToggles: List<ServiceToggle>) {
        // For each key the first matching toggle wins. A missing toggle, or a value that is not a
        // Boolean, counts as false.
        val updateAvailability = serviceToggles.firstOrNull { it.key == "ANDROID_UPDATE_MESSAGE" }?.value as? Boolean
                ?: false
        val myPostsInfoBanner = serviceToggles.firstOrNull { it.key == "ANDROID_MY_POSTS_INFO_BANNER" }?.value as? Boolean
                ?: false
        val appBranding = serviceToggles.firstOrNull { it.key == "APPBRANDING" }?.value as? Boolean
                ?: false
        val videoFeedToggle = serviceToggles.firstOrNull { it.key == "ANDROID_VIDEO_FEED" }?.value as? Boolean
                ?: false
        val postDeactivationToggle = serviceToggles.firstOrNull { it.key == "DOSKA_ANDROID_ENABLE_POST_DEACTIVATION_DIALOG" }?.value as? Boolean
                ?: false
        // The two string toggles use toString on a nullable value. A missing key therefore yields
        // the text "null", not a null.
        val showPostDiactivationDialogCategory = serviceToggles.firstOrNull { it.key == "DOSKA_ANDROID_POST_DEACTIVATION_DIALOG_IGNORED_CATEGORIES" }?.value.toString()
        val isProfileEnabled = serviceToggles.firstOrNull { it.key == "DOSKA_ANDROID_PROFILE" }?.value as? Boolean
                ?: false
        val isBusinessProfileEnabled = serviceToggles.firstOrNull { it.key == "DOSKA_ANDROID_BUSINESS_PROFILE" }?.value as? Boolean
                ?: false
        val twoGisKey = serviceToggles.firstOrNull { it.key == "DOSKA_ANDROID_2GIS_SERVICE_KEY" }?.value.toString()


        appInteractor.saveToggles(updateAvailability,
                myPostsInfoBanner,
                appBranding,
                videoFeedToggle,
                postDeactivationToggle,
                showPostDiactivationDialogCategory,
                isProfileEnabled,
                isBusinessProfileEnabled,
                twoGisKey
        )

        // With the update toggle on, "newversion_check" is reported only when the stored
        // availability was false and canUpdate is true. Both stored flags then take canUpdate.
        // With the toggle off, both are forced to false whatever canUpdate is.
        if (updateAvailability) {
            if (!appInteractor.getUpdateAvailability() && canUpdate) {
                analyticsManager.reportEvent("newversion_check")
            }

            appInteractor.saveUpdateAvailability(canUpdate)
            appInteractor.saveUpdateNotification(canUpdate)
        } else {
            appInteractor.saveUpdateAvailability(false)
            appInteractor.saveUpdateNotification(false)
        }
    }

    fun reportEvent(eventName: String, params: Map<String, Any?>?) {
        // Passes the event straight through, so the view can report analytics without holding its
        // own AnalyticsManager.
        analyticsManager.reportEvent(eventName, params)
    }

}

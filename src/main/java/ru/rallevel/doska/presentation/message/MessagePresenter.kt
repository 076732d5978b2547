/*
 * Drives the notifications list screen: a Paginator loads pages of Message from MessageInteractor
 * on the UI scheduler and passes loading, empty and data states to the Moxy view state. On first
 * attach it loads the list and subscribes to two streams, one that adds newly arrived messages and
 * one that flags listed messages as shown. A click reports analytics, navigates according to the
 * MessageType and then marks the message shown. Feed messages become a Search, with category data
 * fetched first when the params name a category. The ban check for adding a post keeps its own
 * disposable, while other subscriptions are handed to connect().
 */
package ru.rallevel.doska.presentation.message

import io.reactivex.disposables.Disposable

import java.io.IOException

import javax.inject.Inject

import moxy.InjectViewState

import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.message.MessageType
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.extension.getIntValue
import ru.rallevel.doska.extension.getSearchOptions
import ru.rallevel.doska.extension.getStringValue
import ru.rallevel.doska.extension.set
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.data.database.entity.Message
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.interactor.message.MessageInteractor
import ru.rallevel.doska.model.system.LocalCiceroneHolder
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.presentation.global.GlobalTabController
import ru.rallevel.doska.presentation.global.Paginator

import timber.log.Timber

@InjectViewState
class MessagePresenter
@Inject constructor(private val messageInteractor: MessageInteractor,
                    private val schedulers: SchedulersProvider,
                    private val appInteractor: AppInteractor,
                    private val authHolder: AuthHolder,
                    private val router: FlowRouter,
                    private val globalTabController: GlobalTabController,
                    private val resourceManager: ResourceManager,
                    private val analyticsManager: AnalyticsManager,
                    private val localCiceroneHolder: LocalCiceroneHolder,
                    @ScreenKey private val screenKeyWrapper: PrimitiveWrapper<Int>)
    : BasePresenter<MessageView>() {

    // Holds only the ban check from onTabClicked; it is disposed before each new check, so just
    // the latest tap can navigate.
    private var disposable: Disposable? = null
    private val screenKey: Int = screenKeyWrapper.value
    // Each page request is observed on the UI scheduler, so every ViewController callback below
    // touches viewState on the main thread.
    private val paginator = Paginator<Message>({ pageNumber -> messageInteractor.getMessages(pageNumber).observeOn(schedulers.ui()) },
            object : Paginator.ViewController<Message> {
                override fun showEmptyProgress(show: Boolean) {
                    viewState.showEmptyProgress(show)
                }

                // Failures on an empty list are only logged; no error view is shown.
                override fun showEmptyError(show: Boolean, error: Throwable?) {
                    error?.let { Timber.e(it) }
                }

                override fun showEmptyView(show: Boolean) {
                    viewState.showEmptyView(show)
                }

                // The menu is visible only while the list holds at least one message.
                override fun showData(show: Boolean, data: List<Message>) {
                    viewState.showMessages(show, data)
                    viewState.showMenu(!data.isEmpty())
                }

                override fun showErrorMessage(error: Throwable) {
                    Timber.e(error)
                }

                override fun showRefreshProgress(show: Boolean) {
                    viewState.showRefreshProgress(show)
                }
            })

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The menu stays hidden until the first page arrives, and showData then decides it.
        viewState.showMenu(false)
        refresh()

        // Incoming messages that are not in the list yet
        messageInteractor.listenMessages()
                .observeOn(schedulers.ui())
                .filter { message -> paginator.getData().none { it.id == message.id } }
                .subscribe({ message ->
                    paginator.addItem(message)
                    // Scroll back to the first message after inserting the new one.
                    viewState.scrollToFirstMessage()
                }, { Timber.e(it) })
                .connect()

        // Messages from the list that were marked as shown
        messageInteractor.listenShownMessage()
                .filter { message -> paginator.getData().any { it.id == message.id } }
                .observeOn(schedulers.ui())
                .subscribe({ message ->
                    paginator.getData().firstOrNull { it.id == message.id }?.show = true
                    // The flag is set on the item already held by the paginator, so the list is
                    // redrawn from current data without a new request.
                    paginator.refreshNoLoad()
                }, { Timber.e(it) })
                .connect()

        // Which bottom bar is shown depends on the auth setting.
        viewState.showVideoFeedBottomBar(authHolder.isVideoFeed())
    }

    override fun attachView(view: MessageView) {
        super.attachView(view)
        // Repeated here because onFirstViewAttach runs once per presenter, and a re-attached view
        // must still get the current bottom bar.
        viewState.showVideoFeedBottomBar(authHolder.isVideoFeed())
    }

    override fun onDestroy() {
        // Release the paginator before the base teardown and the ban check disposal.
        paginator.release()
        super.onDestroy()
        disposable?.dispose()
    }

    fun refresh() {
        paginator.refresh()
    }

    fun loadNewPage() {
        paginator.loadNewPage()
    }

    fun onMessageClicked(message: Message) {
        // Only "feed" and "profile" types count as custom pushes; a missing pushId is reported as
        // -1.
        if (message.data.type == "feed" || message.data.type == "profile") {
            analyticsManager.reportEvent("clickCustomPush",
                    hashMapOf("id" to (message.pushId ?: -1)))
        }

        when(val data = message.data) {
            is MessageType.Subscribe -> {
                // A missing postId becomes 0. post_type comes from the PostData flags: vip wins,
                // then express, otherwise free. The Post branch below does the same.
                val postData = PostData(data.postId ?: 0)
                analyticsManager.reportEvent("clickOnPost", hashMapOf(
                        "click_from" to "from_notifications",
                        "post_type" to if (postData.vip) "all_in_post" else if (postData.express) "express_post" else "free_post"))
                router.navigateTo(Screens.PostInfoScreen(postData))
            }

            is MessageType.Post -> {
                val postData = PostData(data.postId ?: 0)
                analyticsManager.reportEvent("clickOnPost", hashMapOf(
                        "click_from" to "from_notifications",
                        "post_type" to if (postData.vip) "all_in_post" else if (postData.express) "express_post" else "free_post"))
                router.navigateTo(Screens.PostInfoScreen(postData))
            }

            is MessageType.Feed -> {
                makeSearchEntityFrom(data.params, data.modalUrl, data.caption)
            }

            is MessageType.Profile -> {
                // The profile opens only when params carry a "uid"; otherwise the click just falls
                // through to marking the message shown.
                val uid = data.params?.let { getStringValue(it, "uid") }
                if (uid != null) router.navigateTo(Screens.PublicProfileScreen(uid, false, data.modalUrl, data.caption))
            }
            else -> {}
        }

        // Marking shown runs after navigation and is skipped for messages with no id or already
        // shown.
        if (message.id == null || message.show) return
        messageInteractor.setShown(message.id!!).subscribe({ }, { Timber.e(it) }).connect()
    }

    // Builds a Search from the params string, and how deep the category ids go picks the path.
    // With no usable cid, the feed opens at once. With only cid, the category is fetched. With cid
    // and sid, the category and subcategory are fetched. With all three ids, everything is
    // fetched. A -1 id counts as missing, so cid=5 with sid=-1 gives getCategory(5) and tab key 1.
    private fun makeSearchEntityFrom(params: String?, modalUrl: String?, caption: String?) {
        if (params == null) return

        val search = Search()
        search.query = getStringValue(params, "query")
        search.minPrice = getIntValue(params, "minPrice")
        search.maxPrice = getIntValue(params, "maxPrice")
        search.hasMedia = params.contains("hasMedia")
        // These flags are true whenever the key name appears anywhere in params, whatever value
        // follows it.
        search.hasVideo = params.contains("hasVideo")
        search.minFullSpace = getIntValue(params, "minFullSpace")
        search.maxFullSpace = getIntValue(params, "maxFullSpace")

        val cid = getIntValue(params, "cid")
        val sid = getIntValue(params, "sid")
        val rid = getIntValue(params, "rid")
        if (cid == null || cid == -1) {
            try {
                // Without a category, an empty query keeps the current screenKey, and any query
                // forces key 1. For example, screenKey 0 with query "sofa" opens key 1.
                val tabKey = if (search.query.isNullOrEmpty()) screenKey else 1
                openIntendedScreen(tabKey, search, modalUrl, caption)
            }
            catch (e: Exception) {
                // Failures here are only logged, and the click does nothing more.
                Timber.e(e)
            }
            return
        }

        if (sid == null || sid == -1) {
            appInteractor.getCategory(cid)
                    .observeOn(schedulers.ui())
                    .subscribe({ category ->
                        search.set(category.id, category.name)
                        // Category-only searches always open with key 1, whatever screenKey holds.
                        openIntendedScreen(1, search, modalUrl, caption)

                    }, { Timber.e(it) })
                    .connect()
            return
        }

        if (rid == null || rid == -1) {
            appInteractor.getCategorySubcategory(cid, sid)
                    .observeOn(schedulers.ui())
                    .subscribe({ response ->
                        search.set(response.category.id, response.category.name)
                        search.set(response.subcategory.id, response.subcategory.name)
                        // Options are read from params against the subcategory's option list, and
                        // the feed opens one key above this screen's.
                        search.options = getSearchOptions(params, response.subcategory.options)
                        openIntendedScreen(screenKey + 1, search, modalUrl, caption)

                    }, { Timber.e(it) })
                    .connect()
            return
        }

        appInteractor.getCategoryFullData(cid, sid, rid)
                .observeOn(schedulers.ui())
                .subscribe({ response ->
                    search.set(response.category.id, response.category.name)
                    search.set(response.subcategory.id, response.subcategory.name)
                    search.set(response.rubric.id, response.rubric.name)
                    // Options still come from the subcategory, not the rubric.
                    search.options = getSearchOptions(params, response.subcategory.options)
                    openIntendedScreen(screenKey + 1, search, modalUrl, caption)

                }, { Timber.e(it) })
                .connect()
    }

    // Switches to the feed tab, resets its stack and opens the feed with the given search
    private fun openIntendedScreen(screenKey: Int, updatedSearch: Search, modalUrl: String? = null, caption: String? = null) {
        // backTo(null) brings the feed tab router and this flow's router back to their roots
        // first, so the new FeedScreen, at page 0, is not stacked over earlier screens.
        globalTabController.show("TAB_FEED")
        localCiceroneHolder.getCicerone("TAB_FEED").router.backTo(null)
        router.backTo(null)
        localCiceroneHolder.getCicerone("TAB_FEED").router.navigateTo(Screens.FeedScreen(screenKey, updatedSearch, 0, modalUrl, caption))
    }

    fun onMessageSwiped(position: Int) {
        // position must be a valid index into the current data, and the message must have an id.
        // The row leaves the list only after the interactor confirms removal.
        val message = paginator.getData()[position]
        messageInteractor.remove(message.id!!)
                .observeOn(schedulers.ui())
                .subscribe({ paginator.removeItem(message) },
                        { Timber.e(it) })
                .connect()
    }

    fun onClearMessagesClicked() {
        // The list is emptied only after the interactor's clear succeeds; on error it stays as it
        // was.
        messageInteractor.clear()
                .observeOn(schedulers.ui())
                .subscribe({ paginator.clear() },
                        { Timber.e(it) })
                .connect()
    }

    fun onTabClicked(tabName: String) {
        when (tabName) {
            "TAB_MESSAGE" -> {
                // Already on the messages tab, so nothing happens.
                return
            }

            "TAB_ADD_POST" -> {
                disposable?.dispose()
                // Progress shows while the check runs. A user who is not banned goes to
                // AddPostFlow. Otherwise the ban text is shown, with literal "\n" sequences turned
                // into real line breaks. Only an IOException shows the generic error; other errors
                // are just logged.
                disposable = appInteractor.getIsBannedInfo(authHolder.getPhone(), authHolder.getLogin())
                        .observeOn(schedulers.ui())
                        .doOnSubscribe { viewState.showScreenProgress(true) }
                        .doAfterTerminate { viewState.showScreenProgress(false) }
                        .subscribe({ response ->
                            if (!response.data!!.isBanned) {
                                router.navigateTo(Screens.AddPostFlow())

                            } else {
                                viewState.showBannedMessage(response.data!!.message.replace("\\n", "\n"))
                            }

                        }, { e ->
                            Timber.e(e)
                            if (e is IOException) viewState.showMessage(
                                    resourceManager.getString(R.string.empty_error))
                        })
            }

            else -> {
                // Any other tab is just switched to.
                globalTabController.show(tabName)
                return
            }
        }
    }

    fun onBackPressed() {
        // Back leaves this screen for the feed tab rather than closing it.
        globalTabController.show("TAB_FEED")
    }
}

/*
 * Loads custom feeds for a container screen opened at a fixed position. A server request made with
 * "android" only decides whether the empty error shows, while a database stream supplies the feeds
 * themselves. Each database emission replaces the cached list. When that emission has an item at
 * the position, it either opens a public profile for an INFO feed whose url names a user page, or
 * shows the list at that position. Sharing builds its text from the feed's title, subtitle and
 * search url, and back exits the flow.
 */
package ru.rallevel.doska.presentation.customfeed

import javax.inject.Inject
import moxy.InjectViewState
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.CustomFeedPosition
import ru.rallevel.doska.entity.CustomFeed
import ru.rallevel.doska.model.interactor.custom_feed.CustomFeedInteractor
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.presentation.global.BasePresenter
import timber.log.Timber

@InjectViewState
class CustomFeedContainerPresenter @Inject constructor(
    @CustomFeedPosition positionWrapper: PrimitiveWrapper<Int>,
    private val interactor: CustomFeedInteractor,
    private val schedulers: SchedulersProvider,
    private val router: FlowRouter,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<CustomFeedContainerView>() {

    /**
     * Replaced in full on every database emission, so it never mixes items from two emissions.
     */
    private val customFeeds = mutableListOf<CustomFeed>()
    /**
     * Read once from the wrapper at construction and fixed for the presenter's life.
     */
    private val currentPosition = positionWrapper.value

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    fun loadData() {
        connect(
            interactor.getCustomFeedsServer("android")
                .observeOn(schedulers.ui())
                .subscribe({
                    // An empty result shows the empty error and a non-empty one hides it; a
                    // failure also shows it.
                    viewState.showEmptyError(it.isEmpty())
                }, {
                    viewState.showEmptyError(true)
                })
        )

        connect(
            interactor.getCustomFeedDatabase()
                .observeOn(schedulers.ui())
                .subscribe({
                    customFeeds.clear()
                    customFeeds.addAll(it)

                    // An emission without an item at currentPosition is skipped until a later one has it.
                    val customFeed = it.getOrNull(currentPosition) ?: return@subscribe
                    val position = currentPosition
                    // An INFO feed linking to a user page opens that user's public profile instead
                    if (customFeed.type == "INFO") {
                        val url = customFeed.url!!
                        // Example: a url containing doska.ykt.ru/u/abc123 gives group 1 as abc123,
                        // which becomes the profile uid; find matches anywhere in the url.
                        val regex = "doska.ykt.ru\\/u\\/([a-zA-Z0-9]+)"
                        val matchResult = Regex(regex).find(url)
                        // Without a match, the INFO feed falls back to the normal list display at
                        // the same position.
                        matchResult?.let { result ->
                            result.groupValues.getOrNull(1)?.let { publicProfileUid ->
                                openPublicProfile(publicProfileUid)
                            } ?: showData(it, position)
                        } ?: showData(it, position)
                    } else
                        showData(it, position)
                }, {
                    Timber.e(it)
                })
        )
    }

    /**
     * Sends the list with the position and then the position alone; showPosition uses
     * SkipStrategy, so only a view attached at that moment scrolls, while showData is kept for
     * replay.
     */
    private fun showData(feeds: List<CustomFeed>, position: Int) {
        viewState.showData(feeds, position)
        viewState.showPosition(position)
    }

    /**
     * Example: title A, subtitle B and searchUrl S give "A. B", a newline, a fixed prompt and then
     * S; normalUrl goes as the separate url argument.
     */
    fun onShareClicked(customFeed: CustomFeed) {
        analyticsManager.reportEvent("clickShareCollect")
        viewState.share(
            customFeed.title + ". " + customFeed.subtitle + "\n" +
                    "Подробности в приложении DoskaYkt: " + customFeed.searchUrl,
            customFeed.normalUrl
        )
    }

    /**
     * Puts the profile in place of this screen in the flow rather than on top of it.
     */
    private fun openPublicProfile(uid: String) {
        router.replaceScreen(Screens.PublicProfileScreen(uid))
    }

    fun onBackPressed() {
        router.exit()
    }
}

/*
 * Drives one custom feed screen. It reads the feed id once and loads the feed header. Only after
 * the header arrives does it start paging posts through a Paginator, whose callbacks pass progress
 * and data to the view state. The header is kept for building share text. Post taps are reported
 * to analytics before opening the post screen, and the paginator is released when the presenter is
 * destroyed.
 */
package ru.rallevel.doska.presentation.customfeed

import javax.inject.Inject
import moxy.InjectViewState
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.CustomFeedId
import ru.rallevel.doska.entity.CustomFeed
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.model.interactor.custom_feed.CustomFeedInteractor
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.presentation.global.Paginator
import timber.log.Timber

@InjectViewState
class CustomFeedPresenter @Inject constructor(
    @CustomFeedId idWrapper: PrimitiveWrapper<Int>,
    private val interactor: CustomFeedInteractor,
    private val schedulers: SchedulersProvider,
    private val router: FlowRouter,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<CustomFeedView>() {

    /**
     * Read once at construction, and used by every later request.
     */
    private val id = idWrapper.value
    /**
     * Stays null until the header loads, so sharing before then does nothing.
     */
    private var customFeed: CustomFeed? = null
    /**
     * Each page request is observed on the UI scheduler, so page results reach the view state
     * there.
     */
    private val paginator = Paginator<Any>(
        { page -> interactor.getCustomFeedPosts(id, page).observeOn(schedulers.ui()) },
        object : Paginator.ViewController<Any> {
            override fun showEmptyProgress(show: Boolean) {
                viewState.showPageProgress(show)
            }

            // Refresh progress and the empty view have no on-screen form here, and paginator
            // errors are only logged.
            override fun showRefreshProgress(show: Boolean) {
            }

            override fun showPageProgress(show: Boolean) {
                viewState.showPageProgress(show)
            }

            override fun showEmptyError(show: Boolean, error: Throwable?) {
                if (error != null) {
                    Timber.e(error)
                }
            }

            override fun showEmptyView(show: Boolean) {
            }

            override fun showData(show: Boolean, data: List<Any>) {
                viewState.showData(data)
            }

            override fun showErrorMessage(error: Throwable) {
                Timber.e(error)
            }
        }
    )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        connect(
            interactor.getCustomFeed(id)
                .observeOn(schedulers.ui())
                .subscribe(
                    { columnData ->
                        customFeed = columnData
                        // The header reaches the view as a one-item list before any posts. The
                        // paginator is refreshed only inside this success branch, so if the header
                        // load fails, the error is logged and no page is requested.
                        viewState.showData(listOf(columnData))
                        paginator.refresh()
                    },
                    { Timber.e(it) }
                )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        paginator.release()
    }

    fun loadNewPage() {
        paginator.loadNewPage()
    }

    fun onPostClicked(post: PostData) {
        // Vip is checked before express, so a post with both flags reports all_in_post.
        val postType = when {
            post.vip -> "all_in_post"
            post.express -> "express_post"
            else -> "free_post"
        }
        analyticsManager.reportEvent(
            "clickOnPost",
            hashMapOf("click_from" to "from_compilation", "post_type" to postType)
        )
        router.navigateTo(Screens.PostInfoScreen(post))
    }

    @Suppress("UNUSED")
    fun onShareClicked() {
        reportEvent("clickSharePost", hashMapOf("share_videopost" to false))
        // For example, title A and subtitle B give "A. B", then a new line, a fixed Russian line
        // and the search URL.
        customFeed?.let { columnData ->
            val text = columnData.title + ". " + columnData.subtitle +
                "\nПодробности в приложении DoskaYkt: " +
                columnData.searchUrl
            viewState.share(text, columnData.normalUrl)
        }
    }

    @Suppress("UNUSED")
    fun reportEvent(eventName: String, params: Map<String, Any>) {
        analyticsManager.reportEvent(eventName, params)
    }
}

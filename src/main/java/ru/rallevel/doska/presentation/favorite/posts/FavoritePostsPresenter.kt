/*
 * Drives the favorite-posts screen. A Paginator loads the whole favorites list through the
 * interactor on the UI scheduler and pushes progress, empty, error and data states into the Moxy
 * view state. The first view attach starts the initial load and subscribes to FavoritePostEvent on
 * the bus. Posts favorited or unfavorited elsewhere are then added to or removed from the shown
 * list without a reload. A click reports an analytics event before navigating to the post's
 * screen.
 */
package ru.rallevel.doska.presentation.favorite.posts

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import moxy.InjectViewState

import ru.terrakok.cicerone.Router
import ru.rallevel.doska.Screens
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.model.interactor.favorite.posts.FavoritePostsInteractor
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.rxbus.FavoritePostEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.presentation.global.Paginator

import timber.log.Timber

@InjectViewState
class FavoritePostsPresenter @Inject constructor(
    private val favoritePostsInteractor: FavoritePostsInteractor,
    private val schedulers: SchedulersProvider,
    private val router: Router,
    private val rxBus: RxBus,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<FavoritePostsView>() {

    private var disposable: Disposable? = null
    /**
     * Copy of the paginator's current items, replaced after every load and every bus-driven
     * change, so that id lookups match what is shown.
     */
    private var posts: MutableList<PostData> = mutableListOf()

    /**
     * The page number is ignored: each request fetches the full favorites list and replaces the
     * local copy when it succeeds.
     */
    private val paginator = Paginator<PostData>(
        { _ ->
            favoritePostsInteractor
                .getPosts()
                .observeOn(schedulers.ui())
                .doOnSuccess { posts = it.toMutableList() }
        },
        object : Paginator.ViewController<PostData> {
            override fun showPageProgress(show: Boolean) { super.showPageProgress(show) }
            override fun showEmptyProgress(show: Boolean) { viewState.showEmptyProgress(show) }
            // Only the flag reaches the view; the error object is not passed on.
            override fun showEmptyError(show: Boolean, error: Throwable?) {
                viewState.showEmptyError(show)
            }
            override fun showEmptyView(show: Boolean) { viewState.showEmptyView(show) }
            override fun showData(show: Boolean, data: List<PostData>) {
                viewState.showPosts(show, data)
            }
            override fun showErrorMessage(error: Throwable) { Timber.e(error) }
            override fun showRefreshProgress(show: Boolean) { viewState.showRefreshProgress(show) }
        }
    )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        refresh()
        rxBus.listen(FavoritePostEvent::class.java)
            .observeOn(schedulers.ui())
            .subscribe( { handleEvent(it.post, it.checked) }, { Timber.e(it) } )
            .apply { connect(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        paginator.release()
    }

    fun refresh() {
        paginator.refresh()
    }

    fun onPostClicked(post: PostData) {
        // vip takes precedence over express: a post with both set reports all_in_post, express
        // alone gives express_post, and neither gives free_post.
        val type = if (post.vip) "all_in_post" else if (post.express) "express_post" else "free_post"
        analyticsManager.reportEvent(
            "clickOnPost",
            hashMapOf(
                "click_from" to "from_favs",
                "post_type" to type
            )
        )
        router.navigateTo(Screens.PostInfoScreen(post))
    }

    private fun handleEvent(post: PostData, checked: Boolean) {
        Timber.i("RxBus. FavoritePostEvent: ${post.id}, $checked")
        if (checked) {
            // Adds only when no post with the same id is held, so a repeated checked event does
            // not add a duplicate.
            val exist = posts.find { post.id == it.id }
            if (exist == null) {
                paginator.addItem(post)
                posts = paginator.getData().toMutableList()
            }
        } else {
            if (posts.isNotEmpty()) {
                val item = posts.find { post.id == it.id }
                // Removes the locally held instance found by id, not the event's object, then
                // re-reads the copy from the paginator.
                if (item != null) {
                    paginator.removeItem(item)
                    posts = paginator.getData().toMutableList()
                }
            }
        }
    }

    fun reportEvent(eventName: String, params: Map<String, Any?>?) {
        analyticsManager.reportEvent(eventName, params)
    }
}

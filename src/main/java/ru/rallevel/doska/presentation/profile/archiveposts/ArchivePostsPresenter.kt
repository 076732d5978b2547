/*
 * Presents the archived posts list of the profile section. Page loading goes through a Paginator,
 * which fetches each page number from ProfileInteractor and reports progress, empty, error and
 * data states back through the ViewController object. That object turns each state into a
 * viewState call. The view only calls refresh, loadNewPage and the navigation methods; the
 * paginator is released when the presenter is destroyed.
 */
package ru.rallevel.doska.presentation.profile.archiveposts

import javax.inject.Inject

import moxy.InjectViewState

import ru.terrakok.cicerone.Router
import ru.rallevel.doska.Screens
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.model.interactor.profile.ProfileInteractor
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.presentation.global.Paginator

import timber.log.Timber

@InjectViewState
class ArchivePostsPresenter @Inject constructor(
        private val profileInteractor: ProfileInteractor,
        private val router: Router
) : BasePresenter<ArchivePostsView>() {


    /**
     * The loader maps a page number straight to profileInteractor.getArchivePosts, and the
     * controller forwards each paginator state to viewState.
     */
    private val paginator = Paginator(
            { pageNumber ->
                profileInteractor.getArchivePosts(pageNumber)
            },
            object : Paginator.ViewController<PostData> {

                override fun showEmptyProgress(show: Boolean) {
                    viewState.showEmptyProgress(show)
                }

                // The view only gets the flag; the error, when there is one, is logged.
                override fun showEmptyError(show: Boolean, error: Throwable?) {
                    viewState.showEmptyError(show)

                    error?.let { Timber.e(it) }
                }

                override fun showEmptyView(show: Boolean) {
                    viewState.showEmptyView(show)
                }

                override fun showData(show: Boolean, data: List<PostData>) {
                    viewState.showPosts(show, data)
                }

                // Only logs the error; no view method is called from here.
                override fun showErrorMessage(error: Throwable) {
                    Timber.e(error)
                }

                override fun showRefreshProgress(show: Boolean) {
                    viewState.showRefreshProgress(show)
                }

                override fun showPageProgress(show: Boolean) {
                    viewState.showPageProgress(show)
                }

            }
    )

    override fun attachView(view: ArchivePostsView) {
        super.attachView(view)
        // Runs on each view attach, so the list is requested again every time a view attaches.
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy so the paginator stops only once the presenter is finished.
        paginator.release()
    }

    fun refresh() {
        paginator.refresh()
    }

    fun loadNewPage() {
        paginator.loadNewPage()
    }

    /**
     * Hands the clicked PostData to the post info screen through the Cicerone router.
     */
    fun onPostClicked(post: PostData) {
        router.navigateTo(Screens.PostInfoScreen(post))
    }

    fun onBackPressed() {
        router.exit()
    }


}

package ru.rallevel.doska.presentation.global

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Loads a list page by page and tells the view controller what to show. Pages are numbered from
 * 0, so a repository's offset is page * pageSize. An empty page is the last one: loadNewPage does
 * nothing after it until the next refresh. Results are handled on the thread the request
 * delivers them on, so the request factory moves them to the UI thread.
 */
class Paginator<T>(
    private val requestFactory: (Int) -> Single<List<T>>,
    private val viewController: ViewController<T>
) {

    interface ViewController<T> {
        fun showEmptyProgress(show: Boolean)
        fun showEmptyError(show: Boolean, error: Throwable?)
        fun showEmptyView(show: Boolean)
        fun showData(show: Boolean, data: List<T>)
        fun showErrorMessage(error: Throwable)
        fun showRefreshProgress(show: Boolean)

        // Screens that load a single page have no page progress to show.
        fun showPageProgress(show: Boolean) {}
    }

    private enum class State {
        EMPTY, EMPTY_PROGRESS, EMPTY_ERROR, EMPTY_DATA, DATA, REFRESH, PAGE_PROGRESS, ALL_DATA, RELEASED
    }

    private var state = State.EMPTY
    private var currentPage = 0
    private val currentData = mutableListOf<T>()
    private var disposable: Disposable? = null

    /**
     * Reloads from page 0. A request still running is cancelled, so the newest refresh wins. With
     * nothing loaded yet the full-screen progress is shown, otherwise the refresh progress while
     * the old list (or the empty view) stays in place.
     */
    fun refresh() {
        when (state) {
            State.RELEASED -> return
            State.EMPTY, State.EMPTY_ERROR -> {
                if (state == State.EMPTY_ERROR) viewController.showEmptyError(false, null)
                state = State.EMPTY_PROGRESS
                viewController.showEmptyProgress(true)
            }
            State.PAGE_PROGRESS -> {
                viewController.showPageProgress(false)
                state = State.REFRESH
                viewController.showRefreshProgress(true)
            }
            State.EMPTY_DATA, State.DATA, State.ALL_DATA -> {
                state = State.REFRESH
                viewController.showRefreshProgress(true)
            }
            State.EMPTY_PROGRESS, State.REFRESH -> {
            }
        }
        load(0)
    }

    /**
     * Shows the list already held again without loading, e.g. after its items were changed.
     */
    fun refreshNoLoad() = showCurrentData()

    fun loadNewPage() {
        // Only a shown list that has not reached its last page asks for more.
        if (state != State.DATA) return
        state = State.PAGE_PROGRESS
        viewController.showPageProgress(true)
        load(currentPage + 1)
    }

    fun release() {
        state = State.RELEASED
        disposable?.dispose()
    }

    /**
     * Puts the item at the top of the list.
     */
    fun addItem(item: T) {
        when (state) {
            State.RELEASED -> return
            State.EMPTY -> state = State.DATA
            State.EMPTY_ERROR -> {
                viewController.showEmptyError(false, null)
                state = State.DATA
            }
            State.EMPTY_DATA -> {
                viewController.showEmptyView(false)
                state = State.DATA
            }
            State.REFRESH -> if (currentData.isEmpty()) viewController.showEmptyView(false)
            else -> {
            }
        }
        currentData.add(0, item)
        viewController.showData(true, ArrayList(currentData))
    }

    fun removeItem(item: T) {
        currentData.remove(item)
        showCurrentData()
    }

    fun clear() {
        currentData.clear()
        showCurrentData()
    }

    fun getData(): List<T> = currentData

    private fun load(page: Int) {
        disposable?.dispose()
        disposable = requestFactory(page).subscribe(
            { onPageLoaded(page, it) },
            { onPageError(it) }
        )
    }

    private fun onPageLoaded(page: Int, items: List<T>) {
        when (state) {
            State.EMPTY_PROGRESS -> {
                viewController.showEmptyProgress(false)
                currentPage = 0
                currentData.clear()
                currentData.addAll(items)
                if (items.isEmpty()) {
                    state = State.EMPTY_DATA
                    viewController.showEmptyView(true)
                } else {
                    state = State.DATA
                    viewController.showData(true, ArrayList(currentData))
                }
            }
            State.REFRESH -> {
                viewController.showRefreshProgress(false)
                // An empty list before the refresh means the empty view is on screen.
                val wasEmpty = currentData.isEmpty()
                currentPage = 0
                currentData.clear()
                currentData.addAll(items)
                if (items.isEmpty()) {
                    state = State.EMPTY_DATA
                    if (!wasEmpty) viewController.showData(false, emptyList())
                    viewController.showEmptyView(true)
                } else {
                    state = State.DATA
                    if (wasEmpty) viewController.showEmptyView(false)
                    viewController.showData(true, ArrayList(currentData))
                }
            }
            State.PAGE_PROGRESS -> {
                viewController.showPageProgress(false)
                if (items.isEmpty()) {
                    state = State.ALL_DATA
                } else {
                    state = State.DATA
                    currentPage = page
                    currentData.addAll(items)
                    viewController.showData(true, ArrayList(currentData))
                }
            }
            else -> {
            }
        }
    }

    private fun onPageError(error: Throwable) {
        when (state) {
            State.EMPTY_PROGRESS -> {
                viewController.showEmptyProgress(false)
                state = State.EMPTY_ERROR
                viewController.showEmptyError(true, error)
            }
            State.REFRESH -> {
                viewController.showRefreshProgress(false)
                // The list held before the refresh stays on screen.
                state = if (currentData.isEmpty()) State.EMPTY_DATA else State.DATA
                viewController.showErrorMessage(error)
            }
            State.PAGE_PROGRESS -> {
                viewController.showPageProgress(false)
                // Back to DATA, so the next loadNewPage asks for the same page again.
                state = State.DATA
                viewController.showErrorMessage(error)
            }
            else -> {
            }
        }
    }

    /**
     * After a local change a list left empty turns into the empty view. While a request runs the
     * list is only shown; the request's result decides what follows.
     */
    private fun showCurrentData() {
        when (state) {
            State.DATA, State.ALL_DATA -> {
                if (currentData.isEmpty()) {
                    state = State.EMPTY_DATA
                    viewController.showData(false, emptyList())
                    viewController.showEmptyView(true)
                } else {
                    viewController.showData(true, ArrayList(currentData))
                }
            }
            State.REFRESH, State.PAGE_PROGRESS -> viewController.showData(true, ArrayList(currentData))
            else -> {
            }
        }
    }
}

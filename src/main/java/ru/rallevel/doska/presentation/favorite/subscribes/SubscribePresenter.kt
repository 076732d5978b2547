/*
 * Runs the subscriptions list: it loads the list through a Paginator, removes an entry on
 * unsubscribe, and turns a tapped subscription into a Search for the feed. The Paginator gets its
 * data from SubscribesInteractor and passes loading, empty, error and data states to viewState,
 * which Moxy buffers for the attached view. A ScreenKeyEvent listener started in onFirstViewAttach
 * keeps screenKey current, so the FeedRefreshEvent sent on a tap carries the latest key. Every
 * attachView reloads the list, and onDestroy disposes the pending unsubscribe request and releases
 * the Paginator.
 */
package ru.rallevel.doska.presentation.favorite.subscribes

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import moxy.InjectViewState

import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.subscribe.Subscribe
import ru.rallevel.doska.entity.subscribe.SubscribeOption
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.interactor.favorite.subscribes.SubscribesInteractor
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.FeedRefreshEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.model.system.rxbus.ScreenKeyEvent
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.presentation.global.GlobalTabController
import ru.rallevel.doska.presentation.global.Paginator

import timber.log.Timber

@InjectViewState
class SubscribePresenter @Inject constructor(
    private val subscribeInteractor: SubscribesInteractor,
    private val schedulers: SchedulersProvider,
    private val rxBus: RxBus,
    private val router: FlowRouter,
    private val authHolder: AuthHolder,
    private val globalTabController: GlobalTabController
): BasePresenter<SubscribeView>() {

    /**
     * Holds only the latest unsubscribe request, so it can be disposed when a new tap comes in or
     * when the presenter is destroyed.
     */
    private var disposable: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // This local value shadows the disposable field, so the bus subscription is handed to
        // connect and never touches the unsubscribe request.
        val disposable = rxBus.listenBehavior(ScreenKeyEvent::class.java)
            .map { it.screenKey }
            .subscribe(
                {
                    Timber.i("RxBus. ScreenKey: $screenKey")
                    screenKey = it
                },
                { Timber.e(it) }
            )
        connect(disposable)
    }

    /**
     * Runs on every attach, not only the first, so each time the view comes back the list is
     * reloaded from the interactor.
     */
    override fun attachView(view: SubscribeView) {
        super.attachView(view)
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        paginator.release()
    }

    // region Paginator

    private var screenKey: Int = 0

    /**
     * Replaced with a mutable copy of each list that the Paginator loads successfully.
     */
    private var subscribes: List<Subscribe> = mutableListOf()

    /**
     * The first argument is the load call used on refresh, and the object maps each Paginator
     * callback onto the matching viewState command.
     */
    private val paginator = Paginator<Subscribe>(
        { subscribeInteractor.getSubscribes().doOnSuccess { subscribes = it.toMutableList() } },
        object : Paginator.ViewController<Subscribe> {
            override fun showEmptyProgress(show: Boolean) = viewState.showEmptyProgress(show)
            // The view's showEmptyError takes only a flag, so the Throwable is dropped here.
            override fun showEmptyError(show: Boolean, error: Throwable?) = viewState.showEmptyError(show)
            override fun showEmptyView(show: Boolean) = viewState.showEmptyView(show)
            override fun showData(show: Boolean, data: List<Subscribe>) = viewState.showData(show, data)
            // Errors that happen while data is already shown are only logged and are never shown
            // to the user.
            override fun showErrorMessage(error: Throwable) =  Timber.e(error)
            override fun showRefreshProgress(show: Boolean) = viewState.showRefreshProgress(show)
        }
    )

    fun refresh() {
        paginator.refresh()
    }

    // endregion

    // region Subscribe

    fun onUnsubscribeClicked(subscribe: Subscribe) {
        // Disposing the earlier request first means only the result of the most recent tap is
        // handled.
        disposable?.dispose()
        // Results are observed on the UI scheduler so viewState is touched on the main thread; the
        // screen progress is shown on subscribe and hidden after success or error.
        disposable = subscribeInteractor.unsubscribe(subscribe.token)
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showScreenProgress(true) }
            .doAfterTerminate { viewState.showScreenProgress(false) }
            .subscribe({
                // Only the exact result "success" removes the entry, and it is removed from the
                // Paginator's data in place rather than by reloading; any other result is just
                // logged.
                if (it.result == "success") {
                    paginator.removeItem(subscribe)
                } else {
                    Timber.e(it.message)
                }
            }, { Timber.e(it) })
    }

    fun onSubscribeClicked(subscribe: Subscribe) {
        // A null id and an id of -1 both mean no category filter; any other id needs categoryName
        // to be non-null, or the !! throws.
        val category: Search.Category? = subscribe.categoryId?.let {
            if (it == -1) {
                null
            } else {
                Search.Category(it, subscribe.categoryName!!)
            }
        }
        // Subcategory follows the same rule: null or -1 gives null, otherwise subcategoryName must
        // be present.
        val subcategory: Search.Subcategory? = subscribe.subcategoryId?.let {
            if (it == -1) {
                null
            } else {
                Search.Subcategory(it, subscribe.subcategoryName!!)
            }
        }
        // Rubric follows the same rule, with rubricName required when the id is neither null nor
        // -1.
        val rubric: Search.Rubric? = subscribe.rubricId?.let {
            if (it == -1) {
                null
            } else {
                Search.Rubric(it, subscribe.rubricName!!)
            }
        }

        val query = subscribe.query
        val options = convertOptions(subscribe.options, subscribe.yearFrom, subscribe.yearTo)
        val priceFrom = subscribe.minPrice
        val priceTo = subscribe.maxPrice
        val areaFrom = subscribe.minFullSpace
        val areaTo = subscribe.maxFullSpace
        val hasPhoto = subscribe.hasMedia

        val search = Search(
            category = category,
            subcategory = subcategory,
            rubric = rubric,
            query = query,
            options = options,
            minPrice = priceFrom,
            maxPrice = priceTo,
            minFullSpace = areaFrom,
            maxFullSpace = areaTo,
            hasMedia = hasPhoto
        )

        // The event is tagged with the current screenKey and carries a deep copy of the search.
        rxBus.send(FeedRefreshEvent(screenKey, search.deepCopy()))

        globalTabController.show("TAB_FEED")
        // In video feed mode the router also goes back with backTo(null) after the feed tab is
        // shown.
        if (authHolder.isVideoFeed()) router.backTo(null)
    }

    /**
     * Groups option value ids by key id and adds year bounds under their own keys. It returns null
     * only when there are no options and neither year is set. For example, options (5,1), (5,2),
     * (7,3) with yearFrom 2010 give {5: [1, 2], 7: [3], 114: [2010]}. A key that repeats is
     * rebuilt once per occurrence, each time with the same list.
     */
    private fun convertOptions(rawOptions: List<SubscribeOption>?, yearFrom: Int?, yearTo: Int?): HashMap<Int, List<Int>>? {
        return if ((rawOptions.isNullOrEmpty()) && yearFrom == null && yearTo == null) {
            null
        } else {
            val map = HashMap<Int, List<Int>>()
            rawOptions?.forEach { option ->
                map[option.keyId] = rawOptions.asSequence()
                    .filter { it.keyId == option.keyId }
                    .map { it.valueId }
                    .toList()
            }
            // Year bounds are sent as option key 114 (from) and -114 (to)
            yearFrom?.also { map[114] = listOf(it) }
            yearTo?.also { map[-114] = listOf(it) }
            map
        }
    }

    // endregion
}

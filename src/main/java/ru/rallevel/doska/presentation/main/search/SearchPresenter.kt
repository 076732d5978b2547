package ru.rallevel.doska.presentation.main.search

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import io.reactivex.Observable
import javax.inject.Inject
import moxy.InjectViewState
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.entity.LastQuery
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.Suggest
import ru.rallevel.doska.model.interactor.main.SearchInteractor
import ru.rallevel.doska.model.system.LocalCiceroneHolder
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.rxbus.FeedRefreshEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.terrakok.cicerone.Router
import timber.log.Timber

/**
 * Presenter for the text search of the feed tab. The chosen search goes back to the feed with the
 * same screen key, the same way the options screens send theirs.
 */
@InjectViewState
class SearchPresenter @Inject constructor(
    @ScreenKey screenKeyWrapper: PrimitiveWrapper<Int>,
    private val search: Search,
    private val searchInteractor: SearchInteractor,
    localCiceroneHolder: LocalCiceroneHolder,
    private val schedulers: SchedulersProvider,
    private val rxBus: RxBus,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<SearchView>() {

    private val screenKey: Int = screenKeyWrapper.value ?: 0

    private val localRouter: Router = localCiceroneHolder.getCicerone("TAB_FEED").router

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        search.query?.let { viewState.showQuery(it) }
    }

    /**
     * Short text lists the recent queries, longer text the suggestions. The progress is shown
     * only for suggestion requests and hidden by each result.
     */
    fun listenSearchField(searchFieldListener: Observable<TextViewTextChangeEvent>) {
        searchInteractor.listenSearchField(searchFieldListener
            .subscribeOn(schedulers.ui())
            .map { it.text().toString().trim() }
            .doOnNext { if (it.length >= 2) viewState.showProgress(true) })
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.showProgress(false)
                viewState.showData(it)
            }, {
                viewState.showProgress(false)
                Timber.e(it)
            })
            .connect()
    }

    fun onSearchClicked(query: String) {
        val text = query.trim()
        analyticsManager.reportEvent("click_send_search", hashMapOf("search_text" to text))
        showFeed(search.deepCopy(query = if (text.isEmpty()) null else text))
    }

    /**
     * The suggestion replaces the category levels and the query and resets price, area, media
     * and options.
     */
    fun onSuggestClicked(suggest: Suggest) {
        showFeed(
            search.deepCopy(
                category = suggest.categoryId?.let { Search.Category(it, suggest.categoryName!!) },
                subcategory = suggest.subcategoryId?.let { Search.Subcategory(it, suggest.subcategoryName!!) },
                rubric = suggest.rubricId?.let { Search.Rubric(it, suggest.rubricName!!) },
                query = suggest.query,
                minPrice = null,
                maxPrice = null,
                hasMedia = false,
                options = null,
                minFullSpace = null,
                maxFullSpace = null
            )
        )
    }

    fun onLastQueryClicked(lastQuery: LastQuery) {
        showFeed(
            search.deepCopy(
                category = lastQuery.categoryId?.let { Search.Category(it, lastQuery.categoryName!!) },
                subcategory = lastQuery.subcategoryId?.let { Search.Subcategory(it, lastQuery.subcategoryName!!) },
                rubric = lastQuery.rubricId?.let { Search.Rubric(it, lastQuery.rubricName!!) },
                query = lastQuery.query,
                minPrice = null,
                maxPrice = null,
                hasMedia = false,
                options = convertOptions(lastQuery.options),
                minFullSpace = null,
                maxFullSpace = null
            )
        )
    }

    fun onBackPressed() {
        localRouter.exit()
    }

    /**
     * From the tab root this screen is replaced by a feed with key 1. Otherwise the feed with this
     * key gets the new search and this screen closes.
     */
    private fun showFeed(newSearch: Search) {
        if (screenKey == 0) {
            localRouter.replaceScreen(Screens.FeedScreen(screenKey + 1, newSearch, 0))
        } else {
            rxBus.send(FeedRefreshEvent(screenKey, newSearch))
            localRouter.exit()
        }
    }

    // Groups the value ids of the saved query by option key
    private fun convertOptions(options: List<LastQuery.Option>?): HashMap<Int, List<Int>>? {
        if (options.isNullOrEmpty()) return null
        val optionsMap = hashMapOf<Int, List<Int>>()
        options.groupBy { it.keyId }.forEach { (keyId, values) ->
            optionsMap[keyId] = values.map { it.valueId }
        }
        return optionsMap
    }
}

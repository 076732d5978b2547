/*
 * Turns a search field's text stream into lists to display. Longer text gives suggestions, and
 * shorter text gives recent queries under a localized header. Input is debounced for 300 ms and
 * repeated values are dropped before any request. switchMapSingle discards an older text's result
 * once a newer text arrives.
 */
package ru.rallevel.doska.model.interactor.main

import io.reactivex.Observable
import ru.rallevel.doska.R
import ru.rallevel.doska.model.repository.main.search.SearchRepository
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.ui.global.list.ListItem
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SearchInteractor @Inject constructor(
    private val repository: SearchRepository,
    private val resourceManager: ResourceManager
) {

    // Short input shows the recent queries under a header instead of suggestions
    fun listenSearchField(searchFieldListener: Observable<String>): Observable<List<Any>> =
        searchFieldListener
            .debounce(300L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .switchMapSingle { text ->
                if (text.length >= 2) {
                    // Two or more characters, such as "ab", ask for suggestions. "a" or "" fall
                    // through to the history branch.
                    repository.getSuggests(text)
                } else {
                    // The header is always the first item, even when there are no queries. cache()
                    // only applies to the Single built for this one text.
                    repository.getLastQueries()
                        .map { queries ->
                            mutableListOf<Any>().apply {
                                add(ListItem.HeaderItem(resourceManager.getString(R.string.last_search)))
                                addAll(queries)
                            }
                        }
                        .cache()
                }
            }

}

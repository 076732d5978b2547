/*
 * Reads category data through AppInteractor, picks the options of one subcategory, and saves a
 * search to history. Every call is forwarded to AppInteractor, and getOptions is the only one that
 * reshapes the result before returning it.
 */
package ru.rallevel.doska.model.interactor.main

import io.reactivex.Completable
import io.reactivex.Single
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.category.Category
import ru.rallevel.doska.entity.category.Option
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.system.SchedulersProvider
import javax.inject.Inject

class OptionsInteractor @Inject constructor(
    private val appInteractor: AppInteractor,
    private val schedulers: SchedulersProvider
) {


    /**
     * Forwarded as is, with no mapping or caching at this layer.
     */
    fun getCategory(categoryId: Int): Single<Category> = appInteractor.getCategory(categoryId)

    /**
     * Picks the options of the subcategory whose id matches. No match, or a match without options,
     * gives an empty list.
     */
    fun getOptions(categoryId: Int, subcategoryId: Int): Single<List<Option>> =
        appInteractor.getSubcategories(categoryId)
            .map { subcategories ->
                subcategories.firstOrNull { it.id == subcategoryId }?.options ?: emptyList()
            }

    /**
     * The Completable from AppInteractor is returned unchanged.
     */
    fun saveSearchEntryDb(search: Search): Completable =
        appInteractor.saveSearchHistoryDB(search)

}

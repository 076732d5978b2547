/*
 * Loads search suggestions and recent queries from the server API on the IO scheduler.
 */
package ru.rallevel.doska.model.repository.main.search

import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.entity.LastQuery
import ru.rallevel.doska.entity.Suggest
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.system.SchedulersProvider

class SearchRepository @Inject constructor(
        private val api: DoskaApi,
        private val schedulers: SchedulersProvider
) {

    fun getSuggests(query: String): Single<List<Suggest>> =
            api.getSuggests(query)
                    .subscribeOn(schedulers.io())

    /**
     * Unwraps the response data, moves to the computation scheduler and streams the items so that
     * distinct() drops repeats by equals before toList() collects them; a server list [a, b, a]
     * yields [a, b].
     */
    fun getLastQueries(): Single<List<LastQuery>> =
            api.getLastQueries()
                    .map { it.data }
                    .observeOn(schedulers.computation())
                    .flattenAsObservable { it}
                    .distinct()
                    .toList()
                    .subscribeOn(schedulers.io())
}

/*
 * Builds map queries from a Search filter and fetches the matching geo points, then the full posts
 * for chosen ids. Only the options and the media flag are reshaped before they reach the
 * repository. The current location comes from LocationInteractor.
 */
package ru.rallevel.doska.model.interactor.main

import io.reactivex.Single
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostGeo
import ru.rallevel.doska.model.interactor.global.LocationInteractor
import ru.rallevel.doska.model.repository.main.map.MapSearchRepository
import javax.inject.Inject

class MapSearchInteractor @Inject constructor(
    private val mapSearchRepository: MapSearchRepository,
    private val locationInteractor: LocationInteractor
) {

    fun getGeoPosts(search: Search): Single<List<PostGeo>> {
        val options = hashMapOf<String, String>()
        // Keys and values are stringified and spaces are removed from values, so "2 - 3" becomes
        // "2-3". A null or empty option map leaves the map empty.
        search.options?.let { if (it.isNotEmpty()) it.forEach { option -> options[option.key.toString()] = option.value.toString().replace(" ", "") } }

        // A false hasMedia is sent as null, so only true ever reaches the repository.
        return mapSearchRepository.getGeoPosts(search.category?.id, search.subcategory?.id, search.rubric?.id, search.query,
            search.maxPrice, search.minPrice, if (search.hasMedia) true else null, options, search.minFullSpace, search.maxFullSpace)
    }

    /**
     * List.toString gives "[1, 2, 3]", which is sent as "[1,2,3]". An empty list sends "[]".
     */
    fun getPosts(ids: List<Int>): Single<List<PostData>> =
        mapSearchRepository.getPosts(ids.toString().replace(" ", ""))

    fun getCurrentLocation(): Single<LocationInteractor.LocationAnswer> = locationInteractor.getCurrentCoordinates()

}

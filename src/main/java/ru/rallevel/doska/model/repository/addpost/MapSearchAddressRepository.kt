/*
 * Runs geo and address lookups through DoskaApi and returns the data of each response. Any error
 * is replaced by a DoubleGisResult built from 0 and an empty list, so subscribers never receive
 * onError. No subscribeOn is applied here, so the call runs on whatever scheduler the caller sets
 * up.
 */
package ru.rallevel.doska.model.repository.addpost

import io.reactivex.Single

import javax.inject.Inject

import ru.rallevel.doska.entity.dgis.DoubleGisResult
import ru.rallevel.doska.model.data.server.DoskaApi

class MapSearchAddressRepository @Inject constructor(
    private val api: DoskaApi
) {
    fun searchByGeo(
        key: String,
        point: String,
        radius: Int? = null,
        type: String? = null,
        page_size: Int? = null,
        sort: String? = null,
        fields: String? = null
    ): Single<DoubleGisResult> {
        return api.searchByGeo(key, point, radius, type, page_size, sort, fields)
            .map { it.data }
            .onErrorReturn {DoubleGisResult(0, listOf())}
    }

    /**
     * Same error fallback as searchByGeo, with a query string and an optional region in place of a
     * point and radius.
     */
    fun searchByAddress(
        key: String,
        q: String,
        region_id: Int? = null,
        type: String? = null,
        page_size: Int? = null,
        sort: String? = null,
        fields: String? = null
    ): Single<DoubleGisResult> {
        return api.searchByAddress(key, q, region_id, type, page_size, sort, fields)
            .map { it.data }
            .onErrorReturn {DoubleGisResult(0, listOf())}
    }
}

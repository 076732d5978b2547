/*
 * Turns map movements and typed text into DoubleGis address results. sendPoint and sendAddress
 * push input into two PublishSubjects. listenMapPosition and listenAddressField debounce that
 * input and query the repository with the key taken from LocationInteractor. switchMap drops an
 * older query once newer input arrives, so only the latest search reaches the subscriber. Input
 * sent before subscription is lost, and a failed search ends its stream with an error because
 * nothing here catches it.
 */
package ru.rallevel.doska.model.interactor.addpost

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.osmdroid.util.GeoPoint
import ru.rallevel.doska.entity.dgis.DoubleGisItem
import ru.rallevel.doska.entity.dgis.DoubleGisResult
import ru.rallevel.doska.model.interactor.global.LocationInteractor
import ru.rallevel.doska.model.repository.addpost.MapSearchAddressRepository
import ru.rallevel.doska.model.system.SchedulersProvider

class MapSearchAddressInteractor @Inject constructor(
    private val mapSearchAddressRepository: MapSearchAddressRepository,
    private val locationInteractor: LocationInteractor,
    private val schedulers: SchedulersProvider
) {

    private val pointSubject = PublishSubject.create<GeoPoint>()
    private val addressSubject = PublishSubject.create<String>()

    fun getCurrentLocation(): Single<LocationInteractor.LocationAnswer> {
        return locationInteractor.getCurrentCoordinates()
    }

    /**
     * Read again on every search, so a key change in LocationInteractor applies to the next query.
     */
    private fun getDoubleGisServiceKey(): String {
        return locationInteractor.getDoubleGisServiceKeyToggle()
    }

    /**
     * Only a point that is followed by 500 ms of quiet is searched. A GeoPoint with latitude 55.75
     * and longitude 37.62 becomes the query "37.62,55.75", longitude first.
     */
    fun listenMapPosition(): Observable<List<DoubleGisItem>> {
        return pointSubject
            .debounce(500, TimeUnit.MILLISECONDS)
            .map { "${it.longitude},${it.latitude}" }
            .observeOn(schedulers.io())
            .switchMap { searchByGeo(it).toObservable() }
            .map { it.items }
    }

    fun sendPoint(point: GeoPoint) {
        pointSubject.onNext(point)
    }

    fun listenAddressField(): Observable<List<DoubleGisItem>> {
        return addressSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .map { it.trim() }
            .observeOn(schedulers.io())
            .switchMap {
                // distinctUntilChanged runs before trim, so "ab" followed by "ab " still triggers
                // a second search. A trimmed text shorter than two characters, such as " a", emits
                // an empty list and makes no request.
                if (it.length >= 2) {
                    searchByAddress(it)
                        .toObservable()
                        .map { result -> result.items }
                } else {
                    Observable.fromCallable { emptyList<DoubleGisItem>() }
                }
            }
    }

    fun sendAddress(address: String) {
        addressSubject.onNext(address)
    }


    /**
     * Fixed arguments, with only the "building" type searched for a map point.
     */
    private fun searchByGeo(point: String): Single<DoubleGisResult> {
        return mapSearchAddressRepository.searchByGeo(
            getDoubleGisServiceKey(),
            point,
            12,
            "building"
        )
    }

    /**
     * Asks for up to 50 buildings and streets, with the geometry selection of each item included.
     */
    private fun searchByAddress(q: String): Single<DoubleGisResult> {
        return mapSearchAddressRepository.searchByAddress(
            key = getDoubleGisServiceKey(),
            q = q,
            page_size = 50,
            type = "building,street",
            fields = "items.geometry.selection"
        )
    }

}

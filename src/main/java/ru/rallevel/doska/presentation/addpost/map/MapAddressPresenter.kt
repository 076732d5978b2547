/*
 * Drives the map screen for picking an address: map positions from the view go to the interactor,
 * and the address found comes back on the UI thread. A MapAddressEvent from the search screen
 * moves the remembered point, and a map tap sends a MapGeoPointEvent and leaves the flow. Each
 * newly attached view is shown the remembered point and zoom, so onPause must save them before the
 * view goes away.
 */
package ru.rallevel.doska.presentation.addpost.map

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import moxy.InjectViewState

import org.osmdroid.util.GeoPoint

import ru.rallevel.doska.Screens
import ru.rallevel.doska.entity.dgis.DoubleGisItem
import ru.rallevel.doska.model.interactor.addpost.MapSearchAddressInteractor
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.MapAddressEvent
import ru.rallevel.doska.model.system.rxbus.MapGeoPointEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter

import timber.log.Timber

@InjectViewState
class MapAddressPresenter @Inject constructor(private val mapSearchAddressInteractor: MapSearchAddressInteractor, private val schedulers: SchedulersProvider, private val router: FlowRouter, private val rxBus: RxBus, point: GeoPoint) : BasePresenter<MapAddressView>() {
    /**
     * Holds only the current-location request; a new tap disposes the old one, and onDestroy
     * disposes whatever is left.
     */
    private var disposable: Disposable? = null
    private var currentGeoPoint: GeoPoint = point
    private var currentZoomLevel: Int = DEFAULT_ZOOM_LEVEL

    companion object {
        private const val DEFAULT_ZOOM_LEVEL = 16
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        rxBus.listen(MapAddressEvent::class.java).subscribe({ handleMapAddressEvent(it) }, Timber::e).let { connect(it) }
        // Progress is hidden after each address result is delivered. An error is logged, hides the
        // progress and the stream is subscribed again, so later map moves still get an address.
        mapSearchAddressInteractor.listenMapPosition().observeOn(schedulers.ui()).doAfterNext { viewState.showProgress(false) }.doOnError { Timber.e(it); viewState.showProgress(false) }.retry().subscribe({ handleSearchAddressSuccess(it) }, Timber::e).let { connect(it) }
    }

    override fun attachView(view: MapAddressView?) {
        super.attachView(view)
        // This runs on every attach, not just the first, because the view state never keeps
        // showPoint.
        viewState.showPoint(currentGeoPoint, false, currentZoomLevel)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    fun onPause(geoPoint: GeoPoint, zoomLevel: Int) {
        this.currentGeoPoint = geoPoint
        this.currentZoomLevel = zoomLevel
    }

    fun listenMapPosition(point: GeoPoint) {
        mapSearchAddressInteractor.sendPoint(point)
        // The doAfterNext in onFirstViewAttach turns progress off once an address list arrives.
        viewState.showProgress(true)
    }

    fun onLocationClicked() {
        disposable?.dispose()
        disposable = mapSearchAddressInteractor.getCurrentLocation().observeOn(schedulers.ui()).subscribe({ viewState.showPoint(it.point, true) }, Timber::e)
    }

    fun onMapClicked(geoPoint: GeoPoint) {
        rxBus.send(MapGeoPointEvent(geoPoint))
        router.exit()
    }

    fun onSearchClicked(address: String) {
        router.navigateTo(Screens.SearchAddressScreen(address))
    }

    fun onBackPressed() {
        router.exit()
    }

    private fun handleSearchAddressSuccess(results: List<DoubleGisItem>) {
        // Only the first result's address_name is used; if it is null nothing changes, and an
        // empty list shows an empty address.
        if (results.isNotEmpty()) results[0].address_name?.let { viewState.showAddress(it) }
        else viewState.showAddress("")
    }

    private fun handleMapAddressEvent(event: MapAddressEvent) {
        Timber.i("RxBus. point: ${event.geoPoint}")
        event.address?.let { viewState.showAddress(it) }
        // Zoom resets to 16, so the next attach shows the chosen point at the default level.
        currentGeoPoint = event.geoPoint
        currentZoomLevel = DEFAULT_ZOOM_LEVEL
    }
}

/*
 * Drives the address search screen: typed text goes to the interactor, and each result list comes
 * back on the UI thread to fill the list. Choosing a building sends its address and parsed
 * coordinates over the bus to the map screen and leaves. Choosing anything else puts its name into
 * the query field so the user can keep narrowing the search.
 */
package ru.rallevel.doska.presentation.addpost.map

import javax.inject.Inject

import moxy.InjectViewState

import org.osmdroid.util.GeoPoint

import ru.rallevel.doska.di.qualifier.AddressQuery
import ru.rallevel.doska.entity.dgis.DoubleGisItem
import ru.rallevel.doska.model.interactor.addpost.MapSearchAddressInteractor
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.model.system.rxbus.MapAddressEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter

import timber.log.Timber

@InjectViewState
class SearchAddressPresenter @Inject constructor(@AddressQuery private val query: String,
                                                 private val interactor: MapSearchAddressInteractor,
                                                 private val schedulers: SchedulersProvider,
                                                 private val router: FlowRouter,
                                                 private val rxBus: RxBus) : BasePresenter<SearchAddressView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        interactor.listenAddressField()
                .observeOn(schedulers.ui())
                .doAfterNext { viewState.showProgress(false) }
                .doOnError { Timber.e(it); viewState.showProgress(false) }
                .retry()
                .subscribe({ handleSuccess(it) }, Timber::e).let { connect(it) }
        // An empty query leaves the field untouched.
        if (query.isNotEmpty()) viewState.showQuery(query)
    }

    fun send(address: String) {
        interactor.sendAddress(address)
        viewState.showProgress(true)
    }

    fun onAddressClicked(doubleGisItem: DoubleGisItem) {
        if (doubleGisItem.type == "building") {
            // Building items must carry geometry, because it is unwrapped with !! here.
            rxBus.send(MapAddressEvent(doubleGisItem.address_name, doubleGisItem.geometry!!.point.formatStringToPoint()))
            router.exit()
        } else viewState.showQuery("${doubleGisItem.name}, ")
    }

    fun onBackPressed() {
        router.exit()
    }

    private fun handleSuccess(data: List<DoubleGisItem>) {
        viewState.showData(data)
    }

    // Parses text of the form "...(lon lat)" into a GeoPoint.
    private fun String.formatStringToPoint(): GeoPoint {
        // For "(37.6 55.7)" the bounds are 1, 6 and 10, giving "37.6 " (parseDouble ignores the
        // trailing space) and "55.7". GeoPoint then gets latitude 55.7 and longitude 37.6. The
        // first space in the text must be the one between the two numbers.
        val lonParamPositionStart = indexOf("(") + 1
        val latParamPositionStart = indexOf(" ") + 1
        val latParamPositionEnd = indexOf(")")
        val longitude = substring(lonParamPositionStart, latParamPositionStart).toDouble()
        val latitude = substring(latParamPositionStart, latParamPositionEnd).toDouble()
        Timber.i("$latitude, $longitude")
        return GeoPoint(latitude, longitude)
    }
}

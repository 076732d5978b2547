/*
 * Presenter for a map screen: on the first view attach it sets the screen title, and on back press
 * it leaves the screen through the Cicerone router.
 */
package ru.rallevel.doska.presentation.post.map

import javax.inject.Inject

import moxy.InjectViewState

import org.osmdroid.util.GeoPoint

import ru.terrakok.cicerone.Router
import ru.rallevel.doska.presentation.global.BasePresenter

@InjectViewState
class MapViewerPresenter @Inject constructor(
    private val geoPoint: GeoPoint,
    private val router: Router
) : BasePresenter<MapViewerView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showTitle("Якутск")
    }

    fun onBackPressed() {
        router.exit()
    }

}

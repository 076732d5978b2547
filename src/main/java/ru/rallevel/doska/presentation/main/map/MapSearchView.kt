/*
 * Declares what a map search presenter can make its screen do. Moxy records each call by default,
 * and only the latest call of each method is replayed when a screen reattaches.
 */
package ru.rallevel.doska.presentation.main.map

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import org.osmdroid.util.GeoPoint
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostGeo

@StateStrategyType(AddToEndSingleStrategy::class)
interface MapSearchView : MvpView {

    fun showTitle(title: String)
    fun showGeoPoints(points: List<PostGeo>)
    fun showProgress(show: Boolean)
    fun showBottomSheet(show: Boolean)
    fun showPosts(posts: List<PostData>)
    fun showScreenProgress(show: Boolean)
    fun reloadMap()

    /**
     * Camera moves are never stored, so a move requested while no screen is attached is lost
     * rather than replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun moveCamera(point: GeoPoint, anim: Boolean, zoomIn: Boolean = false, zoomLevel: Double? = null)

    /**
     * Messages are kept until shown once, then dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

}

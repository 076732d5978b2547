/*
 * Drives a map of posts: it loads geo-tagged posts for the current Search, caches them in points
 * and hands them to the view, refiltered to the visible bounding box whenever the map moves. RxBus
 * refresh events for this screenKey replace the search and reload it. A cluster click either zooms
 * in or fetches that cluster's posts and marks their points active. Camera position and zoom saved
 * in onPause are restored on every attachView. Post details open through the global router;
 * options and the list open through the TAB_FEED local router.
 */
package ru.rallevel.doska.presentation.main.map

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import ru.terrakok.cicerone.Router
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.category.CategoryType
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostGeo
import ru.rallevel.doska.extension.type
import ru.rallevel.doska.model.interactor.main.MapSearchInteractor
import ru.rallevel.doska.model.system.LocalCiceroneHolder
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.rxbus.FeedRefreshEvent
import ru.rallevel.doska.model.system.rxbus.RxBus
import ru.rallevel.doska.presentation.global.BasePresenter
import ru.rallevel.doska.ui.main.map.StaticCluster
import timber.log.Timber

@InjectViewState
class MapSearchPresenter @Inject constructor(
    private val mapSearchInteractor: MapSearchInteractor,
    localCiceroneHolder: LocalCiceroneHolder,
    private val schedulers: SchedulersProvider,
    private val router: Router,
    private val rxBus: RxBus,
    @ScreenKey screenKeyWrapper: PrimitiveWrapper<Int>,
    private var search: Search,
    private var analyticsManager: AnalyticsManager,
    private val resourceManager: ResourceManager
) : BasePresenter<MapSearchView>() {
    private val screenKey = screenKeyWrapper.value
    /**
     * The router for the TAB_FEED tab's own stack, kept apart from the global router used for post
     * details.
     */
    private val localRouter = localCiceroneHolder.getCicerone("TAB_FEED").router

    /**
     * One slot shared by the cluster posts request and the location request, so
     * starting either of them cancels whichever is still running.
     */
    private var disposable: Disposable? = null
    /**
     * Holds only the geo posts load, so a new search cancels the previous load without touching
     * the cluster or location request.
     */
    private var geoDisposable: Disposable? = null

    private val mapScrollListener = PublishSubject.create<BoundingBox>()
    private var currentGeoPoint = GeoPoint(62.02745639706502, 129.73199799656868)
    private var currentCameraGeoPoint: GeoPoint? = null
    private var currentZoomLevel = DEFAULT_ZOOM_LEVEL

    /**
     * The last loaded geo posts, used both for viewport filtering and for the active and show
     * flags changed on cluster clicks.
     */
    private var points: MutableList<PostGeo> = ArrayList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadGeoPosts(search)

        // The screenKey filter keeps only events for this screen. The search is replaced on every
        // such event, but it is reloaded only when a category is set.
        rxBus.listen(FeedRefreshEvent::class.java)
            .filter { it.screenKey == screenKey }
            .subscribe({
                search = it.search
                if (search.category != null) {
                    loadGeoPosts(search)
                }
            }, Timber::e)
            .connect()

        // Progress turns on for every box, but the filter runs only after 300 ms without a new
        // box. switchMap then drops the result of an older box once a newer one arrives.
        mapScrollListener
            .subscribeOn(schedulers.ui())
            .doOnNext { viewState.showProgress(true) }
            .debounce(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.computation())
            .switchMap { box ->
                if (points.isNotEmpty()) {
                    Observable.fromCallable {
                        // The bounds are strict, so with latNorth 62.1 a point at latitude exactly
                        // 62.1 is left out.
                        points.filter {
                            it.latitude < box.latNorth &&
                                    it.latitude > box.latSouth &&
                                    it.longitude > box.lonWest &&
                                    it.longitude < box.lonEast
                        }
                    }
                } else {
                    // With nothing loaded, the empty list itself is emitted, which clears the map
                    // and ends the progress.
                    Observable.fromCallable { points }
                }
            }
            .observeOn(schedulers.ui())
            .doAfterNext { viewState.showProgress(false) }
            .subscribe({ viewState.showGeoPoints(it) }, Timber::e)
            .connect()
    }

    override fun attachView(view: MapSearchView?) {
        super.attachView(view)
        // Before any onPause this uses the initial point and DEFAULT_ZOOM_LEVEL of 12.0.
        viewState.moveCamera(currentGeoPoint, false, false, currentZoomLevel)
    }

    fun onPause(point: GeoPoint, zoomLevel: Double) {
        currentGeoPoint = point
        currentZoomLevel = zoomLevel
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        geoDisposable?.dispose()
    }

    fun changePosition(box: BoundingBox) = mapScrollListener.onNext(box)

    private fun loadGeoPosts(search: Search) {
        geoDisposable?.dispose()

        // retry(3) resubscribes to getGeoPosts and save, so a failing load is tried up to four
        // times before the error reaches Timber.
        geoDisposable = mapSearchInteractor.getGeoPosts(search)
            .map {
                save(it)
            }
            .observeOn(schedulers.ui())
            .retry(3)
            .subscribe({ viewState.showGeoPoints(it) }, Timber::e)
    }

    fun onClusterClicked(
        cluster: StaticCluster, canZoomIn: Boolean
    ) {
        currentCameraGeoPoint = cluster.position

        // A cluster of 11 markers with canZoomIn true only moves the camera with the zoom flag
        // set. A cluster of 10, or any cluster when it cannot zoom further, fetches the posts of
        // its markers instead.
        if (cluster.size > 10 && canZoomIn) {
            viewState.moveCamera(cluster.position, true, true)
        } else {
            viewState.moveCamera(cluster.position, true, false)

            disposable?.dispose()

            disposable = mapSearchInteractor.getPosts(cluster.markers.map { it.id.toInt() })
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showScreenProgress(true) }
                .doAfterTerminate { viewState.showScreenProgress(false) }
                .subscribe({ posts ->
                    // Reset the previously active point and activate this marker's point
                    cluster.markers.forEach { marker ->
                        points.find { it.id != marker.id.toInt() && it.active }?.let {
                            it.show = true
                            it.active = false
                        }
                        points.find { it.id == marker.id.toInt() }?.active = true
                    }
                    viewState.showPosts(posts)
                }, Timber::e)
        }
    }

    fun onPostClicked(post: PostData) {
        val postType = when {
            // vip is checked first, so a post that is both vip and express is reported as
            // all_in_post.
            post.vip -> "all_in_post"
            post.express -> "express_post"
            else -> "free_post"
        }
        analyticsManager.reportEvent(
            "clickOnPost", hashMapOf(
                "click_from" to "from_map", "post_type" to postType
            )
        )
        router.navigateTo(Screens.PostInfoScreen(post))
    }

    fun onMenuClicked() {
        viewState.showBottomSheet(false)
        // The options screen gets search.deepCopy() rather than the presenter's own Search
        // instance.
        localRouter.navigateTo(Screens.MapOptionsScreen(screenKey, search.deepCopy()))
    }

    fun onLocationClicked() {
        disposable?.dispose()
        disposable = mapSearchInteractor.getCurrentLocation()
            .observeOn(schedulers.ui())
            .subscribe({ viewState.moveCamera(it.point, true, false) }, Timber::e)
    }

    fun onBackPressed() {
        localRouter.exit()
    }

    /**
     * Stores a new ArrayList holding the same PostGeo objects, then returns the given list
     * unchanged so it can be shown.
     */
    private fun save(points: List<PostGeo>): List<PostGeo> {
        this.points = ArrayList(points)
        return points
    }

    /**
     * The !! operators throw if the field that the type calls for is null. Any type other than
     * these three gives an empty string.
     */
    private fun titleName(search: Search): String =
        when (search.type()) {
            CategoryType.CATEGORY -> search.category!!.name
            CategoryType.SUBCATEGORY -> search.subcategory!!.name
            CategoryType.RUBRIC -> {
                search.subcategory!!.name + ", " + search.rubric!!.name
            }
            else -> ""
        }
    
    fun reportEvent(eventName: String, params: Map<String, Any>) =
        analyticsManager.reportEvent(eventName, params)

    fun onShowListClicked(isOnline: Boolean) {
        if(isOnline) {
            // replaceScreen swaps the map for the feed in the tab stack instead of pushing the
            // feed on top of it.
            localRouter.replaceScreen(Screens.FeedScreen(screenKey, search.deepCopy(), 0))
        } else {
            viewState.showMessage(resourceManager.getString(R.string.empty_error_description))
        }

    }

    companion object {
        private const val DEBOUNCE_TIMEOUT = 300L
        private const val DEFAULT_ZOOM_LEVEL = 12.0
    }

}

/*
 * Shows search results on an osmdroid map as clustered post markers, and lists posts handed over
 * by the presenter in a horizontal list inside a bottom sheet. The fragment is the Moxy view: map
 * scroll and zoom, buttons and the menu report to MapSearchPresenter, which calls back through
 * MapSearchView methods such as showGeoPoints, showPosts, moveCamera and showBottomSheet. The
 * presenter is resolved from a Toothpick scope filled with the screen key and Search that
 * newInstance stores in the arguments. onViewCreated must run before the bottom sheet and list
 * methods, because it assigns bottomSheetBehavior and attaches the adapter.
 */
package ru.rallevel.doska.ui.main.map

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentMapSearchBinding
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.ScreenKey
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.entity.post.PostGeo
import ru.rallevel.doska.extension.drawable
import ru.rallevel.doska.extension.isNetworkAvailable
import ru.rallevel.doska.extension.tryOpenLink
import ru.rallevel.doska.presentation.main.map.MapSearchPresenter
import ru.rallevel.doska.presentation.main.map.MapSearchView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.list.PostAdapterDelegate

import toothpick.Toothpick
import toothpick.config.Module

class MapSearchFragment : BaseFragment(), MapSearchView, MapListener {

    companion object {
        private const val ARG_SCREEN_KEY = "msf_screen_key"
        private const val ARG_SEARCH = "msf_search"

        /**
         * Puts the screen key and search into the arguments bundle, where they survive fragment
         * recreation and are read back by createPresenter under the same keys.
         */
        fun newInstance(screenKey: Int, search: Search): MapSearchFragment =
            MapSearchFragment().apply {
                arguments = bundleOf(
                    ARG_SCREEN_KEY to screenKey,
                    ARG_SEARCH to search
                )
            }
    }

    @InjectPresenter
    lateinit var presenter: MapSearchPresenter

    /**
     * Opens a child scope of "server_scope" named after this instance's hash code, binds the
     * argument values into it, resolves the presenter and then closes that scope. If arguments are
     * null, both bindings receive null.
     */
    @ProvidePresenter
    fun createPresenter(): MapSearchPresenter {
        val scopeName = "MapSearchScope_${this.hashCode()}"
        val scope = Toothpick.openScopes(
            "server_scope",
            scopeName
        )
        scope.installModules(object : Module() {
            init {
                val mArgs = arguments

                // The screen key is bound under the ScreenKey qualifier; getInt yields 0 when the
                // key is missing from a non-null bundle.
                bind(PrimitiveWrapper::class.java)
                    .withName(ScreenKey::class.java)
                    .toInstance(
                        PrimitiveWrapper(
                            mArgs?.getInt(
                                ARG_SCREEN_KEY
                            )
                        )
                    )
                bind(Search::class.java)
                    .toInstance(mArgs?.getParcelable(ARG_SEARCH))
            }
        })

        return scope.getInstance(MapSearchPresenter::class.java)
            .also { Toothpick.closeScope(scopeName) }
    }

    private val binding by ViewBindingDelegate(this, FragmentMapSearchBinding::class)

    override val layoutRes: Int = R.layout.fragment_map_search

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private val adapter: PostAdapter by lazy { PostAdapter() }

    /**
     * Holds the posts as untyped items and draws each one through a PostAdapterDelegate whose view
     * type is swapped by switchViewType.
     */
    inner class PostAdapter : ListDelegationAdapter<MutableList<Any>>() {
        /**
         * Starts at 103, the same type as the fallback delegate in init, so a first switch to 103
         * returns early.
         */
        private var currentViewType = 103

        init {
            items = mutableListOf()
            // The fallback delegate is used when no registered delegate takes an item. Like the
            // swapped-in delegates, it sends clicks to onPostClicked and favourite events to
            // reportEvent tagged as coming from the map.
            delegatesManager.setFallbackDelegate(
                PostAdapterDelegate(
                    { presenter.onPostClicked(it) },
                    { presenter.reportEvent(it, hashMapOf("fav_from" to "from_map")) },
                    103,
                    true, true
                )
            )
        }

        /**
         * Replaces the list contents in place and rebinds every row.
         */
        fun setPosts(posts: List<PostData>) {
            items.clear()
            items.addAll(posts)
            notifyDataSetChanged()
        }

        /**
         * Removes the delegate registered under the old type and adds one under the requested
         * type, then rebinds all rows so visible items pick up the new layout. Example: from 103,
         * switchViewType(104) removes 103 and registers 104; a second call with 104 does nothing.
         */
        fun switchViewType(viewType: Int) {
            if (currentViewType == viewType) return

            delegatesManager.removeDelegate(currentViewType)
                .addDelegate(
                    viewType,
                    PostAdapterDelegate(
                        { presenter.onPostClicked(it) },
                        { presenter.reportEvent(it, hashMapOf("fav_from" to "from_map")) },
                        viewType,
                        true,
                        true
                    )
                )
            currentViewType = viewType
            notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            // Pull-to-refresh starts disabled; showProgress enables it only while its spinner is
            // shown.
            swipeToRefresh.apply {
                setColorSchemeResources(R.color.colorAccent)
                isEnabled = false
            }

            toolbar.apply {
                inflateMenu(R.menu.feed_map_search_menu)
                navigationIcon = null
            }

            mapListButton.setOnClickListener {
                // The click carries whether a network connection is available right now.
                presenter.onShowListClicked(requireContext().isNetworkAvailable())
            }

            // нажатие на иконку меню
            toolbar.setOnMenuItemClickListener {
                presenter.onMenuClicked()
                true
            }

            // Scroll and zoom events reach onScroll and onZoom, which pass the visible bounding
            // box to the presenter.
            mapView.addMapListener(this@MapSearchFragment)

            mapZoomOutButton.setOnClickListener {
                mapView.zoomOut()
            }
            mapZoomInButton.setOnClickListener {
                mapView.zoomIn()
            }
            locationButton.setOnClickListener {
                presenter.onLocationClicked()
            }

            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // Must follow the assignment above. The sheet starts hidden; showPosts expands it and
            // onBackPressed hides it.
            showBottomSheet(false)

            recyclerView.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                setHasFixedSize(true)
                adapter = this@MapSearchFragment.adapter

                DividerItemDecoration(context, RecyclerView.HORIZONTAL).apply {
                    setDrawable(
                        context.drawable(R.drawable.divider_horizontal_list_10dp)!!
                    )
                }.also {
                    addItemDecoration(it)
                }
            }

            with(layoutDoubleGis) {
                mapCopyrightTextView.setOnClickListener {
                    tryOpenLink(getString(R.string.dgis_copyright_url))
                }
                mapLicensingAgreementTextView.setOnClickListener {
                    tryOpenLink(
                        getString(R.string.dgis_licensing_agreement_url)
                    )
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()

        // Each pause sends the current centre, copied into a new GeoPoint, and the current zoom
        // level to the presenter.
        binding.mapView.mapCenter.let { mapCenter ->
            presenter.onPause(
                GeoPoint(mapCenter.latitude, mapCenter.longitude),
                binding.mapView.zoomLevelDouble
            )
        }
    }

    override fun onScroll(event: ScrollEvent?): Boolean {
        binding.mapView.boundingBox.let(presenter::changePosition)
        return false
    }

    override fun onZoom(event: ZoomEvent?): Boolean {
        binding.mapView.boundingBox.let(presenter::changePosition)
        return false
    }

    override fun showTitle(title: String) {
        binding.toolbar.title = title
    }

    // отобразим посты на карте
    override fun showGeoPoints(points: List<PostGeo>) {
        // Clears every overlay first, so repeated calls replace the previous clusters instead of
        // stacking them.
        binding.mapView.overlays.clear()

        // create Marker Cluster
        val markerClusterer = RadiusMarkerClusterer(context)

        // set a custom icon
        markerClusterer.setIcon(
            (requireContext().drawable(R.drawable.ic_new_cluster) as BitmapDrawable).bitmap
        )

        // set radius
        markerClusterer.setRadius(160)
        // The clusterer is set up with a radius of 160 and a maximum clustering zoom level of 18.
        // Cluster taps go to the presenter together with whether the map can still zoom in.
        markerClusterer.setMaxClusteringZoomLevel(18)

        markerClusterer.setOnClusterClickListener {
            presenter.onClusterClicked(it, binding.mapView.canZoomIn())
        }

        // add all markers to cluster
        points.forEach { geo ->
            markerClusterer.add(createMarker(geo))
        }

        binding.mapView.overlays.add(markerClusterer)

        // Both the clusterer and the map are invalidated so the new markers are drawn.
        markerClusterer.invalidate()
        binding.mapView.invalidate()
    }

    // созданим маркер на карте
    private fun createMarker(post: PostGeo): MapMarker = MapMarker(binding.mapView).apply {
        id = post.id.toString()
        show = post.show
        active = post.active

        position = GeoPoint(post.latitude, post.longitude)
        infoWindow = null
        icon = requireContext().drawable(
            if (post.show) R.drawable.ic_new_cluster_showed else R.drawable.ic_new_cluster
        )

        // Places the icon's horizontal centre and bottom edge on the coordinate.
        setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
    }

    /**
     * When animated, the move takes 250 ms and raises the zoom by one level only if zoomIn is set
     * and the map can zoom further (12.0 becomes 13.0); otherwise null is passed as the zoom.
     * Without animation the map jumps, zoomLevel is used as given and zoomIn is ignored.
     */
    override fun moveCamera(point: GeoPoint, anim: Boolean, zoomIn: Boolean, zoomLevel: Double?) {
        if (anim) {
            binding.mapView.controller.animateTo(
                point,
                if (zoomIn && binding.mapView.canZoomIn()) binding.mapView.zoomLevelDouble + 1 else null,
                250
            )
        } else {
            binding.mapView.setCenter(point, zoomLevel)
        }
    }

    override fun showBottomSheet(show: Boolean) {
        if (show) bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        else bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Expands the sheet and installs a new layout manager on every call, then picks the layout by
     * post count. More than one post uses view type 103 with padding and a divider; a single post
     * uses 104 without them.
     */
    override fun showPosts(posts: List<PostData>) {
        binding.recyclerView.run {
            showBottomSheet(true)
            layoutManager =
                object : LinearLayoutManager(this@MapSearchFragment.context) {
                    override fun setOrientation(orientation: Int) {
                        super.setOrientation(LinearLayoutManager.HORIZONTAL)
                    }

                    // Выключаем скролл, если постов не несколько
                    override fun canScrollHorizontally(): Boolean {
                        return posts.size > 1
                    }

                    override fun scrollVerticallyBy(
                        dy: Int,
                        recycler: RecyclerView.Recycler?,
                        state: RecyclerView.State?
                    ): Int {
                        return super.scrollVerticallyBy(dy, recycler, state)
                    }

                    override fun canScrollVertically(): Boolean {
                        return true
                    }
                }
        }

        // The view type swap is posted, so setPosts fills the items first and the swap rebinds
        // them later on the UI thread.
        switchViewType(posts.size > 1)
        adapter.setPosts(posts)
    }

    private fun switchViewType(grid: Boolean) {
        binding.recyclerView.post {
            adapter.switchViewType(
                if (grid) 103
                else 104
            )
        }

        binding.bottomSheet.background = AppCompatResources.getDrawable(
            requireContext(),
            if (grid) R.color.map_shadow_color else R.color.transparent
        )

        // Every decoration, including the one from onViewCreated, is removed first, so repeated
        // calls never stack dividers.
        while (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }

        if (grid) {
            // Grid mode pads the list on the left and bottom from dimension resources and adds
            // back exactly one divider.
            binding.recyclerView.setPadding(
                resources.getDimension(R.dimen.radius_larger).toInt(), 0, 0,
                resources.getDimension(R.dimen.map_grid_bottom_padding).toInt()
            )

            binding.recyclerView.run {
                DividerItemDecoration(this@MapSearchFragment.context, RecyclerView.HORIZONTAL).apply {
                    setDrawable(
                        requireContext().drawable(R.drawable.divider_horizontal_list_10dp)!!
                    )
                }.also {
                    addItemDecoration(it)
                }
            }
        } else
            binding.recyclerView.setPadding(0, 0, 0, 0)
    }

    override fun showProgress(show: Boolean) {
        binding.swipeToRefresh.apply {
            isEnabled = show
            isRefreshing = show
        }
    }

    override fun showScreenProgress(show: Boolean) {
        showProgressDialog(show)
    }

    override fun reloadMap() {
        binding.mapView.invalidate()
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        // Back first hides an expanded bottom sheet; the presenter handles back only when the
        // sheet is not expanded.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            showBottomSheet(false)
        } else {
            presenter.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears Marker's static defaults when the fragment is destroyed.
        Marker.cleanDefaults()
    }
}

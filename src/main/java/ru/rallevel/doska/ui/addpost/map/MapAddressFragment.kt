/*
 * Lets the user choose a point on an osmdroid map. The fragment builds its Moxy presenter inside a
 * Toothpick child scope seeded with the start coordinates from its arguments. It forwards map
 * scrolls, ready-button taps, search focus and location clicks to that presenter. The presenter
 * drives the view back through showPoint, showAddress, showProgress and showMessage. The map's
 * lifecycle follows onResume and onPause, and on pause the current center and zoom are handed to
 * the presenter.
 */
package ru.rallevel.doska.ui.addpost.map

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentMapAddressBinding
import ru.rallevel.doska.extension.tryOpenLink
import ru.rallevel.doska.presentation.addpost.map.MapAddressPresenter
import ru.rallevel.doska.presentation.addpost.map.MapAddressView
import ru.rallevel.doska.ui.global.BaseFragment
import ru.rallevel.doska.ui.global.views.DoskaSearchView

import toothpick.Toothpick
import toothpick.config.Module

class MapAddressFragment : BaseFragment(), MapAddressView {

    @InjectPresenter
    lateinit var presenter: MapAddressPresenter

    override val layoutRes = R.layout.fragment_map_address
    private val binding by ViewBindingDelegate(this, FragmentMapAddressBinding::class)

    /**
     * The fallback applies only when arguments is null; a bundle that lacks the key makes
     * getDouble return 0.0 instead.
     */
    private fun getLatitude() = arguments?.getDouble(ARG_LATITUDE) ?: 62.02745639706502

    private fun getLongitude() = arguments?.getDouble(ARG_LONGITUDE) ?: 129.73199799656868

    @ProvidePresenter
    fun createPresenter(): MapAddressPresenter {
        // Adding hashCode gives each fragment instance its own child scope name.
        val presenterScopeName = "MapAddressScope_${hashCode()}"
        // The child is opened under post_add_scope, so bindings installed in that parent scope are
        // also available when the presenter is built.
        val mainPresenterScope = Toothpick.openScopes("post_add_scope", presenterScopeName)
        mainPresenterScope.installModules(object : Module() {
            init {
                // Any GeoPoint requested while the presenter is built in this scope resolves to
                // the start coordinates.
                bind(GeoPoint::class.java).toInstance(GeoPoint(getLatitude(), getLongitude()))
            }
        })
        val presenter: MapAddressPresenter =
            mainPresenterScope.getInstance(MapAddressPresenter::class.java)
        // The child scope is closed as soon as the presenter is obtained, and only the returned
        // instance outlives it.
        Toothpick.closeScope(presenterScopeName)
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // A confirmed single tap animates the map to the tapped point and consumes the event. Long
        // presses return false, so they are not consumed.
        binding.mapView.overlays.add(MapEventsOverlay(object : MapEventsReceiver {
            override fun singleTapConfirmedHelper(point: GeoPoint): Boolean {
                showPoint(point, true)
                return true
            }

            override fun longPressHelper(point: GeoPoint): Boolean {
                return false
            }
        }))

        binding.mapView.addMapListener(object : MapListener {
            override fun onScroll(event: ScrollEvent): Boolean {
                // Every scroll event reports the new map center to the presenter, while zoom
                // events are ignored.
                val center = binding.mapView.mapCenter
                presenter.listenMapPosition(GeoPoint(center.latitude, center.longitude))
                return true
            }

            override fun onZoom(event: ZoomEvent): Boolean {
                return false
            }
        })

        binding.searchView.setOnBackClickListener { presenter.onBackPressed() }
        binding.searchView.setHint(getString(R.string.enter_address))
        binding.searchView.setMode(DoskaSearchView.MODE.MAP)
        // The focus callback passes the search field's current text to the presenter.
        binding.searchView.setOnFocusListener {
            val query = binding.searchView.getText()
            presenter.onSearchClicked(query)
        }
        binding.readyButton.setOnClickListener {
            // The ready button submits the current map center, not the last tapped point. A tap
            // also recenters the map, so the two usually match after a tap.
            val center = binding.mapView.mapCenter
            presenter.onMapClicked(GeoPoint(center.latitude, center.longitude))
        }
        binding.mapZoomOutButton.setOnClickListener {
            binding.mapView.zoomOut()
        }
        binding.mapZoomInButton.setOnClickListener {
            binding.mapView.zoomIn()
        }
        binding.locationButton.setOnClickListener {
            presenter.onLocationClicked()
        }
        binding.layoutDoubleGis.mapCopyrightTextView.setOnClickListener {
            tryOpenLink(getString(R.string.dgis_copyright_url))
        }
        binding.layoutDoubleGis.dgisLogoImageView.setOnClickListener {
            tryOpenLink(getString(R.string.dgis_licensing_agreement_url))
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        // The center and zoom level at the moment of pause are passed to the presenter.
        val center = binding.mapView.mapCenter
        presenter.onPause(GeoPoint(center.latitude, center.longitude), binding.mapView.zoomLevel)
    }

    override fun showProgress(show: Boolean) {
        binding.searchView.showProgress(show)
    }

    override fun showPoint(geoPoint: GeoPoint, anim: Boolean, zoom: Int?) {
        // With anim true the map pans smoothly; otherwise it jumps at once. A null zoom keeps the
        // current level: for example, showPoint(p, false, 15) centers on p immediately and sets
        // the zoom to 15.0.
        if (anim) {
            binding.mapView.controller.animateTo(geoPoint)
        } else {
            binding.mapView.controller.setCenter(geoPoint)
        }
        zoom?.let {
            binding.mapView.controller.setZoom(it.toDouble())
        }

    }

    override fun showAddress(address: String) {
        binding.searchView.setText(address)
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared static defaults of osmdroid's Marker class when the fragment is
        // destroyed.
        Marker.cleanDefaults()
    }

    companion object {

        private const val ARG_LATITUDE = "arg_latitude"
        private const val ARG_LONGITUDE = "arg_longitude"

        /**
         * The two coordinates become the arguments that getLatitude and getLongitude read when the
         * presenter is created.
         */
        fun newInstance(latitude: Double, longitude: Double) =
            MapAddressFragment().apply {
                arguments = Bundle().apply {
                    putDouble(ARG_LATITUDE, latitude)
                    putDouble(ARG_LONGITUDE, longitude)
                }
            }
    }
}

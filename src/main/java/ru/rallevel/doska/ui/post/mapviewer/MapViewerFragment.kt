/*
 * Shows one location on an osmdroid map with a pin, zoom buttons and links out to the map
 * provider's pages. The coordinates travel in the fragment arguments. createPresenter passes them
 * to the Moxy presenter through a short-lived Toothpick scope, while onViewCreated places the
 * marker and centers the map on them. The fragment forwards its own onResume and onPause to the
 * map view.
 */
package ru.rallevel.doska.ui.post.mapviewer

import android.os.Bundle
import android.view.View

import com.redmadrobot.extensions.viewbinding.ViewBindingDelegate

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.FragmentMapViewerBinding
import ru.rallevel.doska.extension.drawable
import ru.rallevel.doska.extension.tryOpenLink
import ru.rallevel.doska.presentation.post.map.MapViewerPresenter
import ru.rallevel.doska.presentation.post.map.MapViewerView
import ru.rallevel.doska.ui.global.BaseFragment

import toothpick.Toothpick
import toothpick.config.Module

class MapViewerFragment: BaseFragment(), MapViewerView {

    companion object {
        private const val ARG_LATITUDE = "arg_latitude"
        private const val ARG_LONGITUDE = "arg_longitude"

        /**
         * The coordinates reach the fragment only through its arguments, so they are still there
         * when the system recreates the fragment.
         */
        fun newInstance(latitude: Double, longitude: Double): MapViewerFragment = MapViewerFragment().apply {
            arguments = Bundle().apply {
                putDouble(ARG_LATITUDE, latitude)
                putDouble(ARG_LONGITUDE, longitude)
            }
        }

    }

    override val layoutRes: Int
        get() = R.layout.fragment_map_viewer

    private val binding: FragmentMapViewerBinding by ViewBindingDelegate(this, FragmentMapViewerBinding::class)

    @InjectPresenter
    lateinit var presenter: MapViewerPresenter

    /**
     * The fallback applies only when the arguments bundle is null, because a bundle without this
     * key returns 0.0 from getDouble.
     */
    private val lat: Double
        get() = arguments?.getDouble(ARG_LATITUDE) ?: 62.02745639706502

    private val lon: Double
        get() = arguments?.getDouble(ARG_LONGITUDE) ?: 129.73199799656868


    @ProvidePresenter
    @Suppress("unused")
    internal fun createPresenter(): MapViewerPresenter {
        // Adding hashCode gives each fragment instance its own child scope under server_scope, so
        // two open viewers never share one GeoPoint binding.
        val scopeName = "MapViewerScope_${hashCode()}"

        val scope = Toothpick.openScopes("server_scope", scopeName).apply {
            installModules(object : Module() {
                init {
                    bind(GeoPoint::class.java).toInstance(GeoPoint(lat, lon))
                }
            })
        }

        val presenter = scope.getInstance(MapViewerPresenter::class.java)

        // The child scope is needed only for the getInstance call above, so it is closed before
        // the presenter is returned.
        Toothpick.closeScope(scopeName)

        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { presenter.onBackPressed() }

            mapZoomOutButton.setOnClickListener { mapView.zoomOut() }
            mapZoomInButton.setOnClickListener { mapView.zoomIn() }

            with(doubleGis) {
                mapCopyrightTextView.setOnClickListener {
                    tryOpenLink(getString(R.string.dgis_copyright_url))
                }

                mapLicensingAgreementTextView.setOnClickListener {
                    tryOpenLink(getString(R.string.dgis_licensing_agreement_url))
                }
            }

            dgisRouteSearchTextView.setOnClickListener {
                tryOpenLink("https://go.onelink.me/mqYY/1ebe765e")
            }

            val geoPoint = GeoPoint(lat, lon)

            // The center-bottom anchor puts the tip of the pin on the point. A null infoWindow
            // means tapping the marker shows no bubble.
            val marker = Marker(mapView).apply {
                position = geoPoint

                icon = context?.let { it.drawable(R.drawable.ic_pin) }
                setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                infoWindow = null
            }

            mapView.overlays.add(marker)

            mapView.setCenter(geoPoint)
        }
    }

    override fun onResume() {
        super.onResume()

        // Passes the fragment's lifecycle on to the map view, which osmdroid expects its host to
        // do.
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()

        binding.mapView.onPause()
    }

    override fun showTitle(title: String) {
        with(binding) {
            toolbar.title = title
        }
    }

    override fun showMessage(message: String) {
        showSnackMessage(message)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showMarker(geoPoint: GeoPoint) {

    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the defaults that osmdroid's Marker class keeps statically, which would
        // otherwise outlive this fragment.
        Marker.cleanDefaults()
    }
}

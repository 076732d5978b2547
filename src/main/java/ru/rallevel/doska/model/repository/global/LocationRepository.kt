/*
 * Turns the fused location provider's last known location into an RxJava Single of an osmdroid
 * GeoPoint, and also passes through a key string read from Prefs. getLastLocation bridges the
 * provider's task listeners into the Single, and getCurrentCoordinates keeps only latitude and
 * longitude.
 */
package ru.rallevel.doska.model.repository.global

import android.location.Location

import com.google.android.gms.location.FusedLocationProviderClient

import io.reactivex.Single

import javax.inject.Inject

import org.osmdroid.util.GeoPoint

import ru.rallevel.doska.model.data.storage.Prefs
import ru.rallevel.doska.model.interactor.global.UnknowLocationException

class LocationRepository @Inject constructor(
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val prefs: Prefs
) {

    fun getCurrentCoordinates(): Single<GeoPoint> {
        return getLastLocation().map { GeoPoint(it.latitude, it.longitude) }
    }

    private fun getLastLocation(): Single<Location> {
        return Single.create { emitter ->
            try {
                // The provider reports null when no fix is cached, so a success callback can still
                // end in an error.
                fusedLocationProviderClient.lastLocation.addOnSuccessListener { location: Location? ->
                    if (emitter.isDisposed) return@addOnSuccessListener
                    if (location != null) {
                        emitter.onSuccess(location)
                    } else {
                        emitter.onError(UnknowLocationException("Last location is unknown"))
                    }
                }.addOnFailureListener {
                    if (!emitter.isDisposed) emitter.onError(it)
                }
            } catch (e: SecurityException) {
                emitter.onError(e)
            }
        }
    }

    fun getDoubleGisServiceKeyToggle(): String = prefs.getDoubleGisServiceKey()
}

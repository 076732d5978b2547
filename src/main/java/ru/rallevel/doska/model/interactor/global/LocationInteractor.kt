/*
 * Resolves the device position after first asking for coarse location permission. The location
 * step always yields a point tagged with a State and never fails. When the location cannot be read
 * or permission is refused, the same fixed fallback point is returned, and the State tells the two
 * cases apart.
 */
package ru.rallevel.doska.model.interactor.global

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import io.reactivex.Single
import org.osmdroid.util.GeoPoint
import ru.rallevel.doska.model.repository.global.LocationRepository
import ru.rallevel.doska.model.repository.global.PermissionsRepository
import javax.inject.Inject

class LocationInteractor @Inject constructor(
	private val locationRepository: LocationRepository,
	private val permissionsRepository: PermissionsRepository
) {

	fun getCurrentCoordinates(): Single<LocationAnswer> {
		// first(false) treats a permission stream that completes without emitting as a refusal.
		return permissionsRepository.requestPermissions(ACCESS_COARSE_LOCATION)
			.first(false)
			.flatMap { permGiven ->
				if (permGiven) {
					locationRepository.getCurrentCoordinates()
						.map { LocationAnswer(it, State.SUCCESS) }
						.onErrorReturnItem(LocationAnswer(GeoPoint(62.02745639706502, 129.73199799656868), State.NO_DATA))
				} else {
					Single.fromCallable {
						LocationAnswer(GeoPoint(62.02745639706502, 129.73199799656868), State.PERMISSION_DENIED)
					}
				}
			}
	}

	fun getDoubleGisServiceKeyToggle(): String = locationRepository.getDoubleGisServiceKeyToggle()

	data class LocationAnswer(
		val point: GeoPoint,
		val state: State
	)

	enum class State {

		SUCCESS,
		PERMISSION_DENIED,
		NO_DATA
	}
}

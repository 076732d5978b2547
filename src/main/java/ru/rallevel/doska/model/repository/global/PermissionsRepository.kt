/*
 * Requests and checks runtime permissions through RxPermissions.
 */
package ru.rallevel.doska.model.repository.global

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable

import javax.inject.Inject

import ru.rallevel.doska.model.system.SchedulersProvider

class PermissionsRepository @Inject constructor(
    private val rxPermissions: RxPermissions,
    private val schedulers: SchedulersProvider
) {

    fun requestPermissions(vararg permissions: String): Observable<Boolean> {
        // RxPermissions emits a single combined result, true only when all of the given
        // permissions are granted.
        return rxPermissions.request(*permissions).subscribeOn(schedulers.io())
    }

    /**
     * Returns the current state at once, without prompting.
     */
    fun checkPermissions(permission: String) = rxPermissions.isGranted(permission)
}

/*
 * Lets Rx code get its schedulers through an interface, which AppSchedulers implements with the
 * standard ones.
 */
package ru.rallevel.doska.model.system

import io.reactivex.Scheduler

interface SchedulersProvider {

    fun ui(): Scheduler

    fun computation(): Scheduler

    fun trampoline(): Scheduler

    fun newThread(): Scheduler

    fun io(): Scheduler

}

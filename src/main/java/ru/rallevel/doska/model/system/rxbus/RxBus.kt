/*
 * Application event bus: send and listen reach only current subscribers, while sendBehavior and
 * listenBehavior replay the latest event to new subscribers.
 */
package ru.rallevel.doska.model.system.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class RxBus {
    private val bus = PublishSubject.create<Any>()
    private val behaviorBus = BehaviorSubject.create<Any>()

    fun send(event: Any) {
        bus.onNext(event)
    }

    fun <T> listen(eventType: Class<T>): Observable<T> {
        return bus.ofType(eventType)
    }

    fun sendBehavior(event: Any) {
        behaviorBus.onNext(event)
    }

    /**
     * ofType filters one shared latest value, so a later event of another type hides the earlier
     * one from new listeners.
     */
    fun <T> listenBehavior(eventType: Class<T>): Observable<T> {
        return behaviorBus.ofType(eventType)
    }

}

/*
 * Wraps the server's subscription calls and keeps a local record of subscribed tokens in
 * preferences obtained from Prefs. Network calls run on the io scheduler, but only getSubscribes
 * moves its result to the ui scheduler. subscribe and unsubscribe never touch the local record, so
 * callers pair them with setSubscribe and removeSubscribe to keep isSubscribe in step.
 */
package ru.rallevel.doska.model.repository.favorite.subscribes

import android.content.SharedPreferences

import io.reactivex.Single

import javax.inject.Inject

import okhttp3.ResponseBody

import ru.rallevel.doska.entity.subscribe.Subscribe
import ru.rallevel.doska.entity.subscribe.SubscribeResponse
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.data.server.ServerResponse
import ru.rallevel.doska.model.data.storage.Prefs
import ru.rallevel.doska.model.interactor.favorite.subscribes.SubscribesInteractor
import ru.rallevel.doska.model.system.SchedulersProvider

class SubscribesRepository @Inject constructor(
    private val api: DoskaApi,
    private val schedulers: SchedulersProvider,
    prefs: Prefs
) {

    /**
     * Every token method and clear() act only on the preferences obtained here under
     * SUBSCRIBE_DATA.
     */
    private val sharedPrefs: SharedPreferences = prefs.getSharedPreferences(SUBSCRIBE_DATA)

    companion object {
        private const val SUBSCRIBE_DATA = "subscribe_data"
    }

    fun getSubscribes(): Single<List<Subscribe>> = api.getSubscribes()
        .map { it.data as List<Subscribe> }
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.ui())

    /**
     * Without observeOn, downstream work runs on the io thread unless the caller switches threads.
     */
    fun subscribe(body: SubscribesInteractor.SubscribeRequest): Single<SubscribeResponse> =
        api.subscribe(body)
            .map { it.data as SubscribeResponse }
            .subscribeOn(schedulers.io())

    fun unsubscribe(token: String): Single<ServerResponse<ResponseBody>> = api.unsubscribe(token)
        .subscribeOn(schedulers.io())

    /**
     * Tests only whether the key exists, not its stored value, so any value written for a token
     * counts as subscribed.
     */
    fun isSubscribe(token: String): Boolean {
        return sharedPrefs.contains(token)
    }

    fun setSubscribe(token: String) {
        sharedPrefs.edit().putBoolean(token, true).apply()
    }

    fun removeSubscribe(token: String) {
        sharedPrefs.edit().remove(token).apply()
    }

    /**
     * Drops every stored token at once.
     */
    fun clear() {
        sharedPrefs.edit().clear().apply()
    }
}

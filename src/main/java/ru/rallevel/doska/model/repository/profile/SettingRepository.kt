/*
 * Backs settings actions with reads of the stored wallet amounts and the video feed flag, plus the
 * calls used to wipe local data. clearFavorites is the only asynchronous call; the others read or
 * write Prefs or AuthHolder directly on the calling thread.
 */
package ru.rallevel.doska.model.repository.profile

import io.reactivex.Completable
import javax.inject.Inject
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.data.database.AppDatabase
import ru.rallevel.doska.model.data.storage.Prefs
import ru.rallevel.doska.model.system.SchedulersProvider

class SettingRepository @Inject constructor(
    private val appDatabase: AppDatabase,
    private val authData: AuthHolder,
    private val prefs: Prefs,
    private val schedulers: SchedulersProvider
) {

    fun getBonus() = prefs.bonus

    fun getCash() = prefs.cash

    fun getVideoFeedToggle() = prefs.videoFeedToggle

    /**
     * Deferred: nothing is deleted until the Completable is subscribed. The delete runs on the io
     * scheduler, and with no observeOn, completion is also delivered on that thread.
     */
    fun clearFavorites(): Completable {
        return Completable
            .fromAction { appDatabase.favoritePostsDao.clear() }
            .subscribeOn(schedulers.io())
    }

    fun clearUserData() {
        authData.clear()
    }

    fun unregisterAppFromAccount() {
        prefs.isAppRegistered = false
    }
}

/*
 * Reads bonus, cash and video-feed settings and performs logout, which wipes local user state and
 * notifications.
 */
package ru.rallevel.doska.model.interactor.profile

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import io.reactivex.Completable
import javax.inject.Inject
import ru.rallevel.doska.model.data.worker.AppRegisterWorker
import ru.rallevel.doska.model.repository.message.MessageRepository
import ru.rallevel.doska.model.repository.profile.SettingRepository

class SettingInteractor @Inject constructor(
    private val context: Context,
    private val settingRepository: SettingRepository,
    private val messageRepository: MessageRepository
) {
    fun getBonus() = settingRepository.getBonus()

    fun getCash() = settingRepository.getCash()

    fun getVideoFeedToggle() = settingRepository.getVideoFeedToggle()

    fun logout(): Completable {
        // These four steps run as soon as logout() is called, before anything subscribes to the
        // returned Completable.
        settingRepository.clearUserData()
        settingRepository.unregisterAppFromAccount()
        AppRegisterWorker.stop(context)
        NotificationManagerCompat.from(context).cancelAll()
        // On subscribe, the subscription preferences, favorites and messages are cleared
        // concurrently. The Completable completes when all three finish and fails on the first
        // error.
        return Completable.mergeArray(
            Completable.fromCallable { context.getSharedPreferences("subscribe_data", Context.MODE_PRIVATE).edit().clear().apply() },
            settingRepository.clearFavorites(),
            messageRepository.clear()
        )
    }
}

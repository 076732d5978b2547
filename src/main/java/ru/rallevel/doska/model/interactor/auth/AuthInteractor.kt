/*
 * Passes auth, SMS code, phone, cloud-message token and tutorial-flag calls straight through to
 * AuthRepository, and relays push-delivered codes from senders to listeners through one shared
 * BehaviorSubject.
 */
package ru.rallevel.doska.model.interactor.auth

import android.content.Context
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import ru.rallevel.doska.model.repository.auth.AuthRepository

class AuthInteractor @Inject constructor(private val authRepository: AuthRepository) {

    fun isSignedIn() = authRepository.isSignedIn()

    fun getUser() = authRepository.getUser()

    fun sendSmsCode(phone: String, is_token: Boolean, context: Context) =
        authRepository.sendSmsCode(phone, is_token, context)

    fun validatePhone(phone: String, code: String, context: Context) =
        authRepository.validatePhone(phone, code, context)

    fun confirmPhone(phone: String, code: String, context: Context) =
        authRepository.confirmPhone(phone, code, context)

    fun getFirebaseToken(context: Context) = authRepository.getCloudMessageToken(context)

    fun showTutorial() = authRepository.showTutorial()

    fun setShowTutorial(value: Boolean) = authRepository.setShowTutorial(value)

    fun removeFirebaseToken(token: String) = authRepository.removeFirebaseId(token)

    private val EMPTY = "empty"
    private val pushCodeListener = BehaviorSubject.create<String>()
    fun clearCodes() {
        pushCodeListener.onNext(EMPTY)
    }

    /**
     * The subject replays its latest value to each new subscriber; after clearCodes that value is
     * the EMPTY marker, which this filter drops, so a listener sees only codes sent after the last
     * clear.
     */
    fun listenPushCode() = pushCodeListener.filter { it != EMPTY }

    fun sendPushCode(code: String) {
        pushCodeListener.onNext(code)
    }

}

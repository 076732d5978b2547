/*
 * Handles phone-number sign-in and the local session state. Token and phone come from AuthHolder,
 * and the tutorial flag comes from Prefs. Each phone request first gets a Firebase Messaging
 * token, or an empty string when Google services are reported unavailable, and turns an empty
 * token into null. It then calls DoskaApi.phone with an action name, subscribed on the io
 * scheduler. The returned Singles are cold, so neither the token lookup nor the request runs until
 * a caller subscribes.
 */
package ru.rallevel.doska.model.repository.auth

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.ResponseBody
import ru.rallevel.doska.entity.PhoneValidateData
import ru.rallevel.doska.entity.User
import ru.rallevel.doska.extension.isGoogleServicesAvailable
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.data.server.ServerResponse
import ru.rallevel.doska.model.data.storage.Prefs
import ru.rallevel.doska.model.system.SchedulersProvider

class AuthRepository @Inject constructor(
    private val api: DoskaApi,
    private val schedulers: SchedulersProvider,
    private val authData: AuthHolder,
    private val prefs: Prefs
) {

    fun isSignedIn(): Boolean {
        // A null token and an empty token both count as signed out.
        return authData.getToken()?.isNotEmpty() ?: false
    }

    fun showTutorial(): Boolean {
        return prefs.showTutorial()
    }

    fun setShowTutorial(show: Boolean) {
        prefs.setShowTutorial(show)
    }

    fun getCloudMessageToken(context: Context): Single<String> {
        // When services are unavailable it still succeeds, with an empty string, so the callers'
        // flatMap chains go on and send no push token.
        return when (GoogleApiAvailability.getInstance().isGoogleServicesAvailable(context)) {
            // The isDisposed checks keep a result from reaching a subscriber that has already
            // disposed.
            true -> Single.create<String> { emitter ->
                FirebaseMessaging.getInstance().token
                    .addOnFailureListener { if (!emitter.isDisposed) emitter.onError(it) }
                    .addOnCompleteListener { if (!emitter.isDisposed) emitter.onSuccess(it.result) }
            }
            else -> Single.create { emitter -> emitter.onSuccess("") }
        }
    }

    /**
     * subscribeOn moves the network call off the subscribing thread onto the io scheduler.
     */
    fun removeFirebaseId(token: String): Single<ServerResponse<ResponseBody>> =
        api.removeFirebaseId(token)
            .subscribeOn(schedulers.io())

    fun sendSmsCode(
        phone: String,
        is_token: Boolean,
        context: Context,
    ): Single<ServerResponse<PhoneValidateData>> {
        // When is_token is false, the token lookup is skipped and androidId is sent as an empty
        // string. When it is true, the token is sent, or null if the lookup returned an empty
        // string.
        return when (is_token) {
            true -> getCloudMessageToken(context)
                .flatMap { token ->
                    val mcToken = when (token.isNotEmpty()) {
                        true -> token
                        else -> null
                    }
                    api.phone(
                        action = "sendSms",
                        phone = phone,
                        androidId = mcToken
                    ).subscribeOn(schedulers.io())
                }
            else -> api.phone(
                action = "sendSms",
                phone = phone,
                androidId = "",
            ).subscribeOn(schedulers.io())
        }
    }

    /**
     * Same token-then-request chain as confirmPhone, but with action "verify".
     */
    fun validatePhone(
        phone: String,
        code: String,
        context: Context
    ): Single<ServerResponse<PhoneValidateData>> =
        getCloudMessageToken(context)
            .flatMap { token ->
                val mcToken = when (token.isNotEmpty()) {
                    true -> token
                    else -> null
                }
                api.phone(
                    action = "verify",
                    phone = phone,
                    androidId = mcToken,
                    code = code
                ).subscribeOn(schedulers.io())
            }

    /**
     * Sends action "confirm" with the code. The token lookup still runs first, so this is always
     * one token fetch followed by one request.
     */
    fun confirmPhone(
        phone: String,
        code: String,
        context: Context
    ): Single<ServerResponse<PhoneValidateData>> =
        getCloudMessageToken(context)
            .flatMap { token ->
                val mcToken = when (token.isNotEmpty()) {
                    true -> token
                    else -> null
                }
                api.phone(
                    action = "confirm",
                    phone = phone,
                    androidId = mcToken,
                    code = code
                ).subscribeOn(schedulers.io())
            }

    /**
     * Builds a User only from the stored token and phone. The remaining fields get empty strings
     * and zero.
     */
    fun getUser(): User {
        return User(
            authData.getToken(),
            "",
            authData.getPhone(),
            "",
            0,
            "",
            "",
        )
    }
}

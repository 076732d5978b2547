/*
 * Sends an SMS code to a phone and verifies that code through the server API, passing true as the
 * flag in both calls. A response whose result is "error" becomes a ServerError that carries its
 * message, or an empty one when the message is absent. retry(3) then resubscribes up to three more
 * times on any error, these included, before the error reaches the caller.
 */
package ru.rallevel.doska.model.repository.phone_verify

import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.entity.response.PhoneVerifyResponse
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.data.server.ServerError
import ru.rallevel.doska.model.system.SchedulersProvider

class PhoneVerifyRepository @Inject constructor(
        private val api: DoskaApi,
        private val schedulers: SchedulersProvider
) {

    fun sendSmsCode(phone: String): Single<PhoneVerifyResponse> =
            api.sendSmsCode(phone, true)
                    .subscribeOn(schedulers.io())
                    .map {
                        if (it.result == "error")
                            throw ServerError(it.message ?: "")
                        it
                    }
                    .retry(3)

    fun verifyPhone(phone: String, code: String): Single<PhoneVerifyResponse> =
            api.verifyPhone(phone, code, true)
                    .subscribeOn(schedulers.io())
                    .map {
                        if (it.result == "error")
                            throw ServerError(it.message ?: "")
                        it
                    }
                    .retry(3)

}

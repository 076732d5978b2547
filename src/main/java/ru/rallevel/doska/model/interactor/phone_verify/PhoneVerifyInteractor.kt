/*
 * Forwards phone verification to PhoneVerifyRepository. One call sends an SMS code to a number,
 * and the other checks a number against a code. Both return a PhoneVerifyResponse.
 */
package ru.rallevel.doska.model.interactor.phone_verify

import io.reactivex.Single
import ru.rallevel.doska.entity.response.PhoneVerifyResponse
import ru.rallevel.doska.model.repository.phone_verify.PhoneVerifyRepository
import javax.inject.Inject

class PhoneVerifyInteractor @Inject constructor(
    private val repository: PhoneVerifyRepository
) {

    fun sendSmsCode(phone: String): Single<PhoneVerifyResponse> =
        repository.sendSmsCode(phone)

    fun verifyPhone(phone: String, code: String) : Single<PhoneVerifyResponse> =
        repository.verifyPhone(phone, code)
}

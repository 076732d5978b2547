/*
 * Takes a new phone number typed by the user and requests an SMS code for it. sendSmsCode
 * validates the number, cancels any earlier request held in the disposable field and calls the
 * interactor while showing progress. If the response result is "verified", the flow finishes at
 * once with the new number. Otherwise a confirmation is shown and the code-entry screen opens for
 * that number. Every error produces a message: the server's text if present, or else a generic
 * string.
 */
package ru.rallevel.doska.presentation.phone_verify

import io.reactivex.disposables.Disposable
import javax.inject.Inject
import moxy.InjectViewState
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.qualifier.PhoneNumber
import ru.rallevel.doska.entity.response.PhoneVerifyResponse
import ru.rallevel.doska.model.data.server.ServerError
import ru.rallevel.doska.model.interactor.phone_verify.PhoneVerifyInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.presentation.global.BasePresenter

@InjectViewState
class PhoneVerifySendCodePresenter @Inject constructor(
        @PhoneNumber private val phone: String,
        private val interactor: PhoneVerifyInteractor,
        private val schedulers: SchedulersProvider,
        private val router: FlowRouter,
        private val resourceManager: ResourceManager
) : BasePresenter<PhoneVerifySendCodeView>() {

    private var disposable: Disposable? = null

    /**
     * The phone parameter is the newly typed number and shadows the injected field, which holds
     * the current number.
     */
    fun sendSmsCode(phone: String) {
        if (!validate(phone))
            return

        disposable?.dispose()
        disposable = interactor.sendSmsCode(phone)
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showProgress(true) }
                .doAfterTerminate { viewState.showProgress(false) }
                .subscribe({ handleSuccess(phone, it) }, { handleThrowable(it) })
    }

    /**
     * Checks run in order and stop at the first failure, each with its own message: empty, then a
     * length other than 10 (a 9-character "900123456" fails), then equal to the current number.
     * Only the length is checked, not which characters are used.
     */
    private fun validate(phone: String): Boolean {
        if (phone.isEmpty()) {
            viewState.showMessage(resourceManager.getString(R.string.error_empty_phone_number))
            return false
        }

        if (phone.length != 10) {
            viewState.showMessage(resourceManager.getString(R.string.error_incorrect_phone_number))
            return false
        }

        if (this.phone == phone) {
            viewState.showMessage("Введите другой номер")
            return false
        }

        return true
    }

    /**
     * Any result other than exactly "verified" is treated as a code having been sent.
     */
    private fun handleSuccess(phone: String, response: PhoneVerifyResponse) {
        if (response.result == "verified")
            router.finishFlow(phone)
        else {
            viewState.showMessage(resourceManager.getString(R.string.send_code))
            router.navigateTo(Screens.PhoneVerifyScreen(phone))
        }
    }

    /**
     * Unlike PhoneVerifyPresenter.handleError, this always shows something to the user. It falls
     * back to the empty_error string when no server text is available.
     */
    private fun handleThrowable(throwable: Throwable) {
        if (throwable is ServerError && throwable.msg.isNotEmpty())
            viewState.showMessage(throwable.msg)
        else
            viewState.showMessage(resourceManager.getString(R.string.empty_error))
    }

    fun onBackPressed() {
        router.exit()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    /**
     * Opens the web viewer screen with the given title and url.
     */
    fun onUrlClicked(title: String, url: String) {
        router.navigateTo(Screens.WebViewerScreen(title, url))
    }
}

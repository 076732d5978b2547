/*
 * Drives the SMS-code entry screen for the injected phone number. On first attach it starts a
 * resend countdown and shows the phone and the support phone. The view feeds its code field's text
 * changes into listenCodeField, which calls verifyPhone once four characters are typed.
 * verifyPhone and sendSms share one disposable field, so starting either cancels the other's
 * running request. A verified code finishes the flow with the phone, while a successful resend
 * restarts the countdown.
 */
package ru.rallevel.doska.presentation.phone_verify

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import ru.rallevel.doska.R
import ru.rallevel.doska.di.qualifier.PhoneNumber
import ru.rallevel.doska.model.data.server.ServerError
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.interactor.phone_verify.PhoneVerifyInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.presentation.global.BasePresenter
import timber.log.Timber

@InjectViewState
class PhoneVerifyPresenter @Inject constructor(
        @PhoneNumber private val phone: String,
        private val interactor: PhoneVerifyInteractor,
        private val appInteractor: AppInteractor,
        private val schedulers: SchedulersProvider,
        private val router: FlowRouter,
        private val resourceManager: ResourceManager
) : BasePresenter<PhoneVerifyView>() {

    /**
     * Holds the single running verify or resend request; verifyPhone, sendSms and onDestroy
     * dispose it before replacing or dropping it.
     */
    private var disposable: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        startTimer()
        viewState.showPhone(phone)

        viewState.showSupportPhone(appInteractor.getSupportPhone())
    }

    /**
     * The subscription waits until 200 ms pass with no new keystroke, then trims the text. Only
     * exactly four characters pass, so " 1234 " is verified as "1234" while "123" is ignored. The
     * subscription is handed to connect, not kept in the disposable field.
     */
    fun listenCodeField(codeFieldListener: Observable<TextViewTextChangeEvent>) {
        val disposable = codeFieldListener
                .subscribeOn(schedulers.ui())
                .debounce(200, TimeUnit.MILLISECONDS)
                .map { it.text().toString().trim() }
                .filter { it.length == 4 }
                .observeOn(schedulers.ui())
                .subscribe({ verifyPhone(it) }, { Timber.e(it) })

        connect(disposable)
    }

    private fun verifyPhone(code: String) {
        disposable?.dispose()
        // Progress is shown on subscribe and hidden after success or error. Success ends the flow
        // with this phone.
        disposable = interactor.verifyPhone(phone, code)
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showProgress(true) }
                .doAfterTerminate { viewState.showProgress(false) }
                .subscribe({ router.finishFlow(phone) }, { handleError(it) })
    }

    /**
     * Re-requests the code for the same phone. On success it shows a confirmation string and calls
     * startTimer again, which disables the button for a new countdown.
     */
    fun sendSms() {
        disposable?.dispose()
        disposable = interactor.sendSmsCode(phone)
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showProgress(true) }
                .doAfterTerminate { viewState.showProgress(false) }
                .subscribe({
                    viewState.showMessage(resourceManager.getString(R.string.send_code))
                    startTimer()
                }, { handleError(it) })
    }


    /**
     * Only a ServerError with a non-empty msg reaches the user. Any other error, including a
     * ServerError with an empty msg, is only logged.
     */
    private fun handleError(error: Throwable) {
        if (error is ServerError && error.msg.isNotEmpty())
            viewState.showMessage(error.msg)
        else
            Timber.e(error)
    }

    /**
     * interval emits 0, 1, 2… once per second on the computation scheduler, and take keeps the
     * first SEND_CODE_TIMER ticks. On subscribe the button is disabled and shows the full count.
     * On completion it is re-enabled with the resend text.
     */
    private fun startTimer() {
        val timer = Observable.interval(1, TimeUnit.SECONDS)
        val disposable = timer
                .subscribeOn(schedulers.computation())
                .doOnSubscribe {
                    viewState.enabledButton(false)
                    viewState.setTextButton("Получить код повторно через $SEND_CODE_TIMER сек.")
                }
                .take(SEND_CODE_TIMER)
                .map { it.toInt() }
                .observeOn(schedulers.ui())
                .subscribe({
                    // The remaining time is SEND_CODE_TIMER - 1 - it. With 30, the first tick (0)
                    // shows 29 and the last tick (29) shows 0.
                    viewState.setTextButton("Получить код повторно через ${SEND_CODE_TIMER - 1 - it} сек.")
                }, { Timber.e(it) }, {
                    viewState.enabledButton(true)
                    viewState.setTextButton("Отправить код повторно")
                })
        connect(disposable)
    }

    /**
     * Uses router.exit, unlike onBackPressed, which calls cancelFlow.
     */
    fun onChangePhoneClicked() {
        router.exit()
    }

    fun onBackPressed() {
        router.cancelFlow()
    }

    /**
     * Disposes only the request field; the timer and code-field subscriptions were handed to
     * connect.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    companion object {
        /**
         * Countdown length in seconds, which is also the number of ticks kept by take.
         */
        private const val SEND_CODE_TIMER = 30L
    }
}

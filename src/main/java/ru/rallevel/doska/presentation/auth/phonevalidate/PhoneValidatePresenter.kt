/*
 * Drives the SMS code entry step of sign-in. On first attach it starts the resend countdown, shows
 * the phone numbers and hands the view a stream of codes that arrive by push. Codes typed in the
 * field and codes from pushes both reach validatePhone. On a "success" result it builds a User
 * from the response and replaces the screen with UserMeetScreen. Most subscriptions are registered
 * through connect, but the resend request is kept in its own disposable, which is disposed on
 * destroy and before each new resend.
 */
package ru.rallevel.doska.presentation.auth.phonevalidate

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.PhoneNumber
import ru.rallevel.doska.di.qualifier.SmsTimeout
import ru.rallevel.doska.entity.PhoneValidateData
import ru.rallevel.doska.entity.User
import ru.rallevel.doska.model.data.server.ServerResponse
import ru.rallevel.doska.model.interactor.auth.AuthInteractor
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.presentation.global.BasePresenter
import timber.log.Timber

@InjectViewState
class PhoneValidatePresenter @Inject constructor(
    @PhoneNumber private val phone: String,
    @SmsTimeout private val timeoutWrapper: PrimitiveWrapper<Int>,
    private val authInteractor: AuthInteractor,
    private val schedulers: SchedulersProvider,
    private val appInteractor: AppInteractor,
    private val router: Router,
    private val resourceManager: ResourceManager,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<PhoneValidateView>() {

    /**
     * Holds only the current resend request, so a repeated tap cancels the earlier request before
     * starting a new one.
     */
    private var disposable: Disposable? = null
    /**
     * Read once at construction and used only for the first countdown. Later countdowns use the
     * timeout from the server, or 30.
     */
    private val timeout = timeoutWrapper.value

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        startTimer(timeout)
        viewState.showPhone(phone)
        viewState.showSupportPhone(appInteractor.getSupportPhone())
        viewState.subscribeToPushes(authInteractor.listenPushCode())
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    fun listenCodeField(codeFieldListener: Observable<TextViewTextChangeEvent>,
                        context: Context) {
        // Debouncing by 200 ms validates only after typing pauses. Text is trimmed and must be
        // exactly four characters, so " 1234 " passes as "1234" while "123" is dropped.
        connect(codeFieldListener
            .subscribeOn(schedulers.computation())
            .debounce(200, TimeUnit.MILLISECONDS)
            .map { it.text().toString().trim() }
            .filter { it.length == 4 }
            .observeOn(schedulers.ui())
            .subscribe({
                validatePhone(phone, it, context)
            }, {
                Timber.e(it)
            }))
    }

    fun listenPushCode(pushCodeListener: Observable<String>,
                       context: Context) {
        // Codes of any other length are dropped. Once a code has been passed to validation,
        // doAfterNext clears the stored codes.
        connect(pushCodeListener
            .subscribeOn(schedulers.io())
            .filter { code -> code.length == 4 }
            .observeOn(schedulers.ui())
            .doAfterNext { authInteractor.clearCodes() }
            .subscribe({
                validatePhone(phone, it, context)
            }, {
                Timber.e(it)
            }))
    }

    private fun validatePhone(phone: String, code: String, context: Context) {
        Timber.i("validatePhone()")
        // Progress is shown on subscribe and hidden after either success or error.
        connect(authInteractor.validatePhone(phone, code, context)
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showProgress(true) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe({
                handleSuccess(it, context)
            }, { handleThrowable(it) }))
    }

    private fun handleSuccess(response: ServerResponse<PhoneValidateData>, context: Context) {
        // The result string picks the branch: "success" navigates on, "error" shows the server's
        // message, and any other value shows a generic error.
        when {
            response.result == "success" -> {
                analyticsManager.reportEvent("authEnterCode")
                val data = response.data
                // The phone number becomes the Crashlytics user id.
                FirebaseCrashlytics.getInstance().setUserId(phone)
                // replaceScreen removes code entry from the back stack, so going back does not
                // return to it.
                router.replaceScreen(
                    Screens.UserMeetScreen(
                        User(
                            data.token,
                            data.login,
                            phone,
                            data.name,
                            data.gender,
                            data.birthday,
                            data.topicPrefix
                        )
                    )
                )
            }
            response.result == "error" -> viewState.showMessage(response.message)
            else -> viewState.showMessage(resourceManager.getString(R.string.unknown_error))
        }
    }

    private fun handleThrowable(t: Throwable) {
        Timber.e(t)
        viewState.showMessage(resourceManager.getString(R.string.empty_error))
    }

    /**
     * Disables the resend button and counts down once per second, then enables it again when the
     * countdown completes.
     */
    private fun startTimer(timeout: Int) {
        viewState.enabledButton(false)
        viewState.setTextButton("Получить код повторно через $timeout сек.")

        // interval emits 0, 1, 2 and so on, and take limits it to timeout ticks. With timeout 30
        // the label starts at 30, tick 0 shows 29, and tick 29 shows 0 before completion.
        connect(Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(schedulers.computation())
            .take(timeout.toLong())
            .map { it.toInt() }
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.setTextButton("Получить код повторно через ${timeout - 1 - it} сек.")
            }, {
                handleThrowable(it)
            }, {
                // The completion handler reports the "smsTimer" event with the phone number, then
                // re-enables the button with the plain resend label.
                connect(appInteractor.reportEvent("smsTimer", hashMapOf("phone" to phone))
                    .observeOn(schedulers.ui())
                    .subscribe({}, { handleThrowable(it) }))

                viewState.enabledButton(true)
                viewState.setTextButton("Отправить код повторно")
            }))
    }

    fun sendSms(context: Context) {
        disposable?.dispose()
        // The flag passed as true marks this request as a resend.
        disposable = authInteractor.sendSmsCode(phone, true, context)
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showProgress(true) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe({
                analyticsManager.reportEvent("resendSmsCode")
                when {
                    // An "error" result only shows the server's message and does not restart the
                    // countdown.
                    it.result == "error" -> viewState.showMessage(it.message)
                    else -> {
                        viewState.showMessage(resourceManager.getString(R.string.send_code))
                        // Restarts the countdown with the server's timeout, or 30 seconds when no
                        // data came back.
                        when (it.data) {
                            null -> startTimer(30)
                            else -> startTimer(it.data.timeout)
                        }
                    }
                }
            }, { handleThrowable(it) })
    }

    fun onChangePhoneClicked() {
        // The send-code screen opens with the current phone number and replaces this screen.
        router.replaceScreen(Screens.SendCodeScreen(phone))
    }

    fun onBackPressed() {
        router.exit()
    }

    companion object {
        private const val SEND_CODE_TIMER = 30L
    }
}

/*
 * Runs the contact step of adding a post. It shows and updates the post's phone number and
 * WhatsApp flag, can verify a new number by SMS code, and then starts the service-pack flow.
 * Text-change streams from the view are debounced and filtered by length: a 10-character phone
 * either sends an SMS or is applied to the post directly, and a 4-character code is confirmed
 * against the phone stored by the last successful send. The private `phone` field links sendSms to
 * confirmation, so codes only make sense after a send succeeds. Every subscription is passed to
 * connect, and the resend countdown is also held separately so it can be cancelled.
 */
package ru.rallevel.doska.presentation.addpost.contact

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import moxy.InjectViewState

import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.entity.PhoneValidateData
import ru.rallevel.doska.entity.post.PostRequest
import ru.rallevel.doska.model.data.server.ServerResponse
import ru.rallevel.doska.model.interactor.addpost.AddPostInteractor
import ru.rallevel.doska.model.interactor.auth.AuthInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.model.system.flow.FlowRouter
import ru.rallevel.doska.presentation.global.BasePresenter

import timber.log.Timber

@InjectViewState
class AddPostContactPresenter @Inject constructor(
        private val post: PostRequest,
        private val interactor: AddPostInteractor,
        private val authInteractor: AuthInteractor,
        private val resourceManager: ResourceManager,
        private val router: FlowRouter,
        private val schedulers: SchedulersProvider,
        private val analyticsManager: AnalyticsManager
) : BasePresenter<AddPostContactView>() {

    /**
     * Stays empty until sendSms succeeds. It is kept apart from post.phone, which changes only
     * after confirmation succeeds, on direct entry, or in phoneValidate.
     */
    private var phone: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The phone is shown only if the request already carries one.
        post.phone?.let { viewState.showPhone(it) }
        viewState.showWhatsApp(interactor.getWhatsApp())
    }

    fun changePhone(phone: String) {
        post.phone = phone
        viewState.showPhone(phone)
    }

    fun onPhoneChangeClicked() {
        // The `!!` throws if the post has no phone yet.
        router.startFlow(Screens.PhoneVerifyFlow(post.phone!!))
    }

    fun onAddPostClicked(whatsApp: Boolean, phone: String) {
        // The WhatsApp flag is stored before validation, so it is kept even when the phone is
        // rejected.
        post.hasWhatsapp = whatsApp
        if (phoneValidate(phone)) {
            router.startFlow(Screens.AddPostServicePackFlow(post, null, null))
        }
    }

    private var disposable: Disposable? = null

    /**
     * An empty string passes and leaves post.phone unchanged. Any other input must be exactly 10
     * characters: a 9-character input shows the error and returns false, while a 10-character one
     * is written into post.phone.
     */
    private fun phoneValidate(phone: String): Boolean {
        resourceManager.also {
            if (phone != "") {
                if (phone.length != 10) {
                    viewState.showPhoneError(it.getString(R.string.error_incorrect_phone_number))
                    return false
                }
                post.phone = phone
            }
        }
        return true
    }

    /**
     * A code is acted on only after a 200 ms pause and only when the trimmed text is exactly 4
     * characters. It is confirmed against the phone saved by the last successful sendSms, not the
     * phone field's current text.
     */
    fun listenCodeField(codeFieldListener: Observable<TextViewTextChangeEvent>, context: Context) {
        codeFieldListener
                .subscribeOn(schedulers.computation())
                .debounce(200, TimeUnit.MILLISECONDS)
                .map { it.text().toString().trim() }
                .filter { it.length == 4 }
                .observeOn(schedulers.ui())
                .subscribe({
                    confirmPhone(phone, it, context)
                }, {
                    handleThrowable(it)
                }).let { connect(it) }
    }

    fun listenPhoneField(phoneFieldListener: Observable<TextViewTextChangeEvent>, isPhoneVerify: Boolean, context: Context) {
        phoneFieldListener
                .subscribeOn(schedulers.computation())
                .debounce(200, TimeUnit.MILLISECONDS)
                .map { it.text().toString().trim() }
                .filter { it.length == 10 }
                .observeOn(schedulers.ui())
                .subscribe({
                    // In verify mode the typed number only receives an SMS. Otherwise it goes
                    // straight into the post and the add button is enabled.
                    if (isPhoneVerify)
                        sendSms(it, false, context)
                    else {
                        changePhone(it)
                        viewState.showCodeLayout(false)
                        viewState.enabledAddPostButton(true)
                    }
                }, {
                    handleThrowable(it)
                }).let { connect(it) }
    }


    fun sendSms(phone: String, resend: Boolean, context: Context) {
        // Any earlier send is disposed, so only the latest request updates the view. The `resend`
        // flag affects analytics only, because the interactor always receives false.
        disposable?.dispose()
        disposable = authInteractor.sendSmsCode(phone, false, context)
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showProgress(true) }
                .doAfterTerminate { viewState.showProgress(false) }
                .subscribe({
                    // Only the literal "error" is treated as a failure; any other result counts as
                    // sent.
                    if (it.result == "error") {
                        viewState.showMessage(it.message)
                    } else {
                        if (resend) {
                            analyticsManager.reportEvent("resendSmsCode")
                        }
                        viewState.showMessage(resourceManager.getString(R.string.send_code))
                        this@AddPostContactPresenter.phone = phone
                        viewState.showCodeLayout(true)
                        if (it.data != null) {
                            // The countdown uses the server's timeout when data is present,
                            // otherwise 30 seconds.
                            startTimer(it.data.timeout)
                        } else {
                            startTimer(30)
                        }
                    }
                }, {
                    handleThrowable(it)
                })
                .also { connect(it) }
    }

    private fun confirmPhone(phone: String, code: String, context: Context) {
        Timber.i("validatePhone()")
        authInteractor.confirmPhone(phone, code, context)
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showProgress(true) }
                .doAfterTerminate { viewState.showProgress(false) }
                .subscribe({
                    // A server reply, whether success or error, is handled by
                    // handleSuccessChangePhone, and stream errors are only logged.
                    handleSuccessChangePhone(it)
                }, {
                    handleThrowable(it)
                })
                .let { connect(it) }
    }


    private var disposableTimer: Disposable? = null

    /**
     * With timeout 30, "30 сек." shows at once. interval then emits 0 to 29 once per second, shown
     * as 29 down to 0, and completion re-enables the resend button with its normal label.
     */
    private fun startTimer(timeout: Int) {
        disposableTimer?.dispose()
        viewState.enabledResendButton(false)
        viewState.setTextButton("$timeout сек.")
        Observable
                .interval(1, TimeUnit.SECONDS)
                .subscribeOn(schedulers.computation())
                .take(timeout.toLong())
                .map { t -> t.toInt() }
                .observeOn(schedulers.ui())
                .subscribe({
                    viewState.setTextButton("${(timeout - 1) - it} сек.")
                }, {
                    Timber.e(it)
                }, {
                    viewState.enabledResendButton(true)
                    viewState.setTextButton(resourceManager.getString(R.string.add_post_resend_sms))
                })
                .apply { disposableTimer = this }
                .let { connect(it) }
    }

    /**
     * Disposing the timer skips its completion step, so the resend button stays disabled and keeps
     * its last countdown text.
     */
    fun stopTimer() {
        if (disposableTimer != null && disposableTimer?.isDisposed == false) {
            disposableTimer?.dispose()
        }
    }

    private fun handleThrowable(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun handleSuccessChangePhone(response: ServerResponse<PhoneValidateData>) {
        // On "success" the verified phone is written into the post through changePhone and set as
        // the Crashlytics user id. On "error" the code input is cleared so a new code can be
        // typed.
        resourceManager.also { rm ->
            when (response.result) {
                "success" -> {
                    analyticsManager.reportEvent("changePhonePost")
                    FirebaseCrashlytics.getInstance().setUserId(this@AddPostContactPresenter.phone)
                    changePhone(this@AddPostContactPresenter.phone)
                    viewState.showCodeLayout(false)
                    viewState.enabledAddPostButton(true)
                }
                "error" -> {
                    viewState.cleanCodeEdit()
                    viewState.showMessage(response.message)
                }
                else -> {
                    viewState.showMessage(rm.getString(R.string.unknown_error))
                }
            }
        }
    }

    fun onBackPressed() {
        // Leaves the current flow through the router.
        router.exit()
    }
}

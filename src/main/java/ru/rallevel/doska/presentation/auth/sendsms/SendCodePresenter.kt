/*
 * Drives the phone-entry screen: it checks the number, requests an SMS code through AuthInteractor
 * and moves to code validation. Each request shows progress while it runs, and it reports failures
 * as messages through the view state. The debug path sends a code for a fixed phone, validates a
 * fixed code, stores the user in AuthHolder, subscribes to push topics and opens the main flow.
 * Server switching rebuilds the server scope and restarts at this screen.
 */
package ru.rallevel.doska.presentation.auth.sendsms

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging

import javax.inject.Inject

import moxy.InjectViewState

import ru.terrakok.cicerone.Router
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.di.module.ServerModule
import ru.rallevel.doska.di.qualifier.ServerPath
import ru.rallevel.doska.entity.User
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.data.server.ServerError
import ru.rallevel.doska.model.interactor.auth.AuthInteractor
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.presentation.global.BasePresenter

import timber.log.Timber

import toothpick.Toothpick

@InjectViewState
class SendCodePresenter @Inject constructor(
    @ServerPath private val serverPath: String,
    private val authInteractor: AuthInteractor,
    private val schedulers: SchedulersProvider,
    private val localRouter: Router,
    private val resourceManager: ResourceManager,
    private val authHolder: AuthHolder,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<SendCodeView>() {

    /**
     * Does nothing beyond showing a message if validation fails.
     */
    fun sendSmsCode(phone: String, context: Context) {
        if (!validate(phone)) return
        // retry(3) resubscribes the request up to three times on error, so up to four attempts are
        // made before handleThrowable runs; progress is shown once because doOnSubscribe sits
        // after the retry.
        val sendSmsCodeDisposable = authInteractor.sendSmsCode(
            phone,
            true,
            context
        )
            .retry(3)
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showProgress(true) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe(
                { r ->
                    if (r.result == "error") viewState.showMessage(r.message)
                    else if (r.data != null) {
                        // A result of "error" shows the server's message; otherwise the timeout
                        // comes from data, or is 30 when data is null.
                        handleSuccess(phone, r.data.timeout)
                    } else handleSuccess(phone, 30)
                }
            ) { this.handleThrowable(it) }
        connect(sendSmsCodeDisposable)
    }

    /**
     * Checks only length: "" gives the empty-number message, "912345678" (9 characters) gives the
     * incorrect-number message, and any 10 characters pass.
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
        return true
    }

    /**
     * replaceScreen swaps this screen for the validation screen, so the phone and timeout are
     * handed to the next screen directly.
     */
    private fun handleSuccess(phone: String, timeout: Int) {
        analyticsManager.reportEvent("authEnterPhone")
        viewState.showMessage(resourceManager.getString(R.string.send_code))
        localRouter.replaceScreen(Screens.PhoneValidateScreen(phone, timeout))
    }

    /**
     * A ServerError shows its own text; any other throwable shows the generic empty_error string.
     */
    private fun handleThrowable(throwable: Throwable) {
        Timber.e(throwable)
        if (throwable is ServerError) {
            viewState.showMessage(throwable.msg)
        } else {
            viewState.showMessage(resourceManager.getString(R.string.empty_error))
        }
    }

    // Logs in with the fixed test phone number and code
    fun debugSendSmsCode(context: Context) {
        // The fixed phone has 10 characters, so it passes validate.
        val phone = "8888888888"
        if (!validate(phone)) return
        val sendSmsCodeDisposable =
            authInteractor.sendSmsCode(phone, false, context)
                .retry(3)
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showProgress(true) }
                .doAfterTerminate { viewState.showProgress(false) }
                .subscribe(
                    { validateSmsCode(phone, "9999", context) }
                ) { this.handleThrowable(it) }
        connect(sendSmsCodeDisposable)
    }

    /**
     * Only a result of "success" acts; any other result ends with progress hidden and no message.
     */
    private fun validateSmsCode(phone: String, code: String, context: Context) {
        val validateSmsCodeDisposable =
            authInteractor.validatePhone(phone, code, context)
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showProgress(true) }
                .doAfterTerminate { viewState.showProgress(false) }
                .subscribe(
                    {
                        if (it.result == "success") {
                            val data = it.data
                            FirebaseCrashlytics.getInstance().setUserId(phone)

                            val user = User(
                                data.token,
                                data.login,
                                phone,
                                data.name,
                                data.gender,
                                data.birthday,
                                data.topicPrefix
                            )
                            // The user is stored with the fixed string "Debug_test" rather than
                            // data.name.
                            authHolder.setUserData(
                                user.token,
                                user.login,
                                user.phone,
                                "Debug_test",
                                user.birthday,
                                user.gender,
                                user.topicPrefix
                            )
                            // Each topic is the prefix plus a suffix, so a prefix of "p"
                            // subscribes to "p.global", "p.adword" and "p.subscribes".
                            FirebaseMessaging.getInstance()
                                .subscribeToTopic(user.topicPrefix + ".global")
                            FirebaseMessaging.getInstance()
                                .subscribeToTopic(user.topicPrefix + ".adword")
                            FirebaseMessaging.getInstance()
                                .subscribeToTopic(user.topicPrefix + ".subscribes")
                            authInteractor.setShowTutorial(false)
                            // newRootScreen clears the back stack, so going back from the main
                            // flow does not return to login.
                            localRouter.newRootScreen(Screens.MainFlow)
                        }
                    }
                ) { this.handleThrowable(it) }
        connect(validateSmsCodeDisposable)
    }

    fun onBackPressed() {
        localRouter.exit()
    }

    /**
     * serverPath is the value injected when this presenter was built, so the check compares
     * against the server in use now; the same URL only logs.
     */
    fun changeServer(serverUrl: String) {
        Timber.d("Server selection changed: $serverPath -> $serverUrl")

        if (serverUrl != serverPath) {
            Timber.d("Restart scope: server_scope")
            // The old server scope is closed before the new one opens under app_scope with the new
            // ServerModule.
            Toothpick.closeScope("server_scope")
            Toothpick.openScopes("app_scope", "server_scope")
                .installModules(ServerModule(serverUrl))
            // Restarting at the root with a new SendCodeScreen clears the back stack.
            localRouter.newRootScreen(Screens.SendCodeScreen(""))
        }
    }

    fun onUrlClicked(title: String, url: String) {
        localRouter.navigateTo(Screens.WebViewerScreen(title, url))
    }

}

/*
 * Asks for and checks a display name for the injected User before the app moves on to the main
 * flow. On first attach it fills in the user's existing name, if there is one. onNextClicked
 * checks the typed name and, if it passes, stores it in AuthHolder together with the user's other
 * fields, subscribes to three messaging topics named from the user's topicPrefix, and makes the
 * main flow the new navigation root. Back leaves through the local router.
 */
package ru.rallevel.doska.presentation.auth.welcome

import com.google.firebase.messaging.FirebaseMessaging

import javax.inject.Inject

import moxy.InjectViewState

import ru.terrakok.cicerone.Router
import ru.rallevel.doska.R
import ru.rallevel.doska.Screens
import ru.rallevel.doska.entity.User
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.system.ResourceManager
import ru.rallevel.doska.model.system.analytics.AnalyticsManager
import ru.rallevel.doska.presentation.global.BasePresenter

@InjectViewState
class UserMeetPresenter @Inject constructor(
        private val user: User,
        private val localRouter: Router,
        private val authHolder: AuthHolder,
        private val resourceManager: ResourceManager,
        private val analyticsManager: AnalyticsManager
) : BasePresenter<UserMeetView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // An empty stored name is not pushed, so the input keeps whatever it already shows.
        if (user.name.isNotEmpty())
            viewState.showName(user.name)
    }

    fun onNextClicked(name: String) {
        when {
            // The empty case is checked first so it gets its own message. Length is counted
            // without trimming: "A" (length 1 < 2) gets the incorrect-name message, and "Al" goes
            // on.
            name.isEmpty() -> viewState.showMessage(resourceManager.getString(R.string.error_empty_user_name))
            name.length < MIN_NAME_LENGTH -> viewState.showMessage(resourceManager.getString(R.string.error_incorrect_user_name))
            else -> {
                analyticsManager.reportEvent("log_in")
                // Only the name is replaced. Every other field is copied unchanged from the
                // injected User.
                authHolder.setUserData(user.token, user.login, user.phone, name, user.birthday, user.gender, user.topicPrefix)
                // The three subscriptions are started without waiting for their results, so
                // navigation goes ahead even if one of them fails.
                FirebaseMessaging.getInstance().subscribeToTopic("${user.topicPrefix}.global")
                FirebaseMessaging.getInstance().subscribeToTopic("${user.topicPrefix}.adword")
                FirebaseMessaging.getInstance().subscribeToTopic("${user.topicPrefix}.subscribes")
                // A new root clears the back stack, so Back from the main flow cannot return to
                // this screen.
                localRouter.newRootScreen(Screens.MainFlow)
            }
        }
    }

    fun onBackPressed() {
        localRouter.exit()
    }

    companion object {
        private const val MIN_NAME_LENGTH = 2
    }
}

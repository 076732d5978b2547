/*
 * Drives the bottom bar. After the first view attaches, it subscribes to the message interactor's
 * notification count and pushes each value to the view on the UI scheduler. On request, it
 * forwards the app interactor's update-notification flag to the view.
 */
package ru.rallevel.doska.presentation.global.bottombar

import moxy.InjectViewState
import ru.rallevel.doska.model.interactor.global.AppInteractor
import ru.rallevel.doska.model.interactor.message.MessageInteractor
import ru.rallevel.doska.model.system.SchedulersProvider
import ru.rallevel.doska.presentation.global.BasePresenter
import timber.log.Timber
import javax.inject.Inject

@InjectViewState
class BottomBarPresenter @Inject constructor(
        private val interactor: MessageInteractor,
        private val appInteractor: AppInteractor,
        private val schedulers: SchedulersProvider
) : BasePresenter<BottomBarView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The subscription is handed to connect from BasePresenter. An error ends the stream and
        // is only logged through Timber.
        connect(interactor.listenNotificationCount()
                .observeOn(schedulers.ui())
                .subscribe({ viewState.showNotification(it, false) }, { Timber.e(it) }))
    }

    fun showUpdateNotification() {
        viewState.showUpdateNotification(appInteractor.getUpdateNotification())
    }

}

/*
 * Forms Moxy's view state for PhoneVerifySendCodeView. Each method wraps its argument in a
 * command, passes it to viewCommands.beforeApply, applies it to every attached view, then calls
 * afterApply. The command's strategy decides what is kept for views that attach later: the latest
 * progress state stays, while a message is dropped once it has been shown.
 */
package ru.rallevel.doska.presentation.phone_verify

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PhoneVerifySendCodeView$$State` : MvpViewState<PhoneVerifySendCodeView>(), PhoneVerifySendCodeView {

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)

        // With no view attached the method returns after beforeApply. The command therefore stays
        // queued and is replayed when a view attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val show: Boolean) :
        ViewCommand<PhoneVerifySendCodeView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PhoneVerifySendCodeView) {
            mvpView.showProgress(show)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<PhoneVerifySendCodeView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PhoneVerifySendCodeView) {
            mvpView.showMessage(message)
        }
    }

}

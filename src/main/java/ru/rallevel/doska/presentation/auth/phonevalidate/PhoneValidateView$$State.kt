/*
 * Stands in for every attached PhoneValidateView, so the presenter can call view methods whether
 * or not a screen is attached. Each call is wrapped in a command object, and the command queue's
 * strategy stores it before the call reaches any view. If no view is attached, the call stops
 * there and the queued command is replayed when a view attaches. Otherwise the call goes to each
 * attached view, then the strategy finishes with the command. All commands but the message keep
 * only their latest call, so a new view gets the last phone, button state, progress and push
 * subscription.
 */
package ru.rallevel.doska.presentation.auth.phonevalidate

import io.reactivex.Observable

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PhoneValidateView$$State` : MvpViewState<PhoneValidateView>(), PhoneValidateView {
    /**
     * The queue is updated before the no-view check, so a call made while no view is attached is
     * not lost.
     */
    override fun showPhone(phone: String) {
        val command = ShowPhoneCommand(phone)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showPhone(phone)
        }
        // Runs only when the call reached views, which lets a one-time strategy drop its command
        // afterwards.
        viewCommands.afterApply(command)
    }

    override fun showSupportPhone(phone: String) {
        val command = ShowSupportPhoneCommand(phone)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSupportPhone(phone)
        }
        viewCommands.afterApply(command)
    }


    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun setTextButton(text: String) {
        val command = SetTextButtonCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setTextButton(text)
        }
        viewCommands.afterApply(command)
    }

    override fun enabledButton(enabled: Boolean) {
        val command = EnabledButtonCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.enabledButton(enabled)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The same Observable instance is queued, so a view that attaches later subscribes to the
     * stream the presenter supplied.
     */
    override fun subscribeToPushes(pushCodeListener: Observable<String>) {
        val command = SubscribeToPushesCommand(pushCodeListener)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.subscribeToPushes(pushCodeListener)
        }
        viewCommands.afterApply(command)
    }

    /**
     * With AddToEndSingleStrategy, a second showProgress replaces the first in the queue:
     * showProgress(true) then showProgress(false) with no view attached leaves only false to
     * replay.
     */
    inner class ShowProgressCommand constructor(val show: Boolean) :
        ViewCommand<PhoneValidateView>(
            "showProgress",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: PhoneValidateView) {
            mvpView.showProgress(show)
        }
    }

    /**
     * Uses ShowMessageCommand, whose one-time strategy means a message shown once is not shown
     * again to a view that attaches later.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    inner class SetTextButtonCommand constructor(val text: String) :
        ViewCommand<PhoneValidateView>(
            "setTextButton",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: PhoneValidateView) {
            mvpView.setTextButton(text)
        }
    }

    inner class EnabledButtonCommand constructor(val enabled: Boolean) :
        ViewCommand<PhoneValidateView>(
            "enabledButton",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: PhoneValidateView) {
            mvpView.enabledButton(enabled)
        }
    }

    inner class SubscribeToPushesCommand constructor(val pushCodeListener: Observable<String>) :
        ViewCommand<PhoneValidateView>(
            "subscribeToPushes",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: PhoneValidateView) {
            mvpView.subscribeToPushes(pushCodeListener)
        }
    }

    inner class ShowPhoneCommand constructor(val phone: String) :
        ViewCommand<PhoneValidateView>(
            "showPhone",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: PhoneValidateView) {
            mvpView.showPhone(phone)
        }
    }

    inner class ShowSupportPhoneCommand constructor(val phone: String) :
        ViewCommand<PhoneValidateView>(
            "showSupportPhone",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(mvpView: PhoneValidateView) {
            mvpView.showSupportPhone(phone)
        }
    }

    /**
     * Unlike the other commands, this one is removed after it reaches the views, so reattaching
     * does not repeat a shown message.
     */
    inner class ShowMessageCommand constructor(val message: String) :
        ViewCommand<PhoneValidateView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PhoneValidateView) {
            mvpView.showMessage(message)
        }
    }
}

/*
 * Implements PhoneVerifyView as a Moxy view state that sits between the presenter and any attached
 * views. Each call wraps its arguments in a command, records it in the command queue, forwards the
 * call to every attached view and then finalizes the command. The queue lets Moxy replay recorded
 * commands to a view that attaches later. Five calls keep only their latest command per tag, while
 * showMessage is dropped once it has been delivered, so a message is not shown again after
 * reattach.
 */
package ru.rallevel.doska.presentation.phone_verify

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PhoneVerifyView$$State` : MvpViewState<PhoneVerifyView>(), PhoneVerifyView {
    override fun showPhone(phone: String) {
        val command = ShowPhoneCommand(phone)
        // The command is recorded before the view check, so it is kept even when no view is
        // attached and can be replayed on attach.
        viewCommands.beforeApply(command)

        // With no view attached, returning here skips afterApply, which leaves the command queued
        // for the next view that attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPhone(phone)
        }

        // afterApply lets the strategy act after delivery. For the AddToEndSingle commands it
        // removes nothing, so they stay queued for replay.
        viewCommands.afterApply(command)
    }

    override fun showSupportPhone(phone: String) {
        val command = ShowSupportPhoneCommand(phone)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSupportPhone(phone)
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun setTextButton(text: String) {
        val command = SetTextButtonCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setTextButton(text)
        }

        viewCommands.afterApply(command)
    }

    override fun enabledButton(enabled: Boolean) {
        val command = EnabledButtonCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.enabledButton(enabled)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        // showMessage uses OneExecutionStateStrategy: the command is queued here and removed in
        // afterApply. A message sent while no view is attached is therefore shown once to the next
        // view and then discarded.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy, commands with the same tag replace each other. After
     * showPhone("a") and then showPhone("b"), only the "b" command is replayed to a newly attached
     * view.
     */
    inner class ShowPhoneCommand(val phone: String) : ViewCommand<PhoneVerifyView>(
        "showPhone",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PhoneVerifyView) {
            mvpView.showPhone(phone)
        }
    }

    inner class ShowSupportPhoneCommand(val phone: String) : ViewCommand<PhoneVerifyView>(
        "showSupportPhone",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PhoneVerifyView) {
            mvpView.showSupportPhone(phone)
        }
    }

    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<PhoneVerifyView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PhoneVerifyView) {
            mvpView.showProgress(show)
        }
    }

    inner class SetTextButtonCommand(val text: String) : ViewCommand<PhoneVerifyView>(
        "setTextButton",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PhoneVerifyView) {
            mvpView.setTextButton(text)
        }
    }

    inner class EnabledButtonCommand(val enabled: Boolean) : ViewCommand<PhoneVerifyView>(
        "enabledButton",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: PhoneVerifyView) {
            mvpView.enabledButton(enabled)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<PhoneVerifyView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: PhoneVerifyView) {
            mvpView.showMessage(message)
        }
    }
}

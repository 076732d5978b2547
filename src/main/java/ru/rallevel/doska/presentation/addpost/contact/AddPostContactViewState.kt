/*
 * Stands between a presenter and its AddPostContactView instances. Each interface call is wrapped
 * in a command object, recorded in the viewCommands queue, forwarded to the attached views, and
 * then reported back to the queue. Because recording happens before the attachment check, calls
 * made while no view is attached are kept and applied when a view attaches later. The strategy
 * class given to each command decides what the queue keeps: the latest call per tag for screen
 * state, or a one-time entry for messages and errors.
 */
package ru.rallevel.doska.presentation.addpost.contact

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements the view interface itself, so a presenter can call it like a view; MvpViewState
 * supplies viewCommands, views and hasNotView.
 */
class `AddPostContactView$$State` : MvpViewState<AddPostContactView>(), AddPostContactView {
    override fun showPhone(phone: String) {
        val command = ShowPhoneCommand(phone)
        // Recording comes first so that, under AddToEndSingleStrategy, an earlier showPhone
        // command is removed and this one appended, and a view attached later sees only the newest
        // phone.
        viewCommands.beforeApply(command)
        // With no attached view the command stays queued and afterApply is skipped; the queued
        // command is applied when a view attaches.
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showPhone(phone)
        }
        // Lets the strategy act after delivery; under AddToEndSingleStrategy the command stays
        // queued for replay to views attached later.
        viewCommands.afterApply(command)
    }

    override fun showWhatsApp(whatsApp: Boolean) {
        val command = ShowWhatsAppCommand(whatsApp)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showWhatsApp(whatsApp)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Progress is state, so a re-attached view gets only the last value: showProgress(true)
     * followed by showProgress(false) replays just false.
     */
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showProgress(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * showMessage uses OneExecutionStateStrategy: once delivered, afterApply removes it, so it is
     * not shown again on re-attach; with no view attached it waits in the queue and is shown once
     * on the next attach.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    override fun setTextButton(text: String) {
        val command = SetTextButtonCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.setTextButton(text)
        }
        viewCommands.afterApply(command)
    }

    override fun enabledResendButton(enabled: Boolean) {
        val command = EnabledResendButtonCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.enabledResendButton(enabled)
        }
        viewCommands.afterApply(command)
    }

    override fun enabledAddPostButton(enabled: Boolean) {
        val command = EnabledAddPostButtonCommand(enabled)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.enabledAddPostButton(enabled)
        }
        viewCommands.afterApply(command)
    }

    override fun showCodeLayout(show: Boolean) {
        val command = ShowCodeLayoutCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showCodeLayout(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Takes no argument, yet is still queued under its tag, so repeated clears collapse to one
     * replayed clear.
     */
    override fun cleanCodeEdit() {
        val command = CleanCodeEditCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.cleanCodeEdit()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Gets the same one-time handling as showMessage, so a phone error is not repeated when the
     * screen is recreated.
     */
    override fun showPhoneError(message: String) {
        val command = ShowPhoneErrorCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showPhoneError(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showCodeError(message: String) {
        val command = ShowCodeErrorCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for(view in views) {
            view.showCodeError(message)
        }
        viewCommands.afterApply(command)
    }


    /**
     * Holds the argument so the queue can replay the call later; the string is the tag
     * AddToEndSingleStrategy uses to find and replace the previous command of the same kind.
     */
    inner class ShowPhoneCommand(val phone: String):
        ViewCommand<AddPostContactView>("showPhone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostContactView) = mvpView.showPhone(phone)
    }

    inner class ShowWhatsAppCommand(val whatsApp: Boolean):
        ViewCommand<AddPostContactView>("showWhatsApp", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostContactView) = mvpView.showWhatsApp(whatsApp)
    }

    inner class ShowProgressCommand(val show: Boolean): ViewCommand<AddPostContactView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostContactView) = mvpView.showProgress(show)
    }

    /**
     * Carries OneExecutionStateStrategy, matching the annotation on showMessage in
     * AddPostContactView.
     */
    inner class ShowMessageCommand(val message: String): ViewCommand<AddPostContactView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddPostContactView) = mvpView.showMessage(message)
    }

    inner class SetTextButtonCommand(val text: String): ViewCommand<AddPostContactView>("setTextButton",
            AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostContactView) = mvpView.setTextButton(text)
    }

    inner class EnabledResendButtonCommand(val enabled: Boolean):
        ViewCommand<AddPostContactView>("enabledResendButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostContactView) = mvpView.enabledResendButton(enabled)
    }

    inner class EnabledAddPostButtonCommand(val enabled: Boolean):
        ViewCommand<AddPostContactView>("enabledAddPostButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostContactView) = mvpView.enabledAddPostButton(enabled)

    }

    inner class ShowCodeLayoutCommand(val show: Boolean): ViewCommand<AddPostContactView>("showCodeLayout",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: AddPostContactView) = mvpView.showCodeLayout(show)
    }

    /**
     * Has no fields because cleanCodeEdit takes no argument; apply only repeats the call.
     */
    inner class CleanCodeEditCommand: ViewCommand<AddPostContactView>("cleanCodeEdit",
            AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostContactView) = mvpView.cleanCodeEdit()
    }

    inner class ShowPhoneErrorCommand(val message: String): ViewCommand<AddPostContactView>("showPhoneError",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: AddPostContactView) = mvpView.showPhoneError(message)
    }

    inner class ShowCodeErrorCommand(val message: String): ViewCommand<AddPostContactView>("showCodeError",
        OneExecutionStateStrategy::class.java) {
        /**
         * apply is what the queue calls on a newly attached view, passing the stored message
         * unchanged.
         */
        override fun apply(mvpView: AddPostContactView) = mvpView.showCodeError(message)
    }

}

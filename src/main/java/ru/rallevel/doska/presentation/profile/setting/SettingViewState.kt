/*
 * Implements SettingView as a command queue. Each call builds a command, records it in
 * viewCommands under its strategy, then forwards it to every attached view. The inner command
 * classes keep the call's arguments so apply can replay the call on a view that attaches later.
 */
package ru.rallevel.doska.presentation.profile.setting

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `SettingView$$State` : MvpViewState<SettingView>(), SettingView {

    override fun showUserData(
        username: String,
        phone: String,
        whatsapp: Boolean,
        videoFeed: Boolean,
        videoFeedToggle: Boolean,
        bonus: Int,
        cash: Int
    ) {
        val command =
            ShowUserDataCommand(username, phone, whatsapp, videoFeed, videoFeedToggle, bonus, cash)
        // Recording happens before the view check, so a call made while no view is attached is
        // still queued for later.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so even a one-shot message stays queued until a view
        // attaches.
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showUserData(username, phone, whatsapp, videoFeed, videoFeedToggle, bonus, cash)
        }

        // afterApply lets the strategy drop commands meant to run once, such as
        // ShowMessageCommand.
        viewCommands.afterApply(command)
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showProgress(show)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    override fun showUpdateButton(show: Boolean) {
        val command = ShowUpdateButtonCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showUpdateButton(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The strategy class passed to ViewCommand tells beforeApply how to treat earlier commands of
     * this kind; AddToEndSingle keeps only the newest one.
     */
    inner class ShowUserDataCommand constructor(
        val username: String,
        val phone: String,
        val whatsapp: Boolean,
        val videoFeed: Boolean,
        val videoFeedToggle: Boolean,
        val bonus: Int,
        val cash: Int
    ) : ViewCommand<SettingView>("showUserData", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: SettingView) {
            mvpView.showUserData(username, phone, whatsapp, videoFeed, videoFeedToggle, bonus, cash)
        }
    }

    inner class ShowProgressCommand constructor(val show: Boolean) :
        ViewCommand<SettingView>("showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: SettingView) {
            mvpView.showProgress(show)
        }
    }

    /**
     * Uses the one-execution strategy, matching the annotation on SettingView.showMessage.
     */
    inner class ShowMessageCommand constructor(val message: String) :
        ViewCommand<SettingView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(mvpView: SettingView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowUpdateButtonCommand constructor(val show: Boolean) :
        ViewCommand<SettingView>("showUpdateButton", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: SettingView) {
            mvpView.showUpdateButton(show)
        }
    }
}

/*
 * Records each MessagingServiceView call as a command in the queue, forwards it to every attached
 * view, and then hands it back to the queue. Both commands use OneExecution, so a call made while
 * no view is attached waits in the queue. It runs once when a view attaches and is then removed.
 */
package ru.rallevel.doska.presentation.message

import android.content.Intent

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `MessagingServiceView$$State` : MvpViewState<MessagingServiceView>(), MessagingServiceView {

    override fun createNotificationChannel(channelId: String, channelName: String) {
        val command = CreateNotificationChannelCommand(channelId, channelName)
        viewCommands.beforeApply(command)

        // Without a view the command stays queued, so the channel is created later, on attach,
        // rather than skipped.
        if (hasNotView()) return

        views.forEach {
            it.createNotificationChannel(channelId, channelName)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(channelId: String, messageId: Int, title: String, body: String, intent: Intent) {
        val command = ShowMessageCommand(channelId, messageId, title, body, intent)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showMessage(channelId, messageId, title, body, intent)
        }

        viewCommands.afterApply(command)
    }

    inner class CreateNotificationChannelCommand(val channelId: String, val channelName: String)
        : ViewCommand<MessagingServiceView> (
            "createNotificationChannel",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MessagingServiceView) {
            mvpView.createNotificationChannel(channelId, channelName)
        }
    }

    /**
     * Holds the Intent itself, so the same instance is delivered even if the call has to wait for
     * a view.
     */
    inner class ShowMessageCommand(val channelId: String, val messageId: Int, val title: String,
                                   val body: String, val intent: Intent)
        : ViewCommand<MessagingServiceView> (
            "showMessage",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MessagingServiceView) {
            mvpView.showMessage(channelId, messageId, title, body, intent)
        }
    }
}

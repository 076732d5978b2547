/*
 * Moxy view state for PaymentPostView: each method builds a command, lets its strategy queue it,
 * and calls every attached view. When no view is attached, it stops after the queue step, so the
 * command waits for replay. The page, progress, error and app-launch commands keep only their
 * latest call, while the two message commands run once.
 */
package ru.rallevel.doska.presentation.post.payment

import android.content.Intent

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `PaymentPostView$$State` : MvpViewState<PaymentPostView>(),
    PaymentPostView {
    override fun loadUrl(url: String) {
        val command = LoadUrlCommand(url)
        // beforeApply runs before the view check, so a command is queued even with no view;
        // afterApply runs only after the views have received the call.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.loadUrl(url)
        viewCommands.afterApply(command)
    }

    inner class LoadUrlCommand(val url: String) : ViewCommand<PaymentPostView>("loadUrl", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentPostView) = mvpView.loadUrl(url)
    }

    override fun showProgress(show: Boolean) {
        // With AddToEndSingleStrategy, showProgress(true) followed by showProgress(false) while
        // detached leaves just the false command, so a reattached view shows no stale spinner.
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress(show)
        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<PaymentPostView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentPostView) = mvpView.showProgress(show)
    }

    override fun showEmptyError(show: Boolean) {
        val command = ShowEmptyErrorCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showEmptyError(show)
        viewCommands.afterApply(command)
    }

    inner class ShowEmptyErrorCommand(val show: Boolean) : ViewCommand<PaymentPostView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentPostView) = mvpView.showEmptyError(show)
    }

    override fun openApp(intent: Intent) {
        val command = OpenAppCommand(intent)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.openApp(intent)
        viewCommands.afterApply(command)
    }

    /**
     * Kept by AddToEndSingleStrategy, so the same Intent is replayed to a view that attaches
     * later.
     */
    inner class OpenAppCommand(val intent: Intent) : ViewCommand<PaymentPostView>("openApp", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PaymentPostView) = mvpView.openApp(intent)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(message)
        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy drops the command after it is applied, so a message is shown once;
     * a message sent while detached waits and shows once on attach.
     */
    inner class ShowMessageCommand(val message: String) : ViewCommand<PaymentPostView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentPostView) = mvpView.showMessage(message)
    }

    override fun showLocalToastMessage(message: String, html: Boolean) {
        val command = ShowLocalToastMessageCommand(message, html)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showLocalToastMessage(message, html)
        viewCommands.afterApply(command)
    }

    inner class ShowLocalToastMessageCommand(val message: String, val html: Boolean) : ViewCommand<PaymentPostView>("showLocalToastMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: PaymentPostView) = mvpView.showLocalToastMessage(message, html)
    }

}

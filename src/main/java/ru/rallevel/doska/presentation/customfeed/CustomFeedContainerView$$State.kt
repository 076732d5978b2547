/*
 * Implements CustomFeedContainerView for Moxy by wrapping each call in a ViewCommand, registering
 * it with viewCommands and forwarding it to every attached view. Registration happens before the
 * hasNotView check, so commands are stored even when no view is attached, and afterApply runs only
 * once the call has been delivered. showData and showEmptyError use AddToEndSingleStrategy, so a
 * view that attaches later gets them again with their latest arguments. showPosition and share use
 * SkipStrategy, so they reach only the views attached at the time of the call and are never
 * replayed.
 */
package ru.rallevel.doska.presentation.customfeed

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.rallevel.doska.entity.CustomFeed

open class `CustomFeedContainerView$$State` : MvpViewState<CustomFeedContainerView>(), CustomFeedContainerView {

    /**
     * Holds the list reference as passed, so a replay hands the view that same list object.
     */
    inner class ShowDataCommand(val data: List<CustomFeed>, val position: Int) :
        ViewCommand<CustomFeedContainerView>("showData", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CustomFeedContainerView) {
            mvpView.showData(data, position)
        }
    }

    override fun showData(data: List<CustomFeed>, position: Int) {
        val command =
            ShowDataCommand(data, position)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in views) {
            v.showData(data, position)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowEmptyErrorCommand(val show: Boolean) :
        ViewCommand<CustomFeedContainerView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CustomFeedContainerView) {
            mvpView.showEmptyError(show)
        }
    }

    override fun showEmptyError(show: Boolean) {
        val command =
            ShowEmptyErrorCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in views) {
            v.showEmptyError(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A view that attaches later is not sent this command; it gets the position only through the
     * replayed ShowDataCommand.
     */
    inner class ShowPositionCommand(val position: Int) :
        ViewCommand<CustomFeedContainerView>("showPosition", SkipStrategy::class.java) {
        override fun apply(mvpView: CustomFeedContainerView) {
            mvpView.showPosition(position)
        }
    }

    override fun showPosition(position: Int) {
        val command =
            ShowPositionCommand(position)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in views) {
            v.showPosition(position)
        }
        viewCommands.afterApply(command)
    }

    /**
     * When no view is attached, the share request is dropped rather than carried out on return.
     */
    inner class ShareCommand(val text: String, val url: String) :
        ViewCommand<CustomFeedContainerView>("share", SkipStrategy::class.java) {
        override fun apply(mvpView: CustomFeedContainerView) {
            mvpView.share(text, url)
        }
    }

    override fun share(text: String, url: String) {
        val command =
            ShareCommand(text, url)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (v in views) {
            v.share(text, url)
        }
        viewCommands.afterApply(command)
    }

}

/*
 * Carries out every RateReviewView call as a Moxy command: the command is queued first, sent to
 * each attached view if there is one, and passed to the queue again after it has run. All four
 * commands use AddToEndSingleStrategy, so each one keeps only its latest call. That call is
 * replayed when a view attaches, so a view that attaches again gets back the last tags, tooltips,
 * button state and keyboard command.
 */
package ru.rallevel.doska.presentation.videofeed

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.rallevel.doska.entity.videofeed.ReviewTag

class `RateReviewView$$State` : MvpViewState<RateReviewView>(), RateReviewView {

    /**
     * The command holds the list reference it was given, so a replay shows that list as it stands
     * at replay time.
     */
    inner class ShowReviewTagsCommand(val reviewTags: List<ReviewTag>) : ViewCommand<RateReviewView>("showReviewTags", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RateReviewView) = mvpView.showReviewTags(reviewTags)
    }

    override fun showReviewTags(reviewTags: List<ReviewTag>) {
        val command = ShowReviewTagsCommand(reviewTags)
        viewCommands.beforeApply(command)

        // If no view is attached, the command stays queued and is applied on the next attach.
        if (hasNotView()) return

        views.forEach { it.showReviewTags(reviewTags) }

        viewCommands.afterApply(command)
    }


    /**
     * Both flags travel together, so a replay restores the tooltip state of the last failed
     * submit.
     */
    inner class ShowTooltipsCommand(val reviewRated: Boolean, val reviewTagsChoosed: Boolean) : ViewCommand<RateReviewView>("showTooltips", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RateReviewView) = mvpView.showTooltips(reviewRated, reviewTagsChoosed)
    }

    override fun showTooltips(reviewRated: Boolean, reviewTagsChoosed: Boolean) {
        val command = ShowTooltipsCommand(reviewRated, reviewTagsChoosed)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showTooltips(reviewRated, reviewTagsChoosed) }

        viewCommands.afterApply(command)
    }

    inner class EnableSendButtonCommand(val enabled: Boolean) : ViewCommand<RateReviewView>("enableSendButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RateReviewView) = mvpView.enableSendButton(enabled)
    }

    override fun enableSendButton(enabled: Boolean) {
        val command = EnableSendButtonCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.enableSendButton(enabled) }

        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy the latest hideKeyboard stays queued and runs again when a view
     * attaches.
     */
    inner class HideKeyboardCommand : ViewCommand<RateReviewView>("hideKeyboard", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RateReviewView) = mvpView.hideKeyboard()
    }

    override fun hideKeyboard() {
        val command = HideKeyboardCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideKeyboard() }

        viewCommands.afterApply(command)
    }
}

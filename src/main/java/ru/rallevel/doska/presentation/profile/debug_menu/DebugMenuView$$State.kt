/*
 * Mirrors every DebugMenuView call into Moxy's command queue and forwards it to whichever views
 * are attached. Each method follows the same order: it builds a command, hands it to
 * viewCommands.beforeApply so the strategy can record it, then calls the attached views, then
 * calls afterApply. A command recorded while no view is attached stays queued and is replayed when
 * one attaches. Every command except showMessage uses AddToEndSingleStrategy, so only the latest
 * call per tag is kept. showMessage uses OneExecutionStateStrategy, so a message reaches a view
 * once and is not replayed.
 */
package ru.rallevel.doska.presentation.profile.debug_menu

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `DebugMenuView$$State` : MvpViewState<DebugMenuView>(), DebugMenuView {

    /**
     * The tag "showProgress" groups these commands, so a new one replaces the previous one in the
     * queue. For example, showProgress(true) then showProgress(false) leaves only false to replay.
     */
    inner class ShowProgressCommand(val show: Boolean)
        : ViewCommand<DebugMenuView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DebugMenuView) {
            mvpView.showProgress(show)
        }
    }

    /**
     * beforeApply must run before the view check. Otherwise a call made while detached would be
     * lost instead of replayed on attach.
     */
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        // With no attached view the method returns after queuing, so afterApply is skipped. The
        // command is delivered when a view attaches.
        if (hasNotView())
            return
        views.forEach {
            it.showProgress(show)
        }
        // afterApply lets the strategy decide whether the command stays queued. Under
        // AddToEndSingleStrategy it stays so it can be replayed later.
        viewCommands.afterApply(command)
    }

    /**
     * Keyed by "progressText", so only the most recent text is kept for replay.
     */
    inner class ProgressTextCommand(val text: String)
        : ViewCommand<DebugMenuView>("progressText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DebugMenuView) {
            mvpView.progressText(text)
        }
    }

    override fun progressText(text: String) {
        val command = ProgressTextCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.progressText(text)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The four flags are stored and passed to the view positionally, in the interface's order.
     * Reordering the fields or the arguments would hand one toggle's value to another.
     */
    inner class ShowTogglesCommand(
        val notificationToggle: Boolean,
        val bannerToggle: Boolean,
        val brandingToggle: Boolean,
        val videoFeedToggle: Boolean
    ): ViewCommand<DebugMenuView>(
        "showToggles", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: DebugMenuView) {
            mvpView.showToggles(
                notificationToggle, bannerToggle, brandingToggle, videoFeedToggle
            )
        }
    }

    override fun showToggles(
        notificationToggle: Boolean,
        bannerToggle: Boolean,
        brandingToggle: Boolean,
        videoFeedToggle: Boolean
    ) {
        val command = ShowTogglesCommand(
            notificationToggle, bannerToggle, brandingToggle, videoFeedToggle
        )
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showToggles(notificationToggle, bannerToggle, brandingToggle, videoFeedToggle)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Carries five flags under the tag "showAppDataAttributes". A newer call replaces the queued
     * one, so a reattached view sees only the latest values.
     */
    inner class ShowAppDataAttributesCommand(
        val featureVideo: Boolean,
        val tutorial: Boolean,
        val updateNotification: Boolean,
        val isAdmin: Boolean,
        val isModer: Boolean
    ): ViewCommand<DebugMenuView>(
        "showAppDataAttributes", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: DebugMenuView) {
            mvpView.showAppDataAttributes(
                featureVideo, tutorial, updateNotification, isAdmin, isModer
            )
        }
    }

    override fun showAppDataAttributes(
        featureVideo: Boolean,
        tutorial: Boolean,
        updateNotification: Boolean,
        isAdmin: Boolean,
        isModer: Boolean
    ) {
        val command = ShowAppDataAttributesCommand(
            featureVideo, tutorial, updateNotification, isAdmin, isModer
        )
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showAppDataAttributes(
                featureVideo, tutorial, updateNotification, isAdmin, isModer
            )
        }
        viewCommands.afterApply(command)
    }

    /**
     * Uses OneExecutionStateStrategy, matching the annotation on DebugMenuView.showMessage, so a
     * message is not shown again when a view reattaches.
     */
    inner class ShowMessageCommand(val message: String)
        : ViewCommand<DebugMenuView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DebugMenuView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * If no view is attached, the message waits in the queue until the next attach. Once it has
     * been applied, the strategy removes it, so it is delivered only once.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The snake_case field names match the interface parameters. Values are passed in the order
     * tooltip, survey, switch_categories, three_swipe.
     */
    inner class ShowVideoFeedAttributesCommand(
            val tooltip: Boolean,
            val survey: Boolean,
            val switch_categories: Boolean,
            val three_swipe: Boolean
    ): ViewCommand<DebugMenuView>("showVideoFeedAttributes", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: DebugMenuView) {
            mvpView.showVideoFeedAttributes(tooltip, survey, switch_categories, three_swipe)
        }
    }

    override fun showVideoFeedAttributes(
            tooltip: Boolean,
            survey: Boolean,
            switch_categories: Boolean,
            three_swipe: Boolean
    ) {
        val command = ShowVideoFeedAttributesCommand(tooltip, survey, switch_categories, three_swipe)
        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showVideoFeedAttributes(tooltip, survey, switch_categories, three_swipe)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Holds three popup flags under one tag, so the latest call replaces any earlier queued one.
     */
    inner class ShowBusinessProfileAttributesCommand(
        val showPopupAlert: Boolean,
        val showPopupEdit: Boolean,
        val showPopupPostInfo: Boolean
    ): ViewCommand<DebugMenuView>("showBusinessProfileAttributes", AddToEndSingleStrategy::class.java){

        override fun apply(mvpView: DebugMenuView) {
            mvpView.showBusinessProfileAttributes(showPopupAlert, showPopupEdit, showPopupPostInfo)
        }
    }

    override fun showBusinessProfileAttributes(
        showPopupAlert: Boolean,
        showPopupEdit: Boolean,
        showPopupPostInfo: Boolean
    ) {
        val command = ShowBusinessProfileAttributesCommand(showPopupAlert, showPopupEdit, showPopupPostInfo)

        viewCommands.beforeApply(command)
        if (hasNotView())
            return
        views.forEach {
            it.showBusinessProfileAttributes(showPopupAlert, showPopupEdit, showPopupPostInfo)
        }
        viewCommands.afterApply(command)

    }

}

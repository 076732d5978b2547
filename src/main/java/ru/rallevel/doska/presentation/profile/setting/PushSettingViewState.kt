/*
 * Wraps each showSubscribe call in a ShowSubscribeCommand, queues it in viewCommands under
 * AddToEndSingleStrategy and forwards it to attached views, so a view attached later still
 * receives the latest subscribe flag.
 */
package ru.rallevel.doska.presentation.profile.setting

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `PushSettingView$$State` : MvpViewState<PushSettingView>(), PushSettingView {

    override fun showSubscribe(subscribe: Boolean) {
        val command = ShowSubscribeCommand(subscribe)
        viewCommands.beforeApply(command)

        // Returning here still leaves the command queued for a view that attaches later.
        if (hasNotView()) return

        for (view in views) {
            view.showSubscribe(subscribe)
        }

        viewCommands.afterApply(command)
    }

    inner class ShowSubscribeCommand constructor(
        val subscribe: Boolean
    ) : ViewCommand<PushSettingView>("showSubscribe", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PushSettingView) {
            mvpView.showSubscribe(subscribe)
        }

    }

}

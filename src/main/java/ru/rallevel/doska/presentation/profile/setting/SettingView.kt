/*
 * Declares the screen's view commands. By the interface default, each command is kept as the
 * latest of its kind and replayed to reattached views.
 */
package ru.rallevel.doska.presentation.profile.setting

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SettingView : MvpView {
    fun showUserData(
        username: String,
        phone: String,
        whatsapp: Boolean,
        videoFeed: Boolean,
        videoFeedToggle: Boolean,
        bonus: Int,
        cash: Int
    )

    fun showProgress(show: Boolean)
    /**
     * Messages are delivered once and are not replayed when a view reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
    fun showUpdateButton(show: Boolean)
}

/*
 * Declares the setting screen's only method, whose latest call is replayed to reattached views.
 */
package ru.rallevel.doska.presentation.profile.setting

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface PushSettingView: MvpView {

    fun showSubscribe(subscribe: Boolean)
}

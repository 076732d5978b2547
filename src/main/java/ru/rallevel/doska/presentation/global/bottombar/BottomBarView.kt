/*
 * Declares what the bottom bar shows. The AddToEndSingleStrategy annotation makes its view state
 * keep only the latest call of each method.
 */
package ru.rallevel.doska.presentation.global.bottombar

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface BottomBarView : MvpView {

    fun showNotification(notification: Int, animate: Boolean)

    fun showUpdateNotification(show: Boolean)

}

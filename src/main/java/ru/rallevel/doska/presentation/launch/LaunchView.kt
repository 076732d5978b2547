/*
 * Declares the launch screen's one-time actions. OneExecutionStateStrategy on the interface means
 * each call is delivered to a view once and is not replayed after that.
 */
package ru.rallevel.doska.presentation.launch

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface LaunchView : MvpView {

    fun initMainScreen()

    fun showTab(screenKey: String)

    /**
     * Every parameter defaults to null, so callers may pass only the dialog parts they need.
     */
    fun showWebDialog(title: String? = null, msg: String? = null,
                      positive: String? = null, imageResId: Int? = null,
                      dialogTag: String? = null)

}

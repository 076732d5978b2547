/*
 * Lists the display commands the subscriptions screen accepts, each a show or hide flag except the
 * data list and the message.
 */
package ru.rallevel.doska.presentation.favorite.subscribes

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.rallevel.doska.entity.subscribe.Subscribe

/**
 * Every command defaults to keeping only its latest call for replay to a newly attached view.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface SubscribeView: MvpView {
    fun showEmptyProgress(show: Boolean)
    fun showRefreshProgress(show: Boolean)
    fun showData(show: Boolean, subscribes: List<Subscribe>)
    fun showEmptyView(show: Boolean)
    fun showEmptyError(show: Boolean)
    fun showScreenProgress(show: Boolean)
    /**
     * A message runs once and is not replayed on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}

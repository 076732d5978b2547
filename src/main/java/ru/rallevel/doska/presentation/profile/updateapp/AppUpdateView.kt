package ru.rallevel.doska.presentation.profile.updateapp

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Each method keeps only its latest call, which is replayed when a view attaches again, except
 * tryToOpenStore, which runs once.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AppUpdateView : MvpView {

    fun setUpdateStatus(show: Boolean)

    fun showUpdateCard(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun tryToOpenStore()

}

/*
 * Declares what the service-pack screen can be told to show. Each command keeps only its latest
 * value for replay, except messages, which are delivered once.
 */
package ru.rallevel.doska.presentation.post.servicepackage

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ServicePackageView : MvpView {

    fun showProgress(show: Boolean)

    fun showScreenProgress(show: Boolean)

    fun showPacks(packs: List<Any>)

    fun showEmptyError(show: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

}

/*
 * Declares the custom feed screen's commands; each method's latest call is kept for replay, except
 * showPosition and share, which reach only views attached when called.
 */
package ru.rallevel.doska.presentation.customfeed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.rallevel.doska.entity.CustomFeed

@StateStrategyType(AddToEndSingleStrategy::class)
interface CustomFeedContainerView : MvpView {

    fun showData(data : List<CustomFeed>, position : Int)

    fun showEmptyError(show : Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showPosition(position : Int)

    @StateStrategyType(SkipStrategy::class)
    fun share(text : String, url : String)

}

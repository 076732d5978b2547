/*
 * Declares what an options presenter on the map can make its screen do. By default, only the
 * latest call of each method is kept for a screen that reattaches.
 */
package ru.rallevel.doska.presentation.main.options

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.ui.global.list.ListItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface MapOptionsView : MvpView {

    fun showSearchInfo(search: Search, showFullSpace: Boolean)
    fun showCategory(category: String)
    fun showOptions(options: List<ListItem.OptionItem>)
    fun setScrollY(y: Int)
    fun showSubcategory(subcategory: String)
    fun showRubric(rubric: String)

    /**
     * A message is shown once, even if it arrives before a screen is attached.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

}

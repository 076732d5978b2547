/*
 * Declares what the options presenter can make its screen do. By default, only the latest call of
 * each method is kept for replay when a screen reattaches.
 */
package ru.rallevel.doska.presentation.main.options

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.ui.global.list.ListItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface OptionsView : MvpView {

    fun showSearchInfo(search: Search, showFullSpace: Boolean)
    fun showCategory(category: String)
    fun showOptions(options: List<ListItem.OptionItem>)
    fun setScrollY(y: Int)
    fun switchViewType(viewType: Int)
    fun setSearchQuery(query: String)

    /**
     * Messages are delivered once and are not repeated on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)

}

/*
 * Declares the two updates a category list screen receives; the class-level strategy keeps only
 * the latest call of each for replay.
 */
package ru.rallevel.doska.presentation.main.categorylist

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.rallevel.doska.ui.global.list.ListItem

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface CategoryListView : MvpView {
    fun showTitle(title: String)
    fun showCategories(categories: List<ListItem>)
}

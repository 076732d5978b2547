/*
 * The screen contract the presenter drives. Each command keeps only its latest call to replay to a
 * reattached view.
 */
package ru.rallevel.doska.presentation.addpost.categorylist

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.rallevel.doska.ui.global.list.ListItem

@StateStrategyType(AddToEndSingleStrategy::class)
interface AddPostCategoryListView : MvpView {

    fun showCategories(categories: List<ListItem>)

    fun showCloseIcon()
}

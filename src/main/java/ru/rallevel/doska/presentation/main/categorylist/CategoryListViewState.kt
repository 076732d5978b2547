/*
 * Records each CategoryListView call as a Moxy view command and passes it to every attached view,
 * so a title or category list set while no view is attached still reaches a view when it attaches.
 * Both commands use AddToEndSingleStrategy, so only the latest title and the latest list are kept
 * for replay.
 */
package ru.rallevel.doska.presentation.main.categorylist

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.rallevel.doska.ui.global.list.ListItem

class `CategoryListView$$State` : MvpViewState<CategoryListView>(), CategoryListView {


    override fun showTitle(title: String) {
        val cmd = ShowTitleCommand(title)
        viewCommands.beforeApply(cmd)
        // beforeApply has already queued the command, so returning here only delays delivery until
        // a view attaches.
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showTitle(title)}
        viewCommands.afterApply(cmd)
    }

    override fun showCategories(categories: List<ListItem>) {
        val cmd = ShowCategoriesCommand(categories)
        viewCommands.beforeApply(cmd)
        if (hasNotView()) {
            return
        }
        for (view in views) {view.showCategories(categories)}
        viewCommands.afterApply(cmd)
    }

    inner class ShowTitleCommand(val title: String) : ViewCommand<CategoryListView>("showTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CategoryListView) {
            mvpView.showTitle(title)
        }
    }

    inner class ShowCategoriesCommand(val categories: List<ListItem>) : ViewCommand<CategoryListView>("showCategories", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: CategoryListView) {
            mvpView.showCategories(categories)
        }
    }
}

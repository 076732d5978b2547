/*
 * Moxy view state for AddPostCategoryListView. Each call wraps itself in a command, records it
 * under AddToEndSingleStrategy and then forwards it to every attached view. If no view is
 * attached, the recorded command is replayed when one attaches.
 */
package ru.rallevel.doska.presentation.addpost.categorylist

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.rallevel.doska.ui.global.list.ListItem

class `AddPostCategoryListView$$State` : MvpViewState<AddPostCategoryListView>(),
        AddPostCategoryListView {

    override fun showCategories(categories: List<ListItem>) {
        val command = ShowCategoriesCommand(categories)
        // Recording happens before the view check, so a call made while no view is attached is not
        // lost.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showCategories(categories)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the list so a reattached view gets the latest categories. The strategy keeps only the
     * newest showCategories.
     */
    inner class ShowCategoriesCommand(val categories: List<ListItem>)
        : ViewCommand<AddPostCategoryListView>("showCategories", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AddPostCategoryListView) {
            mvpView.showCategories(categories)
        }
    }

    override fun showCloseIcon() {
        val command = ShowCloseIconCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showCloseIcon()
        }

        viewCommands.afterApply(command)
    }

    inner class ShowCloseIconCommand : ViewCommand<AddPostCategoryListView>(
        "showCloseIcon",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: AddPostCategoryListView) {
            mvpView.showCloseIcon()
        }
    }
}

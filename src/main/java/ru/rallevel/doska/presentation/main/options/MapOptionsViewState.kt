/*
 * Sends each MapOptionsView call through Moxy's view-state queue, so search info, category,
 * options, scroll position, subcategory and rubric come back after the screen is recreated. Each
 * method builds an inner command holding its arguments, queues it according to its strategy,
 * forwards the call to the attached views, and then tells the queue it has run. Commands with the
 * same tag replace one another, so the queue holds at most one per method.
 */
package ru.rallevel.doska.presentation.main.options

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.ui.global.list.ListItem

// Moxy looks this class up by the "$$State" suffix
class `MapOptionsView$$State` : MvpViewState<MapOptionsView>(), MapOptionsView {

    /**
     * Keeps both arguments, because apply must replay the exact pair on reattach. A later
     * showSearchInfo removes this one from the queue.
     */
    inner class ShowSearchInfoCommand(val search: Search, val showFullSpace: Boolean) : ViewCommand<MapOptionsView>(
        "showSearchInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MapOptionsView) {
            mvpView.showSearchInfo(search, showFullSpace)
        }
    }

    override fun showSearchInfo(search: Search, showFullSpace: Boolean) {
        val command = ShowSearchInfoCommand(search, showFullSpace)
        // The command is queued first, so the state survives even when no view is currently
        // attached.
        viewCommands.beforeApply(command)
        // Without views the queued command is the only record, and it is applied once a view
        // attaches.
        if (hasNotView()) return

        views.forEach { it.showSearchInfo(search, showFullSpace) }

        // AddToEndSingleStrategy leaves the command queued here, so it will be replayed later.
        viewCommands.afterApply(command)
    }

    inner class ShowCategoryCommand(val category: String) : ViewCommand<MapOptionsView>(
        "showCategory",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MapOptionsView) {
            mvpView.showCategory(category)
        }
    }

    override fun showCategory(category: String) {
        val command = ShowCategoryCommand(category)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showCategory(category) }

        viewCommands.afterApply(command)
    }

    inner class ShowOptionsCommand(val options: List<ListItem.OptionItem>) : ViewCommand<MapOptionsView>(
        "showOptions",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MapOptionsView) {
            mvpView.showOptions(options)
        }
    }

    override fun showOptions(options: List<ListItem.OptionItem>) {
        val command = ShowOptionsCommand(options)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showOptions(options) }

        viewCommands.afterApply(command)
    }

    /**
     * Only the most recent offset survives. After setScrollY(120) and then setScrollY(340), a
     * reattached view is scrolled to 340 only.
     */
    inner class SetScrollYCommand(val y: Int) : ViewCommand<MapOptionsView>(
        "setScrollY",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MapOptionsView) {
            mvpView.setScrollY(y)
        }
    }

    override fun setScrollY(y: Int) {
        val command = SetScrollYCommand(y)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.setScrollY(y) }

        viewCommands.afterApply(command)
    }

    inner class ShowSubcategoryCommand(val subcategory: String) : ViewCommand<MapOptionsView>(
        "showSubcategory",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MapOptionsView) {
            mvpView.showSubcategory(subcategory)
        }
    }

    /**
     * Subcategory and rubric carry distinct tags, so each keeps its own latest value independently
     * of showCategory.
     */
    override fun showSubcategory(subcategory: String) {
        val command = ShowSubcategoryCommand(subcategory)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showSubcategory(subcategory) }

        viewCommands.afterApply(command)
    }

    inner class ShowRubricCommand(val rubric: String) : ViewCommand<MapOptionsView>(
        "showRubric",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: MapOptionsView) {
            mvpView.showRubric(rubric)
        }
    }

    override fun showRubric(rubric: String) {
        val command = ShowRubricCommand(rubric)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showRubric(rubric) }

        viewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy the message stays queued only until it has been applied
     * once.
     */
    inner class ShowMessageCommand(val message: String) : ViewCommand<MapOptionsView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: MapOptionsView) {
            mvpView.showMessage(message)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        // A message sent while detached waits and is delivered once a view attaches.
        if (hasNotView()) return

        views.forEach { it.showMessage(message) }

        // The queue drops the message here, so recreating the screen does not show it a second
        // time.
        viewCommands.afterApply(command)
    }
}

/*
 * Sends each OptionsView call through Moxy's view-state queue, so search info, category, options,
 * scroll position, view type and query text return after the screen is recreated. Every method
 * wraps its arguments in an inner command, records it through the command's strategy, calls each
 * attached view, and then reports completion to the queue. The tag string in each command lets the
 * queue replace older calls of the same method.
 */
package ru.rallevel.doska.presentation.main.options

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.ui.global.list.ListItem

// Moxy looks this class up by the "$$State" suffix
class `OptionsView$$State` : MvpViewState<OptionsView>(), OptionsView {

    /**
     * Stores the search and the flag together, so apply replays them as one call. A newer
     * showSearchInfo replaces this one in the queue.
     */
    inner class ShowSearchInfoCommand(val search: Search, val showFullSpace: Boolean) : ViewCommand<OptionsView>(
        "showSearchInfo",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: OptionsView) {
            mvpView.showSearchInfo(search, showFullSpace)
        }
    }

    override fun showSearchInfo(search: Search, showFullSpace: Boolean) {
        val command = ShowSearchInfoCommand(search, showFullSpace)
        // The command is queued before the view check, so a detached screen still receives it
        // later.
        viewCommands.beforeApply(command)
        // With nothing attached the call ends here, and the queued command is applied when a view
        // attaches.
        if (hasNotView()) return

        views.forEach { it.showSearchInfo(search, showFullSpace) }

        // AddToEndSingleStrategy keeps the command queued after it runs, so it is ready for
        // replay.
        viewCommands.afterApply(command)
    }

    inner class ShowCategoryCommand(val category: String) : ViewCommand<OptionsView>(
        "showCategory",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: OptionsView) {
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

    inner class ShowOptionsCommand(val options: List<ListItem.OptionItem>) : ViewCommand<OptionsView>(
        "showOptions",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: OptionsView) {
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

    inner class SetScrollYCommand(val y: Int) : ViewCommand<OptionsView>(
        "setScrollY",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: OptionsView) {
            mvpView.setScrollY(y)
        }
    }

    /**
     * Only the latest offset is kept. After setScrollY(0) and then setScrollY(500), reattaching
     * scrolls to 500.
     */
    override fun setScrollY(y: Int) {
        val command = SetScrollYCommand(y)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.setScrollY(y) }

        viewCommands.afterApply(command)
    }

    /**
     * The last view type chosen is replayed, so a recreated screen keeps the same layout mode.
     */
    inner class SwitchViewTypeCommand(val viewType: Int) : ViewCommand<OptionsView>(
        "switchViewType",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: OptionsView) {
            mvpView.switchViewType(viewType)
        }
    }

    override fun switchViewType(viewType: Int) {
        val command = SwitchViewTypeCommand(viewType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.switchViewType(viewType) }

        viewCommands.afterApply(command)
    }

    /**
     * The latest query replaces any earlier one in the queue, so a recreated screen shows the text
     * last sent.
     */
    inner class SetSearchQueryCommand(val query: String) : ViewCommand<OptionsView>(
        "setSearchQuery",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: OptionsView) {
            mvpView.setSearchQuery(query)
        }
    }

    override fun setSearchQuery(query: String) {
        val command = SetSearchQueryCommand(query)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.setSearchQuery(query) }

        viewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy the message is queued until it has been applied once, then
     * removed.
     */
    inner class ShowMessageCommand(val message: String) : ViewCommand<OptionsView>(
        "showMessage",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: OptionsView) {
            mvpView.showMessage(message)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        // A message sent while detached waits in the queue and is shown once when a view attaches.
        if (hasNotView()) return

        views.forEach { it.showMessage(message) }

        // The queue drops the message here, so it is not shown again after the screen is
        // recreated.
        viewCommands.afterApply(command)
    }
}

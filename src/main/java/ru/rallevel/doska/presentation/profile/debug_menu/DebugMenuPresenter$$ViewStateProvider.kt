/*
 * Supplies Moxy with a new DebugMenuView$$State, which records commands sent to the debug menu
 * view and replays them.
 */
package ru.rallevel.doska.presentation.profile.debug_menu

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DebugMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DebugMenuView$$State`()
    }
}

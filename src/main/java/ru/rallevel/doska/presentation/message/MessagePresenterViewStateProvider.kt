/*
 * Supplies Moxy with a new MessageView$$State to act as this presenter's view state.
 */
package ru.rallevel.doska.presentation.message

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MessagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MessageView$$State`()
    }
}

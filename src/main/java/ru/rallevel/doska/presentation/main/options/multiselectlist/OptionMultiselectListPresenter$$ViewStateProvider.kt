/*
 * Supplies Moxy with a new OptionMultiselectListView$$State whenever a view state is requested for
 * this presenter.
 */
package ru.rallevel.doska.presentation.main.options.multiselectlist

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OptionMultiselectListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OptionMultiselectListView$$State`()
    }

}

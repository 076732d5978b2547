/*
 * Supplies the Moxy view state for CategoryListPresenter as a new CategoryListView$$State.
 */
package ru.rallevel.doska.presentation.main.categorylist

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CategoryListPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
    return `CategoryListView$$State`()
  }
}

/*
 * Supplies Moxy with a new AddPostCategoryListView$$State that holds the view commands for this
 * presenter.
 */
package ru.rallevel.doska.presentation.addpost.categorylist

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddPostCategoryListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `AddPostCategoryListView$$State`()
}

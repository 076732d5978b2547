/*
 * Supplies Moxy with a new FavoritePostsViewState each time the favorite-posts presenter's view
 * state is requested.
 */
package ru.rallevel.doska.presentation.favorite.posts

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FavoritePostsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FavoritePostsViewState()
}

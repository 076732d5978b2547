/*
 * Gives Moxy a new PostInfoView$$State instance as the view state for PostInfoPresenter.
 */
package ru.rallevel.doska.presentation.post.info

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PostInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PostInfoView$$State`()
    }
}

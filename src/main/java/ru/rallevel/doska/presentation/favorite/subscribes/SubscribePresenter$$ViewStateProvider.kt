/*
 * Supplies Moxy with a new SubscribeView$$State, which buffers and replays the commands sent to
 * SubscribeView.
 */
package ru.rallevel.doska.presentation.favorite.subscribes

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SubscribePresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `SubscribeView$$State`()
}

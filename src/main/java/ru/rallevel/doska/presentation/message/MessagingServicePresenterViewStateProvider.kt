/*
 * Supplies a new MessagingServiceView$$State as the view state for MessagingServicePresenter,
 * upcast to the generic MvpViewState type.
 */
package ru.rallevel.doska.presentation.message

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MessagingServicePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState() = `MessagingServiceView$$State`() as MvpViewState<out MvpView>
}

package ru.rallevel.doska.presentation.auth.welcome

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name
open class `UserMeetPresenter$$ViewStateProvider` : ViewStateProvider() {
	/**
	 * A new state object is returned on each call.
	 */
	override fun getViewState(): MvpViewState<out MvpView> {
		return `UserMeetView$$State`()
	}
}

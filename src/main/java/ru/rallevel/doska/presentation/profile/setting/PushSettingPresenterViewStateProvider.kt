/*
 * Supplies the view state for PushSettingPresenter, returning a new PushSettingView$$State on each
 * call.
 */
package ru.rallevel.doska.presentation.profile.setting

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PushSettingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> {
        return `PushSettingView$$State`()
    }
}

/*
 * Supplies the SettingView$$State instance that backs viewState for SettingPresenter.
 */
package ru.rallevel.doska.presentation.profile.setting

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SettingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `SettingView$$State`()
}

package ru.rallevel.doska.presentation.phone_verify

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PhoneVerifySendCodePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PhoneVerifySendCodeView$$State`()
    }
}

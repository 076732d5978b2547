/*
 * Drives the subscription setting screen. On first attach it shows the current subscribe flag from
 * AuthHolder, each toggle writes the new value straight back to it, and a back press exits through
 * the router.
 */
package ru.rallevel.doska.presentation.profile.setting

import javax.inject.Inject
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.presentation.global.BasePresenter

@InjectViewState
class PushSettingPresenter @Inject constructor(
    private val authHolder: AuthHolder,
    private val router: Router
) : BasePresenter<PushSettingView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showSubscribe(authHolder.isSubscribe)
    }

    fun onSubscribeClicked(newValue: Boolean) {
        authHolder.isSubscribe = newValue
    }

    fun onBackPressed() {
        router.exit()
    }
}

/*
 * Declares the commands a presenter sends to this screen through Moxy's view state. Each command
 * replaces the last call of the same method and is replayed when a view reattaches.
 */
package ru.rallevel.doska.presentation.addpost.service_package

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.rallevel.doska.entity.ServicePack

@StateStrategyType(AddToEndSingleStrategy::class)
interface AddPostServicePackageView : MvpView {
    fun showProgress(show: Boolean)
    fun showScreenProgress(show: Boolean)
    fun showPacks(packList: List<Any>)
    fun showEmptyError(show: Boolean)
    fun changeButtonColor(isAllowCreate: Boolean, activePack: ServicePack? = null)
    fun closeFlowActivities()
    fun showWebDialog(pack: ServicePack)

    /**
     * Runs once and is not replayed, so a message does not reappear after the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(message: String)
}

/*
 * Commands for the promo screen, where each call's latest value is replayed to a recreated view.
 */
package ru.rallevel.doska.presentation.profile.public_profile

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface BusinessProfilePromoView: MvpView {
    fun showPromo(businessProfilePromo: String)
    fun showProgress(show: Boolean)
}

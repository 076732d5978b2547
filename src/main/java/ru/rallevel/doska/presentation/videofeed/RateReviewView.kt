/*
 * Declares the commands the rating presenter sends; the interface-level AddToEndSingleStrategy
 * covers all four methods, so each keeps only its latest call for replay.
 */
package ru.rallevel.doska.presentation.videofeed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.rallevel.doska.entity.videofeed.ReviewTag

@StateStrategyType(AddToEndSingleStrategy::class)
interface RateReviewView : MvpView {
    fun showReviewTags(reviewTags: List<ReviewTag>)
    fun showTooltips(reviewRated: Boolean, reviewTagsChoosed: Boolean)
    fun hideKeyboard()
    fun enableSendButton(enabled: Boolean)
}

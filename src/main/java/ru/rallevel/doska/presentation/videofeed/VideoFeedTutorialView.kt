/*
 * Empty MVP view for the tutorial; any command added later would default to add-to-end-single
 * replay.
 */
package ru.rallevel.doska.presentation.videofeed

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface VideoFeedTutorialView : MvpView

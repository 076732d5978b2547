/*
 * Moxy view state for the tutorial view, with no commands to queue.
 */
package ru.rallevel.doska.presentation.videofeed

import moxy.viewstate.MvpViewState

class `VideoFeedTutorialView$$State` : MvpViewState<VideoFeedTutorialView>(),
     VideoFeedTutorialView

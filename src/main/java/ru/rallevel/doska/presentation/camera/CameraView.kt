/*
 * Contract for the camera screen: visibility, thumbnail and progress keep only their latest values
 * and are replayed, while startRecord and stopRecord are one-shot.
 */
package ru.rallevel.doska.presentation.camera

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface CameraView : MvpView {

	fun showViews(show: Boolean)

	fun showGalleryThumb(url: String)

	/**
	 * progress is a fraction from 0 to 1, as sent by CameraPresenter's timer, or 0 when it is
	 * reset.
	 */
	fun showProgress(show: Boolean, progress: Float)

	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun startRecord()

	@StateStrategyType(value = OneExecutionStateStrategy::class)
	fun stopRecord()
}

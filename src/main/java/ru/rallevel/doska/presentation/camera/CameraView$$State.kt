/*
 * Moxy view state that buffers CameraView calls from CameraPresenter. Every method follows the
 * same steps: build a command that carries the arguments, call beforeApply so the queue records it
 * under the method's strategy, return early if no view is attached so the command waits in the
 * queue, and otherwise forward the call to each view and then call afterApply. showViews,
 * showGalleryThumb and showProgress keep only the latest call of each kind. After hundreds of
 * timer ticks, a reattached view gets just the last showProgress. startRecord and stopRecord are
 * dropped once applied, so reattaching never repeats a recording action.
 */
package ru.rallevel.doska.presentation.camera

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `CameraView$$State` : MvpViewState<CameraView>(), CameraView {

	inner class ShowViewsCommand(val show: Boolean) : ViewCommand<CameraView>("showViews", AddToEndSingleStrategy::class.java) {
		override fun apply(mvpView: CameraView) {
			mvpView.showViews(show)
		}
	}

	override fun showViews(show: Boolean) {
		val command = ShowViewsCommand(show)
		viewCommands.beforeApply(command)

		// The early return keeps the command queued until a view attaches; afterApply runs only
		// after real delivery.
		if (hasNotView())
			return

		views.forEach { it.showViews(show) }

		viewCommands.afterApply(command)
	}

	inner class ShowGalleryThumbCommand(val url: String) : ViewCommand<CameraView>("showGalleryThumb", AddToEndSingleStrategy::class.java) {
		override fun apply(mvpView: CameraView) {
			mvpView.showGalleryThumb(url)
		}
	}

	override fun showGalleryThumb(url: String) {
		val command = ShowGalleryThumbCommand(url)
		viewCommands.beforeApply(command)

		if (hasNotView())
			return

		views.forEach { it.showGalleryThumb(url) }

		viewCommands.afterApply(command)
	}

	/**
	 * Visibility and the progress fraction are stored together, so a replay restores both at once.
	 */
	inner class ShowProgressCommand(val show: Boolean, val progress: Float) : ViewCommand<CameraView>("showProgress", AddToEndSingleStrategy::class.java) {
		override fun apply(mvpView: CameraView) {
			mvpView.showProgress(show, progress)
		}
	}

	override fun showProgress(show: Boolean, progress: Float) {
		val command = ShowProgressCommand(show, progress)
		viewCommands.beforeApply(command)

		if (hasNotView())
			return

		views.forEach { it.showProgress(show, progress) }

		viewCommands.afterApply(command)
	}

	/**
	 * Holds no arguments. The one-shot strategy comes only from the class passed to ViewCommand.
	 */
	inner class StartRecordCommand : ViewCommand<CameraView>("startRecord", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: CameraView) {
			mvpView.startRecord()
		}
	}

	override fun startRecord() {
		val command = StartRecordCommand()
		viewCommands.beforeApply(command)

		if (hasNotView())
			return

		views.forEach { it.startRecord() }

		viewCommands.afterApply(command)
	}

	inner class StopRecordCommand : ViewCommand<CameraView>("stopRecord", OneExecutionStateStrategy::class.java) {
		override fun apply(mvpView: CameraView) {
			mvpView.stopRecord()
		}
	}

	override fun stopRecord() {
		val command = StopRecordCommand()
		viewCommands.beforeApply(command)

		if (hasNotView())
			return

		views.forEach { it.stopRecord() }

		viewCommands.afterApply(command)
	}

}

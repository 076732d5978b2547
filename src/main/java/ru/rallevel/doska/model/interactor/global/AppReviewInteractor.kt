/*
 * Gates the app review prompt: state passes a show() request only when reviews are enabled and
 * more than TEST milliseconds have passed since the stored last show time.
 */
package ru.rallevel.doska.model.interactor.global

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.rallevel.doska.model.data.storage.Prefs
import javax.inject.Inject

class AppReviewInteractor @Inject constructor(
	private val prefs: Prefs
) {

	private val stateRelay = BehaviorRelay.create<Boolean>()

	private fun getIntervalSinceLastShow(): Long = System.currentTimeMillis() - prefs.getAppReviewDialogShowTime()

	fun show() {
		stateRelay.accept(true)
	}

	fun setAppReviewDialogEnabled(enable: Boolean) {
		prefs.setAppReviewEnabled(enable)
	}

	fun setAppReviewDialogShowNow() {
		// Overwriting the retained true stops the relay from replaying the request to later
		// subscribers.
		stateRelay.accept(false)
		prefs.setAppReviewDialogShowTime(System.currentTimeMillis())
	}

	val state: Observable<Boolean> = stateRelay.hide()
		.filter { it && prefs.isAppReviewEnabled() && getIntervalSinceLastShow() > TEST }

	companion object {

		const val TEST =  1000 * 60 * 60 * 24 * 30.toLong()
	}
}

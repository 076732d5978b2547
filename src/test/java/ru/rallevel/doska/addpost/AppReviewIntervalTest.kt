/*
 * Tests AppReviewInteractor directly against real Prefs, without launching the app: each emission
 * of state counts as one time the dialog is asked for. The steps check, in turn, the first ask,
 * the interval after a showing and the enabled flag.
 */
package ru.rallevel.doska.addpost

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.rallevel.doska.model.data.storage.Prefs
import ru.rallevel.doska.model.interactor.global.AppReviewInteractor

/** The rate-the-app interval rule: asked only while enabled and when 30 days have passed since it was last shown. */
@RunWith(RobolectricTestRunner::class)
class AppReviewIntervalTest {
    @Test
    fun askedOnceThenNotBeforeThirtyDaysAndNeverWhenTurnedOff() {
        val prefs = Prefs(RuntimeEnvironment.getApplication(), Gson())
        val review = AppReviewInteractor(prefs)
        val asked = review.state.test()
        review.show()
        asked.assertValueCount(1)
        review.setAppReviewDialogShowNow()
        review.show()
        asked.assertValueCount(1)
        // Backdating the last showing by TEST plus one second makes the interval count as passed,
        // so the next show() asks again.
        prefs.setAppReviewDialogShowTime(System.currentTimeMillis() - AppReviewInteractor.TEST - 1000)
        review.show()
        asked.assertValueCount(2)
        review.setAppReviewDialogEnabled(false)
        review.show()
        assertEquals(2, asked.values().size)
    }
}

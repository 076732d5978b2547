/*
 * Drives Paginator with a loader that records each page it is asked for, and a view controller
 * that keeps only the last data shown. This lets the tests check both the page sequence and the
 * accumulated list.
 */
package ru.rallevel.doska.main

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.rallevel.doska.presentation.global.Paginator

/** The feed's paging rule: pages follow each other, an empty page ends paging, a failed page is asked again. */
class PaginatorTest {
    private val asked = mutableListOf<Int>()
    private var shown = emptyList<Int>()
    private var failPage1 = false

    /**
     * Page 0 gives 1, 2 and page 1 gives 11, 12 (page*10+1 and +2); page 2 and later are empty.
     * With failPage1 set, the first ask for page 1 errors and clears the flag, so the retry
     * succeeds.
     */
    private val paginator = Paginator({ page ->
        asked.add(page)
        if (page == 1 && failPage1) Single.error<List<Int>>(IllegalStateException()).also { failPage1 = false }
        else Single.just(if (page < 2) listOf(page * 10 + 1, page * 10 + 2) else emptyList())
    }, object : Paginator.ViewController<Int> {
        override fun showEmptyProgress(show: Boolean) {}
        override fun showEmptyError(show: Boolean, error: Throwable?) {}
        override fun showEmptyView(show: Boolean) {}
        override fun showData(show: Boolean, data: List<Int>) { shown = data }
        override fun showErrorMessage(error: Throwable) {}
        override fun showRefreshProgress(show: Boolean) {}
    })

    @Test
    fun pagesAppendUntilAnEmptyOne() {
        paginator.refresh()
        repeat(3) { paginator.loadNewPage() }
        // The third loadNewPage asks for nothing: the empty page 2 ended paging.
        assertEquals(listOf(0, 1, 2), asked)
        assertEquals(listOf(1, 2, 11, 12), shown)
    }

    @Test
    fun aFailedPageIsAskedAgain() {
        failPage1 = true
        paginator.refresh()
        repeat(2) { paginator.loadNewPage() }
        // Page 1 is asked for twice, once for the failed ask and once for its retry, yet shown
        // ends up as in the case without a failure.
        assertEquals(listOf(0, 1, 1), asked)
        assertEquals(listOf(1, 2, 11, 12), shown)
    }
}

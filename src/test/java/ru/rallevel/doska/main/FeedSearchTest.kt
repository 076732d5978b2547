/*
 * Drives the feed's search view: a click on its edit text switches it to SEARCH mode. After that,
 * either a submitted query or a tapped suggestion must leave only the matching posts in the feed
 * list. The last test calls getSearchOptions directly on a saved query string, without launching
 * the app.
 */
package ru.rallevel.doska.main

import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.entity.category.Option
import ru.rallevel.doska.extension.getSearchOptions
import ru.rallevel.doska.ui.global.views.DoskaSearchView

/** The feed's text search: a query typed on the search screen narrows the feed to the stand-in's matches. */
@RunWith(RobolectricTestRunner::class)
class FeedSearchTest {
    @Test
    fun aSubmittedQueryListsOnlyMatchingPosts() {
        LaunchTest.signIn()
        val host = AppHost().launch()
        assertTrue(host.waitFor(20) { host.listTexts(R.id.recyclerView).any { it.contains("Corolla") } })
        host.find<DoskaSearchView>(R.id.searchView)!!.editText.performClick()
        // The switch to SEARCH mode that the click asks for is awaited before any text is set.
        assertTrue(host.waitFor { host.find<DoskaSearchView>(R.id.searchView)?.mode == DoskaSearchView.MODE.SEARCH }.also { if (!it) println(host.dump()) })
        // Calling setText and then onEditorAction(IME_ACTION_SEARCH) submits the query the way the
        // keyboard's search key would.
        host.find<DoskaSearchView>(R.id.searchView)!!.editText.apply { setText("Camry") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = host.waitFor(20) {
            val t = host.listTexts(R.id.recyclerView)
            // Camry alone is not enough: any row still holding Corolla or Lada from the unfiltered
            // feed fails the poll, so it passes only once the list holds just the matches.
            t.any { it.contains("Toyota Camry") } && t.none { it.contains("Corolla") || it.contains("Lada") }
        }
        // The dump and the list texts form the assertion message, which shows only when found is
        // false.
        assertTrue(host.dump() + host.listTexts(R.id.recyclerView), found)
    }

    /** Typed text shows the suggest host's suggestions (the stand-in's rubrics of matching posts); tapping one searches it. */
    @Test
    fun aTappedSuggestionSearchesItsRubric() {
        LaunchTest.signIn()
        val host = AppHost().launch()
        assertTrue(host.waitFor(20) { host.find<DoskaSearchView>(R.id.searchView) != null })
        host.find<DoskaSearchView>(R.id.searchView)!!.editText.performClick()
        assertTrue(host.waitFor { host.find<DoskaSearchView>(R.id.searchView)?.mode == DoskaSearchView.MODE.SEARCH })
        host.find<DoskaSearchView>(R.id.searchView)!!.editText.setText("Toyota")
        val suggestion = "Транспорт, Легковые автомобили, Новые"
        // The text is set but never submitted; typing alone must make the suggestion row appear.
        assertTrue(host.dump(), host.waitFor(20) { host.row(suggestion) != null })
        host.row(suggestion)!!.performClick()
        val found = host.waitFor(20) {
            val t = host.listTexts(R.id.recyclerView)
            t.any { it.contains("Land Cruiser") } && t.none { it.contains("Camry") || it.contains("Corolla") }
        }
        assertTrue(host.dump() + host.listTexts(R.id.recyclerView), found)
    }

    /** Saved search params give each option only its own values, even when its id ends another option's id. */
    @Test
    fun searchParamsKeepOptionsApart() {
        val option = Option(15, "Пробег", null, true, false, emptyList())
        // Worked case: the query holds 115=2 and 15=3. The key 115 ends with 15 but must not add
        // 2, and cid is not an option in the list, so the only entry is 15 → [3].
        assertEquals(hashMapOf(15 to listOf(3)), "cid=1&115=2&15=3".getSearchOptions(listOf(option)))
    }
}

/*
 * Each test signs in, launches the app with an ACTION_VIEW intent for one of the site's links, and
 * checks what opens: either a post's text, or feed rows that must include one text and exclude
 * others.
 */
package ru.rallevel.doska.main

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R

/** Deep links: the site's links open the post or the feed they name. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /**
     * Signs in before launching, so each link is handled by a fresh AppHost in the signed-in
     * state.
     */
    private fun open(link: String): AppHost {
        LaunchTest.signIn()
        return AppHost().launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /**
     * Passes only when, within one poll, some feed row contains wanted and no row contains any of
     * not. For example, a Toyota row still on screen fails the search-link test. The dump is
     * printed on failure.
     */
    private fun AppHost.feedShows(wanted: String, vararg not: String) = waitFor(20) {
        val t = listTexts(R.id.recyclerView)
        t.any { it.contains(wanted) } && not.none { n -> t.any { it.contains(n) } }
    }.also { if (!it) println(dump()) }

    @Test
    fun postLinkOpensThePost() {
        val host = open("https://classifieds.example/1001")
        assertTrue(host.waitForText("Один владелец, обслуживание у дилера", 20).also { if (!it) println(host.dump()) })
    }

    @Test
    fun searchLinkOpensTheFeedWithThatSearch() {
        assertTrue(open("https://classifieds.example/posts?query=Lada&cid=1").feedShows("Lada Vesta", "Toyota"))
    }

    @Test
    fun rubricLinkCarriesItsOptionAndPrice() {
        assertTrue(open("https://classifieds.example/posts?cid=2&sid=21&rid=211&7=701&maxPrice=5000000").feedShows("1-комн. квартира, 36 м²", "2-комн.", "Сдаю"))
    }

    @Test
    fun unknownPathIsResolvedByTheServer() {
        assertTrue(open("https://classifieds.example/realty/flats").feedShows("ул. Ленина", "Toyota", "Дом 120"))
    }
}

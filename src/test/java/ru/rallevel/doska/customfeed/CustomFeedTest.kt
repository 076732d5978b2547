/*
 * Checks collections in two ways. Through the screens, a carousel row in the main feed is tapped
 * and the CustomFeedActivity list is read for its header and posts. Directly, what DoskaApi
 * returns from the test server is compared with what CustomFeedRepository reads back, with no
 * activity launched.
 */
package ru.rallevel.doska.customfeed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.model.data.server.DoskaApi
import ru.rallevel.doska.model.repository.custom_feed.CustomFeedRepository
import ru.rallevel.doska.ui.customfeed.CustomFeedActivity
import ru.rallevel.doska.videofeed.clickRow
import toothpick.Toothpick

/** The collections of the feed's carousel open as a page with their header and posts. */
@RunWith(RobolectricTestRunner::class)
class CustomFeedTest {
    @Test
    fun collectionOfTheFeedShowsItsHeaderAndPosts() {
        LaunchTest.signIn()
        val host = AppHost().launch()
        assertTrue(host.waitFor(20) { host.listTexts(R.id.recyclerView).any { it.contains("Квартиры с видео") } }.also { if (!it) println(host.dump()) })
        // clickRow takes the list and the shown text of the row to open.
        clickRow(host.find(R.id.recyclerView)!!, "Квартиры с видео")
        assertTrue(host.waitFor(20) { host.activity is CustomFeedActivity && host.listTexts(R.id.recyclerView).any { it.contains("Сдам офис 40 м²") } }
            .also { if (!it) println(host.dump()) })
        val texts = host.listTexts(R.id.recyclerView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Квартиры с видео", "Смотрите прямо в ленте", "2-комн. квартира, 54 м², ул. Ленина")))
        // A post with "1-комн. квартира" in its title must not be on this collection's page.
        assertFalse(texts.toString(), texts.any { it.contains("1-комн. квартира") })
    }

    /** What the page shows without the stand-in comes from Room: the stand-in's collections are kept there as they came. */
    @Test
    fun collectionsReadBackFromRoomAsTheStandInSentThem() {
        // The server scope that the app set up at start is opened directly, with no activity
        // launched.
        val scope = Toothpick.openScope("server_scope")
        val sent = scope.getInstance(DoskaApi::class.java).getCustomFeeds("android").blockingGet().data.feeds
        val repository = scope.getInstance(CustomFeedRepository::class.java)
        // The comparison uses the feed type's equals: the whole list must match what was sent, and
        // so must the second feed when it is read back by id.
        assertEquals(sent, repository.getCustomFeedsServer("android").blockingGet())
        assertEquals(sent[1], repository.getCustomFeed(sent[1].id).blockingGet())
    }
}

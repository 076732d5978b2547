package ru.rallevel.doska.main

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R

/** The feed tab: pages through the stand-in's posts, switches its view type and opens a post. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    @Test
    fun feedPagesSwitchesViewAndOpensAPost() {
        LaunchTest.signIn()
        val host = AppHost().launch()
        // The oldest active post is on the second page (20 a page); the category icons and the custom feeds are the stand-in's.
        assertTrue(host.waitFor(30) { host.listTexts(R.id.recyclerView).containsAll(listOf("Мотоцикл Honda CB400", "Недвижимость", "Свежие автомобили")) }
            .also { if (!it) println(host.dump() + host.listTexts(R.id.recyclerView)) })
        val list = host.find<RecyclerView>(R.id.recyclerView)!!
        (0 until list.adapter!!.itemCount).firstNotNullOf { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); host.find<View>(R.id.linearRadioButton) }.performClick()
        assertTrue(host.waitFor { (0 until list.adapter!!.itemCount).any { list.adapter!!.getItemViewType(it) == 102 } })
        assertTrue(host.tap("Toyota Camry"))
        assertTrue(host.waitForText("Один владелец, обслуживание у дилера", 20).also { if (!it) println(host.dump()) })
    }
}

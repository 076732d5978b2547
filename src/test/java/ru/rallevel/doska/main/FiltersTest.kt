package ru.rallevel.doska.main

import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.model.interactor.main.OptionsInteractor
import toothpick.Toothpick

/** Filters: category, subcategory, rubric, an option value and a price bound narrow the feed; reset clears them. */
@RunWith(RobolectricTestRunner::class)
class FiltersTest {
    /** Signs in and picks Транспорт › Легковые автомобили › С пробегом in the feed's filters. */
    private fun pickUsedCars(): AppHost {
        LaunchTest.signIn()
        val host = AppHost().launch()
        assertTrue(host.waitFor(20) { host.listTexts(R.id.recyclerView).any { it.contains("Toyota Camry") } })
        host.find<android.view.View>(R.id.doska_search_right_image_view)!!.performClick()
        assertTrue(host.waitFor { host.find<android.view.View>(R.id.categoryTextView) != null }.also { if (!it) println(host.dump()) })
        host.find<android.view.View>(R.id.categoryTextView)!!.performClick()
        for (name in listOf("Транспорт", "Легковые автомобили", "С пробегом")) assertTrue(name + host.dump(), host.waitFor { host.tap(name) })
        return host
    }

    @Test
    fun filtersNarrowTheFeedAndResetClearsThem() {
        val host = pickUsedCars()
        assertTrue(host.waitFor { host.tap("Марка") }.also { if (!it) println(host.dump()) })
        assertTrue(host.waitFor { host.tap("Toyota") }.also { if (!it) println(host.dump()) })
        assertTrue(host.waitFor { host.find<EditText>(R.id.min_price_edit_text) != null })
        host.find<EditText>(R.id.min_price_edit_text)!!.setText("1000000")
        host.find<android.view.View>(R.id.searchButton)!!.performClick()
        assertTrue(host.waitFor(20) {
            val t = host.listTexts(R.id.recyclerView)
            t.any { it.contains("Toyota Camry") } && t.none { it.contains("Corolla") || it.contains("Land Cruiser") || it.contains("Lada") }
        }.also { if (!it) println(host.dump()) })
        // Reset: the options screen's menu asks, then the search shows the whole feed again.
        host.find<android.view.View>(R.id.doska_search_right_image_view)!!.performClick()
        assertTrue(host.waitFor { host.find<android.view.View>(R.id.action_search)?.performClick() == true })
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dialog_button_submit).performClick()
        host.waitFor(1)
        host.find<android.view.View>(R.id.searchButton)!!.performClick()
        assertTrue(host.waitFor(20) { host.listTexts(R.id.recyclerView).let { t -> t.any { it.contains("Corolla") } && t.any { it.contains("Сдаю 1-комн") } } }
            .also { if (!it) println(host.dump()) })
    }

    /** A category search that finds no posts shows its chips row and, with it, the "nothing found" view. */
    @Test
    fun aCategorySearchWithoutPostsShowsTheEmptyView() {
        val host = pickUsedCars()
        assertTrue(host.waitFor { host.find<EditText>(R.id.min_price_edit_text) != null })
        host.find<EditText>(R.id.min_price_edit_text)!!.setText("999999999")
        host.find<android.view.View>(R.id.searchButton)!!.performClick()
        assertTrue(host.waitForText("Ничего не найдено", 20).also { if (!it) println(host.dump()) })
    }

    /** An area typed beyond the integer range in the feed's area chip sheet searches instead of crashing. */
    @Test
    fun anOutOfRangeAreaInTheChipSheetDoesNotCrash() {
        LaunchTest.signIn()
        val host = AppHost().launch(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://classifieds.example/posts?cid=2&minFullSpace=30")))
        assertTrue(host.waitFor(20) { host.tap("Площадь") }.also { if (!it) println(host.dump()) })
        assertTrue(host.waitFor { host.find<EditText>(R.id.min_area_edit_text)?.setText("99999999999") != null }.also { if (!it) println(host.dump()) })
        host.find<android.view.View>(R.id.searchButton)!!.performClick()
        assertTrue(host.waitFor { host.find<android.view.View>(R.id.recyclerView) != null }.also { if (!it) println(host.dump()) })
    }

    /** Options asked for a subcategory that its category doesn't hold come back as an empty list, not an error. */
    @Test
    fun optionsOfASubcategoryOutsideItsCategoryAreAnEmptyList() {
        LaunchTest.signIn()
        val options = Toothpick.openScope("server_scope").getInstance(OptionsInteractor::class.java)
        assertEquals(emptyList<Any>(), options.getOptions(1, 21).blockingGet())
    }
}

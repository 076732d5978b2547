/*
 * Covers the archive, another user's business page and the user's own business profile. Tests that
 * need the user "smirnova" write her session straight into "auth_data" with signInSmirnova before
 * openProfileTab launches the app and taps the profile tab. The connect tests share
 * openBusinessPromo; the offline test sets TestDoskaApp.offline and resets it in finally. The last
 * test builds PublicProfileCategoryAdapter directly to check rows after a quick filter with no
 * name.
 */
package ru.rallevel.doska.profile

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.TestDoskaApp
import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.ui.global.list.ListItem
import ru.rallevel.doska.ui.profile.public_profile.PublicProfileCategoryAdapter
import ru.rallevel.doska.ui.global.views.DoskaEditText
import ru.rallevel.doska.ui.global.views.DoskaSearchView

/** Archive, another user's page and the user's own business profile. */
@RunWith(RobolectricTestRunner::class)
class PublicProfileTest {
    private val host = AppHost()

    /**
     * Passes the result through and prints the view dump only on failure.
     */
    private fun ok(done: Boolean) = done.also { if (!it) println(host.dump()) }

    /** The stand-in's user "smirnova" (seeded for these tests, so other tests' changes don't reach her). */
    private fun signInSmirnova() {
        // commit() writes the session synchronously, so it is in place before launch reads it.
        host.app.getSharedPreferences("auth_data", Context.MODE_PRIVATE).edit()
            .putString("ad_token", "smirnova-session").putString("ad_login", "smirnova")
            .putString("ad_phone", "9146667788").putString("ad_username", "Ольга Смирнова").commit()
        // Turns the ad_show_tutorial flag off in "app_data" before the app starts.
        host.app.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putBoolean("ad_show_tutorial", false).commit()
    }

    /**
     * Does not sign in itself; callers set the session first.
     */
    private fun openProfileTab() {
        host.launch()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.doska_profile_layout) != null }))
        host.find<View>(R.id.doska_profile_layout)!!.performClick()
    }

    @Test
    fun anArchivedPostOpensItsPageWhereItCanBeActivatedAgain() {
        signInSmirnova()
        openProfileTab()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.archive_layout) != null }))
        host.find<View>(R.id.archive_layout)!!.performClick()
        assertTrue(ok(host.waitFor(20) { host.row("Кресло-качалка") != null }))
        host.row("Кресло-качалка")!!.performClick()
        assertTrue(ok(host.waitFor(20) { host.find<TextView>(R.id.up_post_button)?.text == "Активировать" }))
        host.find<View>(R.id.up_post_button)!!.performClick()
        // Compared with the string resource rather than a literal, so it follows the sell label's
        // translation.
        assertTrue(ok(host.waitFor(20) { host.find<TextView>(R.id.up_post_button)?.text == host.app.getString(R.string.my_post_info_sell) }))
    }

    @Test
    fun anotherUsersPageShowsTheirCategoriesAndPostsAndSearchesThem() {
        LaunchTest.signIn()
        host.launch()
        assertTrue(ok(host.waitFor(20) { host.row("Toyota Camry") != null }))
        host.row("Toyota Camry")!!.performClick()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.profile_layout) != null }))
        host.find<View>(R.id.profile_layout)!!.performClick()
        // Three things must hold in the same check: the seller's name, a post row and the
        // "Транспорт" category in the categories list.
        assertTrue(ok(host.waitFor(20) { host.texts().contains("Автосалон «Автомир»") && host.row("Hyundai Creta") != null &&
            host.listTexts(R.id.businessProfileCategoriesRecyclerView).any { it.contains("Транспорт") } }))
        host.find<View>(R.id.businessProfileQuerySearchView)!!.performClick()
        assertTrue(ok(host.waitFor { host.find<DoskaSearchView>(R.id.searchView) != null }))
        // setText followed by IME_ACTION_SEARCH stands for typing the query and pressing search on
        // the keyboard.
        host.find<DoskaSearchView>(R.id.searchView)!!.editText.apply { setText("Hyundai") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The Camry must be gone while the Solaris is shown, so the list was filtered by the query
        // rather than just reloaded.
        assertTrue(ok(host.waitFor(20) { host.row("Hyundai Solaris") != null && host.row("Toyota Camry") == null }))
    }

    /** The own profile's business-profile promo, with its connect button. */
    private fun openBusinessPromo() {
        signInSmirnova()
        openProfileTab()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.business_profile_layout) != null }))
        host.find<View>(R.id.business_profile_layout)!!.performClick()
        // The connect button marks the promo as shown.
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.connectBusinessProfileButton) != null }))
    }

    @Test
    fun ownProfileConnectsBusinessModeIsEditedAndDisabled() {
        openBusinessPromo()
        host.find<View>(R.id.connectBusinessProfileButton)!!.performClick()
        // Right after connecting, the edit button is there but the name field is not, so the
        // profile opens in view mode.
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.edit_profile_button) != null && host.find<View>(R.id.profile_name_edit_text) == null }))
        host.find<View>(R.id.edit_profile_button)!!.performClick()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.profile_name_edit_text) != null }))
        host.find<DoskaEditText>(R.id.profile_name_edit_text)!!.setText("Мастерская Ольги")
        host.find<DoskaEditText>(R.id.profile_desc_edit_text)!!.setText("Ремонт и перетяжка мебели")
        // The second tap on the same button saves the edits and leaves edit mode.
        host.find<View>(R.id.edit_profile_button)!!.performClick()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.profile_name_edit_text) == null && host.texts().contains("Ремонт и перетяжка мебели") }))
        // Read after the save, from the view mode's shown texts.
        assertTrue(ok(host.texts().contains("Мастерская Ольги")))

        // Runs the disable menu action directly, then taps its confirm button with no wait
        // between.
        host.find<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.disable_business_profile, 0)
        host.activity.findViewById<View>(R.id.disabled_button).performClick()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.connectBusinessProfileButton) != null }))
    }

    /** A connect that fails (no connection) hides the progress again, so connect can be tapped again. */
    @Test
    fun aFailedConnectHidesTheProgress() {
        openBusinessPromo()
        // The flag lives on TestDoskaApp outside this test, so finally resets it even when the
        // assertion fails, keeping other tests online.
        TestDoskaApp.offline = true
        try {
            host.find<View>(R.id.connectBusinessProfileButton)!!.performClick()
            // Progress gone and the connect button back means a failed call leaves the promo
            // usable.
            assertTrue(ok(host.waitFor { host.find<View>(R.id.progress_layout) == null && host.find<View>(R.id.connectBusinessProfileButton) != null }))
        } finally {
            TestDoskaApp.offline = false
        }
    }

    @Test
    fun quickFiltersAfterAnUnnamedOneGoIntoAnEmptyCategoryRow() {
        // Built without an activity; the click callback does nothing.
        val adapter = PublicProfileCategoryAdapter {}
        adapter.setCategories(emptyList())
        // Area filter "Площадь" comes after one with no name and no type, with minFullSpace = 40
        // set in the search.
        adapter.setSearch(Search(minFullSpace = 40), listOf(ListItem.QuickFilterItem(null, null, null, null, true),
            ListItem.QuickFilterItem("Площадь", QuickFilterType.AREA_TYPE, null, null, true)))
        // More than one item means rows are still produced with an empty category list.
        assertTrue(adapter.itemCount > 1)
    }
}

/*
 * Drives the add-post flow end to end under Robolectric through the AppHost helper. Each test
 * signs in, launches the app and goes through the category levels and the details screen with
 * addPostUpToThePacks, then publishes, edits or pays. Views are found by id, or by shown text
 * through tap, and every asynchronous step against the test server is awaited with host.waitFor.
 * Intents the app sends outside, such as the gallery pickers, collect in host.outside, and the
 * test answers each one itself with receiveResult and a file it wrote to the cache dir. ok()
 * prints host.dump() when a wait fails, so the log shows the screen the test stopped on.
 */
package ru.rallevel.doska.addpost

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.MediaFormat
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import ru.rallevel.doska.AppHost
import ru.rallevel.doska.LaunchTest
import ru.rallevel.doska.R
import ru.rallevel.doska.reports
import ru.rallevel.doska.ui.addpost.AddPostActivity
import ru.rallevel.doska.ui.camera.CameraActivity
import ru.rallevel.doska.ui.global.views.DoskaEditText
import ru.rallevel.doska.ui.global.views.DoskaSearchView
import ru.rallevel.doska.ui.global.views.UploadVideoView
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Add, edit, promote and pay a post; the rate-the-app dialog after adding. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real photo bytes from the picked image up to the stand-in
class AddPostTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own host, with its
     * own outside intents and current activity.
     */
    private val host = AppHost()

    /**
     * Returns the wait's result unchanged, but prints the view dump first when it is false, so a
     * failing assertTrue shows the screen it stopped on.
     */
    private fun ok(done: Boolean) = done.also { if (!it) println(host.dump()) }
    /**
     * The shown snackbar's text, or null when no snackbar view is found.
     */
    private fun snack() = host.find<TextView>(R.id.snackbar_text)?.text?.toString()
    /**
     * The !! makes a missing field fail at once with an exception, rather than letting the test go
     * on with nothing typed.
     */
    private fun type(id: Int, text: String) = host.find<DoskaEditText>(id)!!.setText(text)
    private fun click(id: Int) = host.find<View>(id)!!.performClick()
    /**
     * The address the map screen's search view shows for the current point; null when the map
     * screen is not shown.
     */
    private fun mapAddress() = host.find<DoskaSearchView>(R.id.searchView)?.text
    /**
     * Counts the dialogs shown so far whose window shows [text]. A count, rather than a yes or no,
     * lets the tests assert that a message appeared exactly once.
     */
    private fun dialogsWith(text: String) = ShadowDialog.getShownDialogs().count { d: Dialog -> host.texts(d.window!!.decorView).contains(text) }
    /**
     * The post page is recognised by its description view, together with the title among the shown
     * texts.
     */
    private fun onPostPage(title: String) = host.find<View>(R.id.description_text_view) != null && host.texts().contains(title)

    @Test
    fun newPostWithPhotoMapAndFreePackIsPublishedShownInTheProfileAndAsksForARatingOnce() {
        addPostUpToThePacks("Lada Vesta, 2019", refuseEmpty = true)
        // The free pack is selected first, so waiting for its row only makes sure the pack list
        // has loaded before publishing.
        assertTrue(ok(host.waitFor(20) { host.listTexts(R.id.recyclerView).contains("Бесплатно") })) // chosen at first
        click(R.id.add_post_button)
        assertTrue(ok(host.waitFor(20) { onPostPage("Lada Vesta, 2019") }))
        // Only the digits are compared, so any spacing or separators the formatter puts around
        // 650000 and the ₽ sign do not matter.
        assertTrue(ok(host.texts().any { it.contains("₽") && it.filter(Char::isDigit) == "650000" }))
        assertTrue(ok(host.waitFor { dialogsWith("Объявление опубликовано") == 1 }))
        assertTrue(ok(host.waitFor { dialogsWith("Вам нравится приложение? Оцените его, пожалуйста.") == 1 }))

        // Launching again from the launcher reaches the profile, where the new post must be listed
        // while the rate-the-app dialog still counts one.
        host.launch()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.doska_profile_layout) != null }))
        click(R.id.doska_profile_layout)
        assertTrue(ok(host.waitFor(20) { host.listTexts(R.id.recyclerView).contains("Lada Vesta, 2019") }))
        assertEquals(1, dialogsWith("Вам нравится приложение? Оцените его, пожалуйста."))
    }

    @Test
    fun editFromThePostPageSavesTheNewPriceAndAVideoFromTheCameraFlow() {
        addPostUpToThePacks("Toyota Vitz, 2008")
        assertTrue(ok(host.waitFor(20) { host.listTexts(R.id.recyclerView).contains("Бесплатно") })) // chosen at first
        click(R.id.add_post_button)
        assertTrue(ok(host.waitFor(20) { onPostPage("Toyota Vitz, 2008") && host.find<View>(R.id.edit_button) != null }))

        click(R.id.edit_button)
        // The edit screen is filled from the saved post: the price field shows the 650000 typed
        // when the post was added.
        assertTrue(ok(host.waitFor(20) { host.activity is AddPostActivity && host.find<DoskaEditText>(R.id.priceTextView)?.text == "650000" }))
        // Media, camera and audio permissions are granted before the video button is pressed, so
        // the camera flow does not stop at a permission request.
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        host.find<View>(R.id.upload_video_layout)!!.performClick()
        // The host has no camera device: the camera reports its error to the server; the gallery stays at hand.
        assertTrue(ok(host.waitFor(20) { host.activity is CameraActivity && reports().contains("1 videoError") }))
        // From the camera screen, the gallery button sends a pick intent outside the app.
        click(R.id.galleryImageLayout)
        assertTrue(ok(host.waitFor { host.outside.isNotEmpty() }))
        val pick = host.outside.removeAt(0)
        // A video is picked with ACTION_PICK, while the photo in addPostUpToThePacks uses
        // MediaStore.ACTION_PICK_IMAGES.
        assertEquals(Intent.ACTION_PICK, pick.action)
        // The host's media stack: the picked file holds one video track, whose samples the editor's cut copies.
        val clip = File(host.app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // 4096 sample bytes; the editor's cut file must end up holding exactly these bytes.
        val samples = ByteArray(4096) { (it * 7).toByte() }
        // The shadow extractor is given one 640x360 AVC track for the clip's path, so what the
        // editor reads from this file comes from this registration.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.path), MediaFormat.createVideoFormat("video/avc", 640, 360), samples)
        shadowOf(host.activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        // Waits until the video editor shows its timeline and its "Готово" text can be tapped.
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.video_timeline_view) != null && tap("Готово") }))
        assertTrue(ok(host.waitFor(20) { host.activity is AddPostActivity }))
        // The editor closes back to the edit screen, and the video view must reach UPLOADED before
        // the post is saved.
        assertTrue(ok(host.waitFor(20) { host.find<UploadVideoView>(R.id.upload_video_view)?.currentState == UploadVideoView.State.UPLOADED }))
        // single() fails when the app's external Pictures dir holds no VIDEO_ file or more than
        // one, so exactly one cut must have been written.
        val cut = host.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single { it.name.startsWith("VIDEO_") }
        assertTrue(cut.readBytes().contentEquals(samples)) // the editor's cut: the track's samples in a new file
        type(R.id.priceTextView, "640000")
        click(R.id.nextButton)
        // Saving leaves the edit screen, and the post page that shows then carries the new price
        // 640000.
        assertTrue(ok(host.waitFor(20) { host.activity !is AddPostActivity && host.texts().any { it.contains("₽") && it.filter(Char::isDigit) == "640000" } }))
        // After the edit the post page's counter must read 1/2; the post was added with one photo.
        assertTrue(ok(host.waitFor { host.find<TextView>(R.id.photos_count_text_view)?.text?.toString() == "1/2" }))
    }

    @Test
    fun paidPackOpensThePaymentPageAndAnUnpaidPostIsPublishedWithoutTheService() {
        addPostUpToThePacks("Honda Fit, 2010")
        // Tapping "Экспресс" replaces the free pack that was selected first.
        assertTrue(ok(host.waitFor(20) { tap("Экспресс") }))
        click(R.id.add_post_button)
        // The post page is kept here to check, by identity, that it is the same activity that
        // shows again after the payment page.
        val page = host.activity
        // The offer dialog's "Подключить за 49 руб." button leads to the payment page.
        assertTrue(ok(host.waitFor { ShadowDialog.getLatestDialog()?.let { tap("Подключить за 49 руб.", it.window!!.decorView) } == true }))
        // The payment WebView must have loaded a URL that carries uid=.
        assertTrue(ok(host.waitFor(20) { host.find<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl?.contains("uid=") } == true }))

        // Back without paying.
        host.activity.onBackPressed()
        assertTrue(ok(host.waitFor(20) { host.activity === page && onPostPage("Honda Fit, 2010") }))
        // The payment page covered the post page: the platform stops it and starts it again on return.
        with(InstrumentationRegistry.getInstrumentation()) {
            // These calls replay by hand, in the platform's order, the pause, stop, restart, start
            // and resume the post page goes through while it is covered and then shown again.
            callActivityOnPause(page); callActivityOnStop(page); callActivityOnRestart(page); callActivityOnStart(page); callActivityOnResume(page)
        }
        // Unpaid: only the plain "published" message shows, once, and the "service connected"
        // variant never does.
        assertTrue(ok(host.waitFor(20) { dialogsWith("Объявление опубликовано") == 1 }))
        assertEquals(0, dialogsWith("Объявление опубликовано, услуга подключена"))
    }

    @Test
    fun aCameraStartedTwiceStillOpensTheEditorAfterTheSecondOneCloses() {
        LaunchTest.signIn()
        host.launch()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.doska_post_layout) != null }))
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // A double tap on the video button: the second camera covers the first and is closed.
        val first = Robolectric.buildActivity(CameraActivity::class.java).setup().pause().stop()
        // The second camera is created, finished, stopped and destroyed while the first one sits
        // stopped beneath it.
        Robolectric.buildActivity(CameraActivity::class.java).setup().apply { get().finish() }.pause().stop().destroy()
        // The first camera comes back to the front, as it would once the second one closed.
        first.restart().start().resume()
        // The click goes straight to the first camera's view, because that activity was built by
        // the test and not through host.launch.
        first.get().findViewById<View>(R.id.galleryImageLayout).performClick()
        assertTrue(ok(host.waitFor { host.outside.isNotEmpty() }))
        val clip = File(host.app.cacheDir, "clip2.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // The pick result is delivered to the first camera, so the timeline showing below proves
        // it still opens the editor after the second one was destroyed.
        shadowOf(first.get()).receiveResult(host.outside.removeAt(0), Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        assertTrue(ok(host.waitFor(20) { first.get().findViewById<View>(R.id.video_timeline_view)?.isShown == true }))
    }

    /** From the bottom bar's "+": category, details with a gallery photo and an option, the map point, the contact, up to the packs. */
    private fun addPostUpToThePacks(title: String, refuseEmpty: Boolean = false) {
        LaunchTest.signIn()
        host.launch()
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.doska_post_layout) != null }))
        click(R.id.doska_post_layout)
        // waitFor repeats tap until it returns true, so each category level is tapped as soon as
        // it is shown and clickable.
        for (level in listOf("Транспорт", "Легковые автомобили", "С пробегом")) assertTrue(ok(host.waitFor(20) { host.activity is AddPostActivity && tap(level) }))
        // "Марка *" among the shown texts marks the details form of the chosen category.
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.nextButton) != null && host.texts().contains("Марка *") }))
        // With refuseEmpty, Next is first pressed on the empty form and must be answered with the
        // required-fields snackbar.
        if (refuseEmpty) {
            click(R.id.nextButton)
            assertTrue(ok(host.waitFor { snack() == "Заполните обязательные поля" }))
        }
        type(R.id.post_title_edit_text, title)
        type(R.id.descriptionTextView, "Один владелец, зимняя резина в подарок.")
        type(R.id.priceTextView, "650000")
        // Opens the brand choice; "Lada" is then tapped and must show back on the form.
        tap("Марка *")
        assertTrue(ok(host.waitFor { tap("Lada") }))
        assertTrue(ok(host.waitFor { host.find<View>(R.id.nextButton) != null && host.texts().contains("Lada") }))

        click(R.id.addPhotoButton)
        // The add-photo button opens a dialog whose "Выбрать из галереи" entry sends the image
        // picker intent.
        assertTrue(ok(host.waitFor { ShadowDialog.getLatestDialog()?.let { tap("Выбрать из галереи", it.window!!.decorView) } == true }))
        assertTrue(ok(host.waitFor { host.outside.isNotEmpty() }))
        val pick = host.outside.removeAt(0)
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.action)
        // A real 64x48 PNG is written, so the app has actual image bytes to decode and upload
        // under the NATIVE graphics mode.
        val photo = File(host.app.cacheDir, "pick.png").also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(host.activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The photo counts as added once the list has its single row and that row's progress view
        // is no longer shown.
        assertTrue(ok(host.waitFor(20) {
            host.find<RecyclerView>(R.id.photoRecyclerView)?.let { it.childCount == 1 && it.getChildAt(0).findViewById<View>(R.id.progressView)?.isShown == false } == true
        }))

        click(R.id.mapImageView)
        // The map's point shows its address from the 2GIS geocoder (the stand-in here); a typed address is found and chosen.
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.readyButton) != null && mapAddress() == "проспект Ленина, 1" }))
        host.find<DoskaSearchView>(R.id.searchView)!!.editText.performClick()
        assertTrue(ok(host.waitFor { host.find<DoskaSearchView>(R.id.searchView)?.mode == DoskaSearchView.MODE.SEARCH }))
        host.find<DoskaSearchView>(R.id.searchView)!!.editText.setText("Петровского 20")
        // Typing in search mode lists suggestions, and the matching one is tapped to choose it.
        assertTrue(ok(host.waitFor(20) { tap("улица Петровского, 20") }))
        assertTrue(ok(host.waitFor(20) { host.find<View>(R.id.readyButton) != null && mapAddress() == "улица Петровского, 20" }))
        // Moving the center makes the screen look up the address again; for these coordinates the
        // test server answers "улица Кирова, 18".
        host.find<MapView>(R.id.mapView)!!.controller.setCenter(GeoPoint(62.0281, 129.7326)) // the map moved to another point
        assertTrue(ok(host.waitFor(20) { mapAddress() == "улица Кирова, 18" }))
        click(R.id.readyButton)
        // After Ready the form shows the delete-marker link, which appears only once a point is
        // set.
        assertTrue(ok(host.waitFor { host.find<View>(R.id.deleteMarkerMapTextView) != null }))

        click(R.id.nextButton)
        // The contact step is prefilled with the phone that LaunchTest.signIn saved.
        assertTrue(ok(host.waitFor(20) { host.find<TextView>(R.id.phoneTextView)?.text?.toString() == "9141234567" }))
        // Goes on to the pack choice, where each caller continues.
        click(R.id.add_post_button)
    }

    /** Clicks the shown text [text] (or its nearest clickable parent) under [root]; false when not shown. */
    private fun tap(text: String, root: View = host.activity.window.decorView): Boolean {
        // Depth-first search in child order. It returns the first shown TextView whose text equals
        // [text], and skips subtrees that are not shown.
        fun walk(v: View): View? {
            if (!v.isShown) return null
            if (v is TextView && v.text?.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        var v = walk(root) ?: return false
        // Climbs to the nearest clickable ancestor, so a label inside a clickable row still clicks
        // the row.
        while (!v.isClickable && v.parent is View) v = v.parent as View
        // performClick returns true only when a click listener ran, so waitFor keeps retrying
        // until the target is both shown and handled.
        return v.performClick()
    }
}

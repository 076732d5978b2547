/*
 * Checks the layers under the screens against the app's real Toothpick scopes. It loads categories
 * and params through AppInteractor, stores and re-reads a Message through the Room DAO, and drives
 * sign-in state through AuthHolder. Every test takes its objects from server_scope, opened under
 * app_scope.
 */
package ru.rallevel.doska

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.rallevel.doska.entity.message.MessageType
import ru.rallevel.doska.model.data.auth.AuthHolder
import ru.rallevel.doska.model.data.database.AppDatabase
import ru.rallevel.doska.model.data.database.entity.Message
import ru.rallevel.doska.model.interactor.auth.AuthInteractor
import ru.rallevel.doska.model.interactor.global.AppInteractor
import toothpick.Toothpick

/** DoskaApp from the manifest, its scopes with the real modules, and rules the layers under the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class CoreTest {
    /**
     * This is a getter, so each use calls openScopes again instead of keeping one scope object.
     */
    private val server get() = Toothpick.openScopes("app_scope", "server_scope")

    @Test
    fun appOpensItsScopesAndLoadsCategoriesAndParamsFromTheStandIn() {
        assertTrue(RuntimeEnvironment.getApplication() is DoskaApp)
        val app = server.getInstance(AppInteractor::class.java)
        val categories = app.updateCategories().blockingGet()
        assertTrue(categories.any { it.name == "Транспорт" })
        // getCategories must return the ids the update just fetched, in the same order.
        assertEquals(categories.map { it.id }, app.getCategories().blockingGet().map { it.id })
        app.getParamsServer().blockingGet()
    }

    @Test
    fun messageKeepsItsTypeThroughTheDatabase() {
        val dao = server.getInstance(AppDatabase::class.java).messageDao
        // submit(...).get() blocks until the task ends and rethrows a failed assertion wrapped in
        // ExecutionException, so the test still fails.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit { // Room refuses the main thread
            val id = dao.insert(Message(1L, "Заголовок", "Текст", MessageType.Post(1001), pushId = null))
            // The Post type with id 1001 must come back from the database equal to what was
            // inserted.
            assertEquals(MessageType.Post(1001), dao.getMessage(id).blockingGet().data)
            // The message is re-read after setShown, so the check sees the stored flag rather than
            // the inserted object.
            dao.setShown(id)
            assertTrue(dao.getMessage(id).blockingGet().show)
        }.get()
    }

    @Test
    fun userDataSignsInAndClearSignsOut() {
        val holder = server.getInstance(AuthHolder::class.java)
        val auth = server.getInstance(AuthInteractor::class.java)
        holder.setUserData("t", "login", "9141234567", "Иван", "", 1, "p")
        assertTrue(auth.isSignedIn())
        holder.clear()
        assertTrue(!auth.isSignedIn())
    }
}

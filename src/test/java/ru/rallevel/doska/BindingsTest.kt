/*
 * Finds every generated Binding class by listing the directory that holds ActivityMainBinding's
 * class file. It then calls each class's static inflate into a throwaway FrameLayout, inside an
 * activity themed with AppTheme. Failures are collected along with their cause chains instead of
 * stopping at the first one. The test checks both the number of bindings and that none failed.
 */
package ru.rallevel.doska

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.rallevel.doska.databinding.ActivityMainBinding
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Every binding class inflates its layout in the app's theme: each view it binds is there, of its type. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyBindingInflates() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the activity and every layout inflated through it
        // resolve theme attributes from AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val dir = File(ActivityMainBinding::class.java.getResource("ActivityMainBinding.class")!!.toURI()).parentFile
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        val failures = names.mapNotNull { name ->
            val cls = Class.forName("ru.rallevel.doska.databinding.$name")
            val parent = FrameLayout(activity)
            try {
                // The three-argument inflate is used with attachToParent false. Bindings of merge
                // layouts have only the two-argument form, which attaches to the parent.
                val three = cls.methods.find { it.name == "inflate" && it.parameterCount == 3 }
                if (three != null) three.invoke(null, activity.layoutInflater, parent, false)
                else cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, activity.layoutInflater, parent)
                null
            } catch (e: InvocationTargetException) {
                "$name: " + generateSequence(e.targetException) { it.cause }.joinToString(" <- ")
            }
        }
        // Adding or removing any layout changes this count and fails the test here.
        assertEquals(125, names.size)
        assertTrue(failures.size.toString() + " bindings fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }
}

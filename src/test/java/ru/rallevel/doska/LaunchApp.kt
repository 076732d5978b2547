package ru.rallevel.doska

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app for a person under Robolectric (its host here): the application from the manifest (with the
 * server stand-in, see TestDoskaApp), then the launcher activity from its MAIN/LAUNCHER intent; prints the
 * screen as text and writes a PNG after doska.run.seconds (default 5) of the main looper. See RunApp and README.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val host = AppHost().launch()
        host.waitFor((System.getProperty("doska.run.seconds") ?: "5").toLong().coerceAtLeast(1))
        val activity = host.activity
        val decor = activity.window.decorView
        println("== screen of ${activity.javaClass.simpleName}: ${decor.width}x${decor.height}")
        printTree(decor, 0)
        if (decor.width > 0 && decor.height > 0) {
            val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bmp))
            val dir = File(System.getProperty("doska.screenshotDir") ?: "target/screenshots").apply { mkdirs() }
            val out = File(dir, "launch.png")
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== screenshot: $out")
        }
    }

    private fun printTree(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        println("  ".repeat(depth) + v.javaClass.simpleName + id + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) printTree(v.getChildAt(i), depth + 1)
    }
}

/** main() entry: runs LaunchApp through JUnit (Robolectric needs its test runner to build the sandbox). */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null)
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

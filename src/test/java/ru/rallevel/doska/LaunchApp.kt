package ru.rallevel.doska

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app for a person under Robolectric (its host here): the application from the manifest (with the
 * server stand-in, see TestDoskaApp), then the launcher activity from its MAIN/LAUNCHER intent; prints the
 * screen as text, writes a PNG, and keeps the main looper going for doska.run.seconds. See RunApp and README.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        println("== launching ${info.name} (application ${app.javaClass.name})")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, launch).setup()
        val activity = controller.get()
        val seconds = (System.getProperty("doska.run.seconds") ?: "0").toLong()
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        var frame = 0
        do {
            shadowOf(Looper.getMainLooper()).idle()
            dump(activity, frame++)
            if (seconds > 0) Thread.sleep(1000)
        } while (System.nanoTime() < end)
        controller.pause().stop().destroy()
    }

    private fun dump(activity: Activity, frame: Int) {
        val decor = activity.window.decorView
        println("== screen (frame $frame): ${decor.width}x${decor.height}")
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

package ru.rallevel.doska

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The host's part under Robolectric: starts activities as Android would (the launcher intent, then every
 * activity the app starts), keeps the main looper running while the server stand-in answers, and reads the
 * screen back as text.
 */
class AppHost {
    val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    val activity: Activity get() = stack.last().get()

    init {
        if (!System.getProperty("doska.log").isNullOrEmpty()) {
            org.robolectric.shadows.ShadowLog.stream = System.out
            timber.log.Timber.plant(timber.log.Timber.DebugTree())
        }
    }

    fun launch(intent: Intent? = null): AppHost {
        val launch = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(launch)
        return this
    }

    /** Started intents no activity of the app answers (pickers, other apps), for the test to answer. */
    val outside = ArrayList<Intent>()

    fun start(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo ?: run { outside.add(intent); return }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<out Activity>
        stack.add(Robolectric.buildActivity(cls, intent.setClassName(app, info.name)).setup())
    }

    /** Recreates the shown activity with its saved state, as a rotation does. */
    fun recreate() {
        stack.last().recreate()
    }

    /** Runs the main looper (and follows started and finished activities) until [done] or the timeout. */
    fun waitFor(seconds: Long = 10, done: () -> Boolean = { false }): Boolean {
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { start(it); return@let }
            while (stack.size > 1 && activity.isFinishing) stack.removeAt(stack.size - 1).pause().stop().destroy()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    fun waitForText(text: String, seconds: Long = 10) = waitFor(seconds) { texts().any { it.contains(text) } }

    fun <T : View> find(id: Int): T? = activity.window.decorView.findViewById<T>(id)?.takeIf { it.isShown }

    /** The visible view tree as text, for failure messages. */
    fun dump(v: View = activity.window.decorView, depth: Int = 0): String {
        if (v.visibility != View.VISIBLE) return ""
        val id = if (v.id != View.NO_ID) runCatching { "#" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val line = "  ".repeat(depth) + v.javaClass.simpleName + id + ((v as? TextView)?.text?.let { " \"$it\"" } ?: "") + "\n"
        return line + if (v is ViewGroup) (0 until v.childCount).joinToString("") { dump(v.getChildAt(it), depth + 1) } else ""
    }

    /** The texts of every item of the list [id] (the first shown one of that id), scrolled through. */
    fun listTexts(id: Int): List<String> {
        val list = find<androidx.recyclerview.widget.RecyclerView>(id) ?: return emptyList()
        val out = LinkedHashSet<String>()
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            for (c in 0 until list.childCount) out.addAll(texts(list.getChildAt(c)))
        }
        return out.toList()
    }

    fun texts(root: View = activity.window.decorView): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let { out.add(it) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The shown row of a shown list whose texts contain [text], the lists scrolled through. */
    fun row(text: String): View? {
        fun walk(v: View): View? {
            if (!v.isShown) return null
            if (v is androidx.recyclerview.widget.RecyclerView) for (p in 0 until (v.adapter?.itemCount ?: 0)) {
                v.scrollToPosition(p)
                shadowOf(Looper.getMainLooper()).idle()
                (0 until v.childCount).mapNotNull { v.getChildAt(it) }.firstOrNull { c -> texts(c).any { it.contains(text) } }?.let { return it }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) v.getChildAt(i)?.let(::walk)?.let { return it }
            return null
        }
        return walk(activity.window.decorView)
    }
}

/** The code the server stand-in last sent to [phone] (what its log shows as the SMS), null if none is pending. */
fun smsCode(phone: String): String? = TestDoskaApp.server.lastCode(phone)

/** The events the stand-in received at v3/report, as "userId event". */
fun reports(): List<String> = TestDoskaApp.server.reports()

/** The complaints the stand-in received at the complaint host, as "userId postId reasonId". */
fun complaints(): List<String> = TestDoskaApp.server.complaints()

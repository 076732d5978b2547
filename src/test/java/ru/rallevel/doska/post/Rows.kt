package ru.rallevel.doska.post

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import ru.rallevel.doska.AppHost

/** The shown row of a shown list whose texts contain [text]. */
fun row(host: AppHost, text: String): View? {
    fun walk(v: View): View? {
        if (!v.isShown) return null
        if (v is RecyclerView) for (p in 0 until (v.adapter?.itemCount ?: 0)) {
            v.scrollToPosition(p)
            shadowOf(Looper.getMainLooper()).idle()
            (0 until v.childCount).map { v.getChildAt(it) }.firstOrNull { c -> host.texts(c).any { it.contains(text) } }?.let { return it }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
        return null
    }
    return walk(host.activity.window.decorView)
}

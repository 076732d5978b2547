package ru.rallevel.doska.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import ru.rallevel.doska.AppHost

/** The shown view under [root] whose own text contains [text], scrolling lists through to find it. */
fun AppHost.viewWithText(text: String, root: View = activity.window.decorView): View? {
    fun walk(v: View): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text.toString().contains(text)) return v
        if (v is RecyclerView) for (p in 0 until (v.adapter?.itemCount ?: 0)) {
            v.scrollToPosition(p)
            shadowOf(Looper.getMainLooper()).idle()
            (0 until v.childCount).firstNotNullOfOrNull { walk(v.getChildAt(it)) }?.let { return it }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
        return null
    }
    return walk(root)
}

/** Taps the shown text [text] as a user would: the nearest clickable view holding it. */
fun AppHost.tap(text: String): Boolean {
    var v = viewWithText(text) ?: return false
    while (!v.isClickable && v.parent is View) v = v.parent as View
    return v.performClick()
}

/*
 * Wraps an injected Context so callers can read plain strings, plural strings and the
 * ContentResolver without holding a Context themselves.
 */
package ru.rallevel.doska.model.system

import android.content.ContentResolver
import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import javax.inject.Inject

class ResourceManager @Inject constructor(private val context: Context) {

    val contentResolver: ContentResolver = context.contentResolver

    fun getString(@StringRes id: Int): String = context.getString(id)

    fun getString(@StringRes id: Int, vararg args: Any): String = context.getString(id, *args)

    /**
     * The quantity picks the plural form by the locale's rules, and this overload applies no
     * format arguments, so any placeholders stay as written.
     */
    fun getQuantityString(@PluralsRes id: Int, quantity: Int): String =
        context.resources.getQuantityString(id, quantity)

    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg args: Any): String =
        context.resources.getQuantityString(id, quantity, *args)
}

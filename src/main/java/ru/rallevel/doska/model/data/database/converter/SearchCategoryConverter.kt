/*
 * Saves a search category as JSON text and reads it back; a null category is written as JSON null
 * and read back as null.
 */
package ru.rallevel.doska.model.data.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import ru.rallevel.doska.entity.Search

class SearchCategoryConverter {
    @TypeConverter
    fun fromSearchCategory(category: Search.Category?): String {
        return Gson().toJson(category)
    }

    @TypeConverter
    fun toSearchCategory(json: String): Search.Category? {
        return Gson().fromJson(json, Search.Category::class.java)
    }
}

/*
 * Saves a search rubric as JSON text and reads it back, with a null rubric stored as JSON null and
 * restored as null.
 */
package ru.rallevel.doska.model.data.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import ru.rallevel.doska.entity.Search

class SearchRubricConverter {
    @TypeConverter
    fun fromSearchCategory(rubric: Search.Rubric?): String {
        return Gson().toJson(rubric)
    }

    @TypeConverter
    fun toSearchCategory(json: String): Search.Rubric? {
        return Gson().fromJson(json, Search.Rubric::class.java)
    }
}

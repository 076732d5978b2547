/*
 * Saves a search subcategory as JSON text and reads it back; a null value is written as JSON null
 * and comes back as null.
 */
package ru.rallevel.doska.model.data.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import ru.rallevel.doska.entity.Search

class SearchSubcategoryConverter {
    @TypeConverter
    fun fromSearchSubcategory(subCategory: Search.Subcategory?): String {
        return Gson().toJson(subCategory)
    }

    @TypeConverter
    fun toSearchSubcategory(json: String): Search.Subcategory? {
        return Gson().fromJson(json, Search.Subcategory::class.java)
    }
}

/*
 * Saves search options, a map from integer ids to id lists, as JSON; null is stored as an empty
 * string, which Gson reads back as null.
 */
package ru.rallevel.doska.model.data.database.converter

import androidx.room.TypeConverter
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import java.util.HashMap

class SearchOptionsConverter {
    @TypeConverter
    fun fromSearchOptions(options: HashMap<Int, List<Int>>?): String {
        return if (options != null) Gson().toJson(options) else ""
    }

    @TypeConverter
    fun toSearchOptions(options: String): HashMap<Int, List<Int>>? {
        // The TypeToken keeps the generic type, so JSON's string keys are parsed back into Int
        // keys.
        val type = object : TypeToken<HashMap<Int, List<Int>>>() {}.type
        return Gson().fromJson(options, type)
    }
}

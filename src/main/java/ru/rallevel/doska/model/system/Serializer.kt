/*
 * Converts objects to JSON and back through the injected Gson, with the target class given
 * explicitly when decoding.
 */
package ru.rallevel.doska.model.system

import com.google.gson.Gson
import javax.inject.Inject

class Serializer @Inject constructor(private val gson: Gson) {

    fun serialize(any: Any) = gson.toJson(any)

    fun <T> deserialize(string: String, clazz: Class<T>): T = gson.fromJson(string, clazz)
}

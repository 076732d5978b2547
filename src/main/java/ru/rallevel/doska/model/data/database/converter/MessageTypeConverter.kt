/*
 * Stores a MessageType column as JSON text and rebuilds the matching subclass on read, so reading
 * works only for JSON whose type field names one of five known subtypes.
 */
package ru.rallevel.doska.model.data.database.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import ru.rallevel.doska.entity.message.MessageType

class MessageTypeConverter {
    @TypeConverter
    fun fromMessageType(messageType: MessageType): String {
        // Gson serializes by the runtime class, so the subtype's own fields are written.
        return Gson().toJson(messageType)
    }

    // The concrete subtype is chosen by the "type" field of the stored JSON
    @TypeConverter
    fun toMessageType(json: String): MessageType {
        // Input that is not a JSON object, or has no string type field, fails here before any
        // subtype is tried.
        val name = JsonParser().parse(json).asJsonObject.get("type").asString
        return when (name) {
            "profile" -> Gson().fromJson(json, MessageType.Profile::class.java)
            "feed" -> Gson().fromJson(json, MessageType.Feed::class.java)
            "post" -> Gson().fromJson(json, MessageType.Post::class.java)
            "bonus" -> Gson().fromJson(json, MessageType.Bonus::class.java)
            "subscribe" -> Gson().fromJson(json, MessageType.Subscribe::class.java)
            else -> {
                // Any other type name stops the read of that row.
                throw JsonParseException("Can't cast object to MessageType")
            }
        }
    }
}

/*
 * Room entity for the messages table, read and written by MessageDao.
 */
package ru.rallevel.doska.model.data.database.entity

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import ru.rallevel.doska.entity.message.MessageType

/**
 * A null id lets Room generate one on insert, and MessageDao.insert returns it. Show starts false,
 * so a new row counts as unread in getCount until setShown sets it to 1.
 */
@Entity(tableName = "messages")
data class Message(
        @NonNull @ColumnInfo(name = "time") val time: Long,
        @NonNull @ColumnInfo(name = "title") val title: String,
        @NonNull @ColumnInfo(name = "body") val body: String,
        @NonNull @ColumnInfo(name = "data") val data: MessageType,
        @NonNull @ColumnInfo(name = "show") var show: Boolean = false,
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Long? = null,
        @Nullable @ColumnInfo(name = "pushId") val pushId:Int?
)

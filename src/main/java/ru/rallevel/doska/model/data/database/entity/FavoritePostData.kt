package ru.rallevel.doska.model.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favourite post id with its sync state: "add", "remove" or "syncNetwork".
 */
@Entity(tableName = "favorite_posts")
data class FavoritePostData(
        @PrimaryKey @ColumnInfo(name = "id") val id: Int,
        @ColumnInfo(name = "state") val state: String
)

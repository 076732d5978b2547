/*
 * Room entity for the customFeeds table, built from CustomFeed by toEntityDb in CustomFeedDao.
 */
package ru.rallevel.doska.model.data.database.entity

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The caller supplies the id, since it is not generated, so a replacing insert overwrites the row
 * with the same id. The text, ymGoal, url, type and sort columns may be null, and text defaults to
 * null when omitted.
 */
@Entity(tableName = "customFeeds")
data class CustomFeedDb(
        @PrimaryKey @NonNull @ColumnInfo(name = "id") val id: Int,
        @NonNull @ColumnInfo(name = "title") val title: String,
        @NonNull @ColumnInfo(name = "subtitle") val subtitle: String,
        @ColumnInfo(name = "text") val text: String? = null,
        @NonNull @ColumnInfo(name = "thumbUrl") val thumbUrl: String,
        @NonNull @ColumnInfo(name = "previewUrl") val previewUrl: String,
        @NonNull @ColumnInfo(name = "normalUrl") val normalUrl: String,
        @NonNull @ColumnInfo(name = "originalUrl") val originalUrl: String,
        @ColumnInfo(name = "ymGoal") val ymGoal: String?,
        @ColumnInfo(name = "url") val url: String?,
        @ColumnInfo(name = "type") val type: String?,
        @ColumnInfo(name = "sort") val sort: Int?,
        @NonNull @ColumnInfo(name = "searchUrl") val searchUrl: String
)

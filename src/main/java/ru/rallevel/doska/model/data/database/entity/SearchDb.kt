/*
 * Room entity for the search_history table, holding the filters of one saved search, which
 * SearchHistoryDao stores and reads.
 */
package ru.rallevel.doska.model.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.HashMap

import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.model.data.database.converter.SearchOptionsConverter

/**
 * The caller gives the id, since it is not generated, so inserting with REPLACE overwrites an
 * earlier search that has the same id. The options map, from Int keys to lists of Int, is turned
 * into a single column value by SearchOptionsConverter.
 */
@Entity(tableName = "search_history")
class SearchDb(
        @PrimaryKey @ColumnInfo(name = "id") val id: Long,
        @ColumnInfo(name = "category") val category: Search.Category?,
        @ColumnInfo(name = "subcategory") val subcategory: Search.Subcategory?,
        @ColumnInfo(name = "rubric") val rubric: Search.Rubric?,
        @ColumnInfo(name = "query") val query: String?,
        @ColumnInfo(name = "min_price") val minPrice: Int?,
        @ColumnInfo(name = "max_price") val maxPrice: Int?,
        @ColumnInfo(name = "has_media") val hasMedia: Boolean,
        @ColumnInfo(name = "has_video") val hasVideo: Boolean,
        @TypeConverters(SearchOptionsConverter::class)
        @ColumnInfo(name = "options") val options: HashMap<Int, List<Int>>?,
        @ColumnInfo(name = "min_full_space") val minFullSpace: Int?,
        @ColumnInfo(name = "max_full_space") val maxFullSpace: Int?)

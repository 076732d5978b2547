/*
 * Declares the app's Room database: four entity tables, the DAOs handed to callers, and Gson-based
 * converters that let rows keep messages and search settings as JSON text. Room generates the
 * implementation of this abstract class and of its DAO accessors.
 */
package ru.rallevel.doska.model.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import ru.rallevel.doska.model.data.database.converter.MessageTypeConverter
import ru.rallevel.doska.model.data.database.converter.SearchCategoryConverter
import ru.rallevel.doska.model.data.database.converter.SearchOptionsConverter
import ru.rallevel.doska.model.data.database.converter.SearchRubricConverter
import ru.rallevel.doska.model.data.database.converter.SearchSubcategoryConverter
import ru.rallevel.doska.model.data.database.dao.CustomFeedDao
import ru.rallevel.doska.model.data.database.dao.FavoritePostDao
import ru.rallevel.doska.model.data.database.dao.MessageDao
import ru.rallevel.doska.model.data.database.dao.SearchHistoryDao
import ru.rallevel.doska.model.data.database.entity.CustomFeedDb
import ru.rallevel.doska.model.data.database.entity.FavoritePostData
import ru.rallevel.doska.model.data.database.entity.Message
import ru.rallevel.doska.model.data.database.entity.SearchDb

/**
 * Any change to an entity's columns needs a higher version; with exportSchema false no schema file
 * is written for migrations to be checked against.
 */
@Database(entities = [CustomFeedDb::class, Message::class, SearchDb::class, FavoritePostData::class], version = 7, exportSchema = false)
@TypeConverters(MessageTypeConverter::class, SearchCategoryConverter::class, SearchSubcategoryConverter::class, SearchRubricConverter::class, SearchOptionsConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract val customFeedDao: CustomFeedDao
    abstract val messageDao: MessageDao
    abstract val favoritePostsDao: FavoritePostDao
    /**
     * Room accepts a DAO accessor written as a function as well as one written as a property.
     */
    abstract fun getSearchHistoryDao(): SearchHistoryDao
}

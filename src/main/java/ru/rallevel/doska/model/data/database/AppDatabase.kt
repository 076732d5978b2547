package ru.rallevel.doska.model.data.database

import androidx.room.RoomDatabase
import ru.rallevel.doska.model.data.database.dao.CustomFeedDao
import ru.rallevel.doska.model.data.database.dao.FavoritePostDao
import ru.rallevel.doska.model.data.database.dao.MessageDao
import ru.rallevel.doska.model.data.database.dao.SearchHistoryDao

/**
 * Room supplies the implementations of these abstract DAO getters; instances come from a Room
 * builder.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getCustomFeedDao(): CustomFeedDao
    abstract fun getMessageDao(): MessageDao
    abstract fun getFavoritePostsDao(): FavoritePostDao
    abstract fun getSearchHistoryDao(): SearchHistoryDao
}

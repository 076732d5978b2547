package ru.rallevel.doska.model.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single

import ru.rallevel.doska.entity.CustomFeed
import ru.rallevel.doska.extension.toEntityDb
import ru.rallevel.doska.model.data.database.entity.CustomFeedDb

@Dao
interface CustomFeedDao {
    @Query("select * from customFeeds")
    fun getCustomFeeds(): Single<List<CustomFeedDb>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(customFeed: CustomFeedDb)

    @Query("select * from customFeeds where id = :id limit 1")
    fun getCustomFeed(id: Int): Single<CustomFeed>

    @Query("delete from customFeeds")
    fun deleteAll()

    /**
     * Replaces the whole table with the given list, so an empty list leaves it empty. If an id
     * repeats in the list, the last entry wins because insert replaces on conflict. One transaction, so a
     * read meanwhile never sees the table emptied.
     */
    @Transaction
    fun deleteAndInsert(customFeeds: List<CustomFeed>) {
        deleteAll()
        if (customFeeds.isNotEmpty()) {
            for (customFeed in customFeeds) {
                insert(customFeed.toEntityDb())
            }
        }
    }
}

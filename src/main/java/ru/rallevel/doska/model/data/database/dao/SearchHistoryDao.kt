/*
 * Keeps saved searches in Room. Insert replaces any row with the same id and returns the row id,
 * and getLastSearch sorts by id descending so its Single takes the first row, the highest id.
 */
package ru.rallevel.doska.model.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

import ru.rallevel.doska.model.data.database.entity.SearchDb

@Dao
interface SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(search: SearchDb):Long

    @Query("select * from search_history where id = :id limit 1")
    fun getSearchById(id: Int): Single<SearchDb>

    @Query("select * from search_history order by id desc")
    fun getLastSearch(): Single<SearchDb>

    @Query("delete from search_history where id = :id")
    fun delete(id: Int)

    @Query("delete from search_history")
    fun clear()
}

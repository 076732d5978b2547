/*
 * Room access to the local favourite-post table, keyed by post id.
 */
package ru.rallevel.doska.model.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

import ru.rallevel.doska.model.data.database.entity.FavoritePostData

@Dao
interface FavoritePostDao {
    /**
     * Under Room, a Single with no matching row fails with EmptyResultSetException instead of
     * emitting.
     */
    @Query("select * from favorite_posts where id = :id limit 1")
    fun getPost(id: Int): Single<FavoritePostData>

    /**
     * state holds one of the values listed on FavoritePostData, such as "add"; an unknown value
     * yields an empty list.
     */
    @Query("select * from favorite_posts where state = :state")
    fun getPostsByState(state: String): Single<List<FavoritePostData>>

    // A post saved again replaces its row, so only its latest state is kept.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(post: FavoritePostData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(posts: List<FavoritePostData>)

    @Query("delete from favorite_posts where id = :id")
    fun delete(id: Int)

    @Query("delete from favorite_posts")
    fun clear()
}

/*
 * Stores messages in Room. Lookups and pages come back as one-shot Single results, while the
 * unread count and the latest message are Flowable streams that Room re-emits when the table
 * changes, so setShown or delete updates them.
 */
package ru.rallevel.doska.model.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single

import ru.rallevel.doska.model.data.database.entity.Message

@Dao
interface MessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(message: Message): Long

    @Query("select * from messages where id = :id limit 1")
    fun getMessage(id: Long): Single<Message>

    @Query("update messages set show = 1 where id = :id")
    fun setShown(id: Long)

    @Query("delete from messages where id = :id")
    fun delete(id: Long)

    /**
     * SQLite reads "limit a, b" as skip a rows, then take b, so offset 20 and limit 10 return the
     * 21st to 30th highest ids.
     */
    @Query("select * from messages order by id desc limit :offset, :limit")
    fun getMessages(offset: Int, limit: Int): Single<List<Message>>

    @Query("select count(*) from messages where show is 0")
    fun getCount(): Flowable<Int>

    @Query("select * from messages order by time desc limit 1")
    fun getLastMessage(): Flowable<Message>

    @Query("delete from messages")
    fun clear()
}

/*
 * Reads and writes locally stored messages through the database's message DAO, and every operation
 * subscribes on the IO scheduler. Reads are paged by an injected default page size, while the
 * last-message and count queries return Flowables.
 */
package ru.rallevel.doska.model.repository.message

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import ru.rallevel.doska.di.PrimitiveWrapper
import ru.rallevel.doska.di.qualifier.DefaultPageSize
import ru.rallevel.doska.model.data.database.AppDatabase
import ru.rallevel.doska.model.data.database.entity.Message
import ru.rallevel.doska.model.system.SchedulersProvider

class MessageRepository @Inject constructor(
        private val database: AppDatabase,
        private val schedulers: SchedulersProvider,
        @DefaultPageSize
        private val defaultPageSizeWrapper: PrimitiveWrapper<Int>
) {
    /**
     * A getter, so the wrapper is read on each access rather than copied once at construction.
     */
    private val defaultPageSize
        get() = defaultPageSizeWrapper.value

    /**
     * Pages are zero-based and the offset is page times page size, so with a size of 20, page 0
     * uses offset 0 and page 2 uses offset 40, each limited to 20.
     */
    fun getMessages(page: Int): Single<List<Message>> =
            database.messageDao.getMessages(page * defaultPageSize, defaultPageSize)
                    .subscribeOn(schedulers.io())

    /**
     * fromCallable defers the insert until subscription and emits the Long the DAO returns.
     */
    fun add(message: Message): Single<Long> =
            Single.fromCallable {
                database.messageDao.insert(message)
            }.subscribeOn(schedulers.io())

    /**
     * Completable.fromCallable discards the DAO's return value and signals only completion or
     * error.
     */
    fun remove(id: Long): Completable =
            Completable.fromCallable {
                database.messageDao.delete(id)
            }.subscribeOn(schedulers.io())

    fun clear(): Completable =
            Completable.fromCallable {
                database.messageDao.clear()
            }.subscribeOn(schedulers.io())

    fun getMessage(id: Long): Single<Message> =
            database.messageDao.getMessage(id)
                    .subscribeOn(schedulers.io())

    fun getLastMessage(): Flowable<Message> =
            database.messageDao.getLastMessage()
                    .subscribeOn(schedulers.io())

    fun setShown(id: Long): Completable =
            Completable.fromCallable {
                database.messageDao.setShown(id)
            }.subscribeOn(schedulers.io())

    fun getCount(): Flowable<Int> =
            database.messageDao.getCount()
                    .subscribeOn(schedulers.io())

}

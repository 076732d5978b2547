/*
 * Wraps MessageRepository for paged reads, edits and live counts, and keeps one piece of state: a
 * subject fed by setShown. After setShown completes, listenShownMessage reloads that message by
 * id. Only subscribers who are already listening at that moment see the reload.
 */
package ru.rallevel.doska.model.interactor.message

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.rallevel.doska.model.data.database.entity.Message
import ru.rallevel.doska.model.repository.message.MessageRepository
import ru.rallevel.doska.model.system.SchedulersProvider
import javax.inject.Inject

class MessageInteractor @Inject constructor(
    private val messageRepository: MessageRepository,
    private val schedulersProvider: SchedulersProvider
) {

    /**
     * PublishSubject keeps no history, so an id emitted while nobody subscribes is lost.
     */
    private val updateListener = PublishSubject.create<Long>()


    fun listenShownMessage(): Observable<Message> =
        updateListener
            .switchMapSingle { id ->
                messageRepository.getMessage(id)
            }
            .subscribeOn(schedulersProvider.io())

    fun getMessages(page: Int): Single<List<Message>> = messageRepository.getMessages(page)

    fun add(message: Message) = messageRepository.add(message)

    fun remove(id: Long) = messageRepository.remove(id)

    fun clear() = messageRepository.clear()


    fun setShown(id: Long): Completable =
        messageRepository.setShown(id).doOnComplete { updateListener.onNext(id) }

    fun listenNotificationCount(): Flowable<Int> =
        messageRepository.getCount()

    fun listenMessages(): Flowable<Message> =
        messageRepository.getLastMessage()
}

/*
 * Forwards reads and status changes on a single post, identified by id, to MyPostInfoRepository.
 * It adds no logic of its own.
 */
package ru.rallevel.doska.model.interactor.post.info

import io.reactivex.Single
import ru.rallevel.doska.entity.post.DeactivationReason
import ru.rallevel.doska.entity.post.PostEdit
import ru.rallevel.doska.model.repository.post.info.MyPostInfoRepository
import javax.inject.Inject

class MyPostInfoInteractor @Inject constructor(
    private val repository: MyPostInfoRepository
) {


    fun getPost(id: Int) = repository.getPost(id)

    fun activate(id: Int) = repository.activate(id)

    /**
     * reasonId may be null and is passed on unchanged, so giving a reason is optional at this
     * layer.
     */
    fun deactivate(id: Int, reasonId: Int?) = repository.deactivate(id, reasonId)

    fun delete(id: Int) = repository.delete(id)

    fun getPostEdit(id: Int): Single<PostEdit> = repository.getPostEdit(id)

    fun getDeactivationReasons(): Single<List<DeactivationReason>> = repository.getDeactivationReasons()

}

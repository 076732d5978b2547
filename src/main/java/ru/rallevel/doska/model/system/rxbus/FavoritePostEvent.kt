package ru.rallevel.doska.model.system.rxbus

import ru.rallevel.doska.entity.post.PostData

/**
 *  Добавить\удалить в избранное - событие посылаем наверх
 */
class FavoritePostEvent(val post: PostData, val checked: Boolean)

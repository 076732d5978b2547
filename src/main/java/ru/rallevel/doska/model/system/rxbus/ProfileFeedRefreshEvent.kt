package ru.rallevel.doska.model.system.rxbus

import ru.rallevel.doska.entity.Search

/**
 *  В форму изменения фильтра избранного, например выбрали другую улицу
 */
class ProfileFeedRefreshEvent(val search: Search)

package ru.rallevel.doska.model.system.rxbus

import ru.rallevel.doska.entity.Search

/**
 *  В форму изменения фильтра поиска, например выбрали другую улицу
 */
class ProfileSearchRefreshEvent(val search: Search)

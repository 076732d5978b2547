package ru.rallevel.doska.model.system.rxbus

/**
 * Обновление объявления после редактирования
 */
class PostRefreshEvent(val id: Int)

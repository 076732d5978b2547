package ru.rallevel.doska.model.system.rxbus

/**
 *  Успешно поднято объявление - для профиля нам нужно обновить инфу,
 *  время и дату поднятия
 */
class PostUpEvent

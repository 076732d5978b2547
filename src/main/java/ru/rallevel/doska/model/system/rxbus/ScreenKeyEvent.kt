package ru.rallevel.doska.model.system.rxbus

/**
 *  Смена ключа экрана
 */
class ScreenKeyEvent(val screenKey: Int)

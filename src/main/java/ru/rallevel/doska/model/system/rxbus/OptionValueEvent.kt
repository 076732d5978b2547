package ru.rallevel.doska.model.system.rxbus

import ru.rallevel.doska.entity.category.OptionValue

/**
 * На экране выбора или ввода значения в поле
 * Нажимают на Done - событие посылаем наверх с массивом значений
 */
class OptionValueEvent(val id: Int, val values: List<OptionValue>)

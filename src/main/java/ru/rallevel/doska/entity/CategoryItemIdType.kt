/*
 * Gives each item kind a negative id range: exactly -1, or -100 through -2 inclusive.
 */
package ru.rallevel.doska.entity

import kotlin.ranges.IntRange

enum class CategoryItemIdType(val range: IntRange) {
    CATEGORY_BUTTON_TYPE(IntRange(-1, -1)),
    FILTER_TYPE(IntRange(-100, -2))
}

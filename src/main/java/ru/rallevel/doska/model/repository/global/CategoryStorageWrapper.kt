/*
 * Holds a list of categories as a single data class value.
 */
package ru.rallevel.doska.model.repository.global

import ru.rallevel.doska.entity.category.Category

data class CategoryStorageWrapper(
    val categories: List<Category>
)

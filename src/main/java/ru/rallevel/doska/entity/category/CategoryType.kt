package ru.rallevel.doska.entity.category

/**
 * The deepest level a search or post has chosen: nothing, a category, a subcategory or a rubric.
 */
enum class CategoryType { NONE, CATEGORY, SUBCATEGORY, RUBRIC }

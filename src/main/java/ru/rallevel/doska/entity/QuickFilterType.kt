/*
 * Lists the kinds of quick filter as thirteen constants.
 */
package ru.rallevel.doska.entity

/**
 * ordinal() follows declaration order, so CATEGORY_TYPE is 0 and FILTER_TYPE is 12.
 */
enum class QuickFilterType { CATEGORY_TYPE, SUBCATEGORY_TYPE, RUBRIC_TYPE, PRICE_TYPE, OPTION_TYPE, OPTIONS_TYPE,
    SUBOPTION_TYPE, HAS_MEDIA_TYPE, AREA_TYPE, MORE_TYPE, SORTED_TYPE, CATEGORIES_TYPE, FILTER_TYPE }

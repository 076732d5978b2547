/*
 * Models every kind of row a list can show, from headers and switches to categories, filters,
 * options, profile and service-pack blocks, feeds and company lists, as variants of one sealed
 * type. Several variants group others: CategoriesItem and PublicProfileCategoriesItem hold lists
 * of CategoryItem and QuickFilterItem rows.
 */
package ru.rallevel.doska.ui.global.list

import ru.rallevel.doska.entity.Company
import ru.rallevel.doska.entity.CustomFeed
import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.entity.category.Option
import ru.rallevel.doska.entity.category.OptionValue
import ru.rallevel.doska.entity.params.OrganizationsButton

/**
 * Because the class is sealed, a when over ListItem must cover every variant listed here (or use
 * else) to be exhaustive.
 */
sealed class ListItem {

    data class HeaderItem(val text: String) : ListItem()
    data class SwitchItem(val subtitle: String) : ListItem()
    data class BottomSheetItem(val imageResId: Int, val name: String) : ListItem()
    /**
     * Data-class equality includes the var fields, so changing type or chosen in place changes
     * equals and hashCode. priority, count, value and pairValue default to null when not given.
     */
    data class CategoryItem(
        val id: Int,
        val name: String,
        val priority: Boolean? = null,
        val count: Int? = null,
        var type: QuickFilterType? = null,
        var chosen: Boolean = false,
        val value: Int? = null,
        val pairValue: Pair<Int?, Int?>? = null
    ) : ListItem()

    /**
     * checked and disabled are nullable, so readers must handle null as well as true and false.
     */
    data class CategoryVideoItem(val id: Int, val name: String, var checked: Boolean? = false, var disabled: Boolean? = false) :
        ListItem()

    data class CategoryIconItem(
        val id: Int,
        val name: String,
        val priority: Boolean? = null,
        val url: String?
    ) : ListItem()

    data class PublicProfileCategoriesItem(
        val categories: List<CategoryItem>,
        var search: Search?,
        var quickFilters: List<QuickFilterItem>?
    ) : ListItem()
    
    data class CategoriesItem(
        val categories: List<CategoryItem>,
        val quickFilters: List<QuickFilterItem>?,
        val name: String? = null
    ) : ListItem()

    data class CategoriesIconItem(
        val categories: List<CategoryIconItem>,
        val name: String?
    ) : ListItem()
    
    /**
     * value, multiselectCount and error are vars, so an OptionItem can be updated after it is
     * created.
     */
    data class OptionItem(val option: Option, var value: String? = null, var multiselectCount: Int? = null, var error: Boolean = false) :
        ListItem()

    /**
     * QuickFilterItem has no defaults except type, so callers must pass name, id, count and
     * chosen, even when they are null.
     */
    data class QuickFilterItem(
        val name: String?,
        val type: QuickFilterType? = null,
        val id: Int?,
        val count: Int?,
        val chosen: Boolean?
    ) : ListItem()

    data class OptionValueItem(val value: OptionValue, var checked: Boolean = false) : ListItem()
    
    /**
     * isBusiness defaults to false; uid, archiveCount and activeCount are required.
     */
    data class ProfileHeaderItem(
        val uid: String,
        val isBusiness: Boolean = false,
        val archiveCount: Int,
        val activeCount: Int
    ) : ListItem()
    
    data class ZeroItem(val title: String, val imageResId: Int) : ListItem()

    data class ServicePackFooterItem(val text: String, val link: Int) : ListItem()

    data class ServicePackHeaderItem(val cash: Int, val bonus: Int) : ListItem()

    data class CustomFeedItem(val customFeeds: List<CustomFeed>) : ListItem()

    data class CompanyListItem(val organizationsButton: OrganizationsButton, val companyList: List<Company>) :
        ListItem()
}

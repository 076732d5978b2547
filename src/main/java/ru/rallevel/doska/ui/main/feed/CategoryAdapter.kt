/*
 * Backs a horizontal row of category chips, capped at MAX_COUNT plain categories. The row can also
 * hold one category-button item and several quick-filter items, and the kind of each item is told
 * apart by which CategoryItemIdType range its id falls in. setCategories replaces the list, then
 * showAdditionalItems strips any button and filter items and re-adds them from the given name and
 * filters, so callers run them in that order. Every chip click passes the item bound to that chip
 * to clickListener.
 */
package ru.rallevel.doska.ui.main.feed

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemHeaderCategoryBinding
import ru.rallevel.doska.entity.CategoryItemIdType
import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.showTextOrHide
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.ui.global.list.ListItem

class CategoryAdapter(private val clickListener: ((item: ListItem.CategoryItem?) -> Unit)) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mixed list of categories, the optional button and quick filters, in display order.
     */
    private var items: MutableList<ListItem.CategoryItem> = mutableListOf()

    private var name: String? = null

    private var filters: List<ListItem.QuickFilterItem>? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(parent.inflate(R.layout.item_header_category), clickListener)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position is past the end of the current list.
        if (items.isNotEmpty() && items.size > position)
            (viewHolder as CategoryViewHolder).bind(items[position])
    }

    fun setCategories(categories: List<ListItem.CategoryItem>) {
        items.clear()
        // For example, 14 categories keep only the first 10.
        if (categories.size <= MAX_COUNT) {
            items.addAll(categories)
        } else {
            items.addAll(categories.take(MAX_COUNT))
        }
        notifyDataSetChanged()
    }

    fun showAdditionalItems(filters: List<ListItem.QuickFilterItem>?, name: String?) {
        this.name = name
        // Drop previously added filter and category-button items before rebuilding them
        items.removeAll { it.id in CategoryItemIdType.FILTER_TYPE.range || it.id in CategoryItemIdType.CATEGORY_BUTTON_TYPE.range }
        // The button goes last, uses the first id of its range, is marked chosen and shows the
        // given name, which is non-null here because the visibility check requires it.
        if (isCategoryButtonVisible()) {
            items.add(
                ListItem.CategoryItem(
                    CategoryItemIdType.CATEGORY_BUTTON_TYPE.range.first,
                    name!!, null, null, null, true, null
                )
            )
        } else if (items.isNotEmpty()) {
            // When every item carries the given name, drop the first of them
            if (items.firstOrNull { it.name != name } == null) {
                (items.firstOrNull { it.name == name })?.let(items::remove)
            }
        }
        // Stored before isFiltersVisible, which reads the field rather than the parameter.
        this.filters = filters
        if (isFiltersVisible()) {
            // Quick filters go in front, with ids counting down from the end of the filter range
            filters?.forEachIndexed { index, item ->
                if (item.name != null && item.type != null) {
                    items.filter { it.id in CategoryItemIdType.FILTER_TYPE.range }
                        .firstOrNull { it.name == item.name && it.id == item.id } ?: run {
                        // Inserting at index keeps the filters in their given order at the front,
                        // for example index 0 gets id range.last and position 0, and index 1 gets
                        // range.last - 1 and position 1.
                        items.add(
                            index,
                            ListItem.CategoryItem(
                                CategoryItemIdType.FILTER_TYPE.range.last - index,
                                item.name,
                                null,
                                item.count, item.type, item.chosen ?: false, item.id
                            )
                        )
                    }
                }
            }
        } else if (items.isNotEmpty() && filters != null) {
            // For each filter whose name matches an item already in the list, the first item
            // carrying the given name is removed.
            filters.forEach { item ->
                items.firstOrNull { it.name == item.name }?.let {
                    (items.firstOrNull { it.name == name })?.let(items::remove)
                }
            }
        }
        notifyDataSetChanged()
    }

    private fun isFiltersVisible(): Boolean {
        return !(filters.isNullOrEmpty())
    }

    private fun isCategoryButtonVisible(): Boolean {
        // Requires a non-empty name and at least MAX_COUNT items that pass the range filter.
        return !(name.isNullOrEmpty()) && (items.filter { it.id !in CategoryItemIdType.FILTER_TYPE.range || it.id !in CategoryItemIdType.CATEGORY_BUTTON_TYPE.range }.size >= MAX_COUNT)
    }


    private class CategoryViewHolder(val view: View, clickListener: ((item: ListItem.CategoryItem?) -> Unit)) :
        RecyclerView.ViewHolder(view) {

        private val binding by lazy { itemView.bind<ItemHeaderCategoryBinding>() }

        private lateinit var category: ListItem.CategoryItem

        init {
            // The listener is set once, and category is read at click time, so a recycled holder
            // reports the item it was bound to last.
            view.setOnClickListener { clickListener(category) }
        }

        fun bind(category: ListItem.CategoryItem) {
            this.category = category

            with(binding) {
                nameTextView.text = category.name
                // Only option-type filters show a count, written as "+N" (count 5 shows "+5"),
                // while a null count passes an empty string to showTextOrHide.
                if (category.type == QuickFilterType.OPTION_TYPE || category.type == QuickFilterType.OPTIONS_TYPE || category.type == QuickFilterType.SUBOPTION_TYPE)
                    countTextView.showTextOrHide(category.count?.let { "+$it" } ?: "")
                else
                    countTextView.visible(false)
                // The arrow marks quick-filter items only.
                narrowArrow.visible(category.id in CategoryItemIdType.FILTER_TYPE.range)
                nameTextView.setTextColor(Color.BLACK)
                // Chosen items, such as the category button, get the red background and all other
                // items get the gray one.
                view.setBackgroundResource(if (category.chosen) R.drawable.bg_all_lighter_red_btn else R.drawable.bg_all_gray_btn)
            }
        }
    }

    companion object {
        private const val MIN_COUNT = 3
        private const val MAX_COUNT = 10
    }
}

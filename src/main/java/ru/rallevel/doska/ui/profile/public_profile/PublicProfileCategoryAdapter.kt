/*
 * Shows a list of category cells and, on top of them, quick-filter cells built from a search.
 * setCategories replaces the list with at most ten categories. setSearch then edits that same list
 * in place: it puts named filters and a "Фильтры" counter first, and adds "Еще...", price and sort
 * cells at the end. setSearch adds to what the list already holds and never clears it, so the
 * result depends on the order of calls. Each change ends with notifyDataSetChanged.
 * CategoryViewHolder styles each cell from its type, value, id and count, formats price bounds
 * with Formatter, and sends the bound item back to the constructor's click listener.
 */
package ru.rallevel.doska.ui.profile.public_profile

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemHeaderPublicProfileCategoryBinding
import ru.rallevel.doska.entity.QuickFilterType
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.showTextOrHide
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.ui.global.list.ListItem

/**
 * Every position uses one view type and one layout, so onCreateViewHolder ignores viewType.
 */
class PublicProfileCategoryAdapter(private val clickListener: (ListItem.CategoryItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the single backing list. setCategories and setSearch both change it in place, and
     * getItemCount reads its size.
     */
    private var items: MutableList<ListItem.CategoryItem> = mutableListOf()


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            parent.inflate(
                R.layout.item_header_public_profile_category
            ), clickListener
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the position is beyond the current list. The holder then keeps
        // whatever it showed before.
        if (items.size != 0 && items.size > position) {
            (viewHolder as CategoryViewHolder).bind(items[position])
        }
    }

    /**
     * Clears the list first, then keeps only the first MAX_COUNT entries. For example, 14
     * categories leave the first 10.
     */
    fun setCategories(categories: List<ListItem.CategoryItem>) {
        items.clear()
        if (categories.size <= MAX_COUNT) {
            items.addAll(categories)
        } else items.addAll(categories.take(MAX_COUNT))
        notifyDataSetChanged()
    }

    /**
     * A null search changes nothing and only triggers a refresh. Null filters skip the filter
     * step, and filters with a null name or type are left out. Inserted filter cells get id -1,
     * which the holder uses to tell them from real categories.
     */
    fun setSearch(search: Search?, filters: List<ListItem.QuickFilterItem>?) {
        search?.let {
            val optionCount = getOptionsCount(it)
            filters?.let {
                var insertIndex = 0
                for (i in 0 until filters.size) {
                    if (filters[i].name != null && filters[i].type != null) {
                        // Each added filter goes in right after the previous added one, so the
                        // filters keep their order ahead of whatever categories are already in the list.
                        items.add(
                                insertIndex++,
                                ListItem.CategoryItem(
                                    id = -1,
                                    name = filters[i].name!!,
                                    type = filters[i].type!!,
                                    value = filters[i].id,
                                    count = filters[i].count,
                                    chosen = filters[i].chosen ?: false
                                )
                        )
                    }
                }
            }

            // This is added at index 0 after the filters, so it ends up in front of them. Its
            // value is the option count, which the holder shows as a badge or, when it is 0, as an
            // icon.
            items.add(
                0,
                ListItem.CategoryItem(
                    id = -1,
                    name = "Фильтры",
                    type = QuickFilterType.FILTER_TYPE,
                    value = optionCount
                )
            )
            // Added only above five, so 6 adds it and 5 does not. It goes at the end of the list,
            // after any categories already there and before the price and sort cells.
            if (optionCount > MAX_OPTION_COUNT) {
                items.add(
                    ListItem.CategoryItem(
                        id = -1,
                        name = "Еще...",
                        type = QuickFilterType.MORE_TYPE,
                        value = optionCount
                    )
                )
            }


            // Only the bounds are passed here. The holder builds the visible price text from the
            // pair.
            items.add(
                    ListItem.CategoryItem(
                        id = -1,
                        name = "Цена, ₽",
                        type = QuickFilterType.PRICE_TYPE,
                        pairValue = Pair(it.minPrice,it.maxPrice)
                    )
            )

            // A sort of null or 1 gives the default label, and any other value gives the price
            // label. The value is 1 whenever sort is non-null, including 1, and the holder uses it
            // to pick the highlighted background.
            items.add(
                ListItem.CategoryItem(
                    id = -1,
                    name = when {
                        it.sort != null -> {
                            when (it.sort) {
                                1 -> {
                                    "По умолчанию"
                                }
                                else -> {
                                    "По стоимости"
                                }
                            }
                        }
                        else -> {
                            "По умолчанию"
                        }
                    },
                    type = QuickFilterType.SORTED_TYPE,
                    value = if (it.sort != null) 1 else 0
                )
            )

        }
        notifyDataSetChanged()
    }

    /**
     * Counts the active criteria: one per key in options, plus one for each non-null price or
     * full-space bound. For example, 3 option keys, minPrice and maxFullSpace give 5. A null
     * options map adds 0.
     */
    private fun getOptionsCount(search: Search): Int {
        var count = 0
        if (search.options?.keys?.size != null) {
            count += search.options?.keys?.size!!
        }
        if (search.minPrice != null) {
            count += 1
        }
        if (search.maxPrice != null) {
            count += 1
        }
        if (search.minFullSpace != null) {
            count += 1
        }
        if (search.maxFullSpace != null) {
            count += 1
        }

        return count
    }


    /**
     * One holder is reused for many items, so bind must reset every view it may have changed for
     * an earlier item.
     */
    private class CategoryViewHolder(
        val view: View,
        clickListener: (ListItem.CategoryItem) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {

        /**
         * Created on first access from itemView, which is the same view passed to the constructor.
         */
        private val binding by lazy { bind(ItemHeaderPublicProfileCategoryBinding::class, itemView) }
        /**
         * Set only in bind. A click before the first bind would hit an uninitialized lateinit
         * property.
         */
        private lateinit var category: ListItem.CategoryItem

        init {
            // Set once per holder. The item is read at click time, so a recycled holder reports
            // the item it was last bound to.
            view.setOnClickListener {
                clickListener.invoke(category)
            }
        }

        fun bind(category: ListItem.CategoryItem) {
            this.category = category
            binding.apply {
                nameTextView.text = category.name
                // The count is shown only when non-null. Both extra badges are hidden here and
                // shown again only by the branches below.
                binding.countTextView.showTextOrHide(category.count?.toString())
                binding.optionCountTextView.visible(false)
                binding.moreOptionsCountTextView.visible(false)
                // These six types start from the plain background with no drawables, and the
                // blocks below then change that per type. Every other type falls to the id check
                // at the end.
                if (category.type == QuickFilterType.PRICE_TYPE || category.type == QuickFilterType.SORTED_TYPE ||
                    category.type == QuickFilterType.FILTER_TYPE || category.type == QuickFilterType.MORE_TYPE ||
                    category.type == QuickFilterType.OPTIONS_TYPE || category.type == QuickFilterType.OPTION_TYPE
                ) {
                    view.setBackgroundResource(R.drawable.shape)
                    binding.nameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    // Width wraps content and height matches the parent. Only the filter branch
                    // applies these params to the name.
                    val params = LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                        LinearLayoutCompat.LayoutParams.MATCH_PARENT
                    )

                    if (category.type == QuickFilterType.FILTER_TYPE) {
                        // Expects value to be set, which setSearch always does for this type. With
                        // 0 active options the name gets the options icon. Otherwise the badge
                        // shows the number and the name gets a 5-pixel end margin.
                        if (category.value!! == 0) {
                            binding.optionCountTextView.visible(false)
                            binding.nameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                view.context.getDrawable(
                                    R.drawable.ic_options_40dp
                                ), null, null, null
                            )
                            binding.nameTextView.layoutParams = params
                        } else {
                            binding.optionCountTextView.visible(true)
                            params.setMargins(0, 0, 5 ,0)
                            binding.optionCountTextView.text = category.value.toString()
                            binding.nameTextView.layoutParams = params
                        }
                    }

                    // The "more" cell is always highlighted and shows a down arrow after the name.
                    if (category.type == QuickFilterType.MORE_TYPE) {
                        view.setBackgroundResource(R.drawable.shape_chosen)
                        binding.nameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            view.context.getDrawable(R.drawable.ic_arrow_down),
                            null
                        )
                    }

                    // A non-zero value swaps the plain count for a "+count" badge with an arrow;
                    // for example, count 4 shows "+4". A null count passes an empty string to
                    // showTextOrHide.
                    if (category.type == QuickFilterType.OPTIONS_TYPE || category.type == QuickFilterType.OPTION_TYPE) {
                        view.setBackgroundResource(R.drawable.shape_chosen)
                        binding.nameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                        if (category.value!! != 0) {
                            binding.countTextView.visible(false)
                            binding.moreOptionsCountTextView.showTextOrHide(
                                category.count?.let { "+$it" } ?: ""
                            )
                            binding.moreOptionsCountTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                view.context.getDrawable(R.drawable.ic_arrow_down),
                                null
                            )
                        }
                    }

                    // Value 0 means no sort was chosen and gives the plain background. Any other
                    // value gives the highlighted background.
                    if (category.type == QuickFilterType.SORTED_TYPE) {
                        if (category.value!! == 0) {
                            view.setBackgroundResource(R.drawable.shape)
                        } else {
                            view.setBackgroundResource(R.drawable.shape_chosen)
                        }
                        binding.nameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null, view.context.getDrawable(R.drawable.ic_arrow_down), null
                        )
                    }

                    // The name text is replaced according to which bounds exist. For example,
                    // (5000, null) gives "От 5 тыс. ₽", and (1500, 2000000) gives "От 1.5 тыс. до
                    // 2 млн. ₽". With no bounds, the name from setSearch stays and the background
                    // stays plain.
                    if (category.type == QuickFilterType.PRICE_TYPE) {
                        if (category.pairValue != null) {
                            if (category.pairValue!!.first != null && category.pairValue!!.second == null) {
                                category.pairValue!!.let {
                                    binding.nameTextView.text =
                                        "От ${Formatter.format(it.first!!)} ₽"
                                }
                            }
                            if (category.pairValue!!.first == null && category.pairValue!!.second != null) {
                                category.pairValue!!.let {
                                    binding.nameTextView.text =
                                        "До ${Formatter.format(it.second!!)} ₽"
                                }
                            }
                            if (category.pairValue!!.first != null && category.pairValue!!.second != null) {
                                category.pairValue!!.let {
                                    binding.nameTextView.text =
                                        "От ${Formatter.format(it.first!!)} до ${Formatter.format(
                                            it.second!!
                                        )} ₽"
                                }
                            }
                            if (category.pairValue!!.first == null && category.pairValue!!.second == null) {
                                view.setBackgroundResource(R.drawable.shape)
                            } else {
                                view.setBackgroundResource(R.drawable.shape_chosen)
                            }

                        }
                        binding.nameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null, view.context.getDrawable(R.drawable.ic_arrow_down), null
                        )

                    }
                } else
                    if (category.id != -1) {
                        // A real category with a non-negative id is drawn plain with no arrow.
                        binding.nameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                        view.setBackgroundResource(R.drawable.shape)

                    } else {
                        // Cells with id -1 and another type get an arrow. They are highlighted
                        // unless their value is exactly -1.
                        binding.nameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null,
                            view.context.getDrawable(R.drawable.ic_arrow_down), null
                        )
                        if (category.value != null) {
                            if (category.value == -1)
                            view.setBackgroundResource(R.drawable.shape)
                            else
                            view.setBackgroundResource(R.drawable.shape_chosen)
                        } else {
                            view.setBackgroundResource(R.drawable.shape_chosen)
                        }

                    }

            }
        }
    }


    /**
     * Shortens integers using strict greater-than limits, so exactly 1000 prints "1000". Exactly
     * 1,000,000 is above THOUSAND and divides evenly, so it prints "1000 тыс.". Zero and negative
     * numbers print as plain integers.
     */
    object Formatter {

        private const val THOUSAND = 1_000
        private const val MILLION = 1_000_000
        private const val BILLION = 1_000_000_000

        fun format(value: Int): String = when {
            value > BILLION -> when {
                // An Int tops out near 2.1 billion, so this branch covers only 1,000,000,001 up to
                // Int.MAX_VALUE. For example, 1,500,000,000 gives "1.5 млрд.". The decimal
                // separator follows the default locale.
                value % BILLION == 0 -> "%d млрд.".format(value / BILLION)
                else -> "%.1f млрд.".format(value.toFloat() / BILLION)
            }

            value > MILLION -> when {
                // Whole multiples drop the fraction: 3,000,000 gives "3 млн.", while 2,500,000
                // gives "2.5 млн.".
                value % MILLION == 0 -> "%d млн.".format(value / MILLION)
                else -> "%.1f млн.".format(value.toFloat() / MILLION)
            }

            value > THOUSAND -> when {
                // For example, 12,000 gives "12 тыс." and 12,345 rounds to "12.3 тыс.".
                value % THOUSAND == 0 -> "%d тыс.".format(value / THOUSAND)
                else -> "%.1f тыс.".format(value.toFloat() / THOUSAND)
            }
            else -> "%d".format(value)
        }
    }

    /**
     * MAX_COUNT caps the list in setCategories, and MAX_OPTION_COUNT is the threshold for adding
     * the "Еще..." cell.
     */
    companion object {
        private const val MAX_COUNT = 10
        private const val MIN_COUNT = 3
        private const val MAX_OPTION_COUNT = 5
    }


}

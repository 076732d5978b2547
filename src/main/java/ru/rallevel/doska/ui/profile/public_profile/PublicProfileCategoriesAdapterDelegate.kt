/*
 * Renders the public profile's category header, a horizontal list of categories shown inside one
 * cell of an AdapterDelegates list. When isForViewType recognizes a PublicProfileCategoriesItem,
 * it also copies that item's categories, search and quick filters into fields of the delegate.
 * Each view holder then pushes those fields into its own PublicProfileCategoryAdapter. As a
 * result, a bind shows the header item that was last matched, not necessarily the item at the
 * bound position.
 */
package ru.rallevel.doska.ui.profile.public_profile

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemHeaderCategoriesBinding
import ru.rallevel.doska.entity.Search
import ru.rallevel.doska.extension.drawable
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.ui.global.list.ListItem

class PublicProfileCategoriesAdapterDelegate(
    private val clickListener: (ListItem.CategoryItem) -> Unit
) :
    AdapterDelegate<MutableList<Any>>() {

    /**
     * Every view holder of this delegate shares this list. It is cleared before each refill, so
     * repeated type checks do not pile up duplicate entries.
     */
    private val items: MutableList<ListItem.CategoryItem> = mutableListOf()
    private var search: Search? = null
    private var filters: List<ListItem.QuickFilterItem>? = null

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        val item = items[position]
        return if (item is ListItem.PublicProfileCategoriesItem) {
            this.items.clear()
            this.items.addAll(item.categories)
            this.search = item.search
            filters = item.quickFilters
            true
        } else false
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_header_categories)
        return ViewHolder(view)
    }

    /**
     * Items, position and payloads are ignored here; every bind resends the whole stored state.
     */
    override fun onBindViewHolder(items: MutableList<Any>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (viewHolder as ViewHolder).bind()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding: ItemHeaderCategoriesBinding by lazy { itemView.bind() }
        private val adapter: PublicProfileCategoryAdapter by lazy { PublicProfileCategoryAdapter(clickListener) }

        /**
         * A new holder is filled at once from the stored state, so it shows categories even before
         * its first bind.
         */
        init {
            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                setHasFixedSize(true)
                adapter = this@ViewHolder.adapter

                val drawableDivider = DividerItemDecoration(context, RecyclerView.HORIZONTAL).apply {
                    // The divider drawable must resolve, because the !! throws if it comes back
                    // null.
                    setDrawable(context.drawable(R.drawable.divider_horizontal_list_10dp)!!)
                }
                addItemDecoration(drawableDivider)
            }

            adapter.setCategories(items)
            adapter.setSearch(search, filters)
        }

        fun bind() {
            adapter.setCategories(items)
            adapter.setSearch(search, filters)
        }
    }
}

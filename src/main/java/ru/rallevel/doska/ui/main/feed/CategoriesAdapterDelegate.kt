/*
 * Shows a feed header row of categories as a horizontal list nested inside the outer feed list.
 * When isForViewType finds a categories item, it copies that item's categories, name and quick
 * filters into fields of the delegate. A holder created right after that reads those fields in its
 * init to fill its own CategoryAdapter, and later binds overwrite them with the data of the bound
 * item. The fields are shared by every holder this delegate creates, so each holder fills its
 * adapter from whatever data was stored last.
 */
package ru.rallevel.doska.ui.main.feed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemHeaderCategoriesBinding
import ru.rallevel.doska.extension.drawable
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.ui.global.list.ListItem

/**
 * Clicks on any chip in any row are forwarded unchanged to clickListener.
 */
class CategoriesAdapterDelegate(private val clickListener: ((item: ListItem.CategoryItem?) -> Unit)) : AdapterDelegate<MutableList<Any>>() {

    /**
     * Scratch copy of the last matched or bound item's data, read by ViewHolder.init, so it must
     * be filled before a holder is created.
     */
    private val categories = mutableListOf<ListItem.CategoryItem>()
    private var name: String? = null
    private var filters: List<ListItem.QuickFilterItem>? = null

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return if (items[position] is ListItem.CategoriesItem) {
            // The copy is a side effect of type matching, which is what lets onCreateViewHolder's
            // holder see the data without a bind call.
            categories.clear()
            (items[position] as ListItem.CategoriesItem).categories.let(categories::addAll)
            name = (items[position] as ListItem.CategoriesItem).name
            filters = (items[position] as ListItem.CategoriesItem).quickFilters
            true
        } else
            false
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_header_categories))
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        viewHolder as ViewHolder
        viewHolder.bind(items[position] as ListItem.CategoriesItem)
    }

    /**
     * Inner so the holder can reach clickListener and the shared fields of the delegate.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding by lazy { itemView.bind<ItemHeaderCategoriesBinding>() }

        /**
         * Each header row gets its own chip adapter, created on first use inside init.
         */
        private val adapter: CategoryAdapter by lazy {
            CategoryAdapter(clickListener)
        }

        init {
            with(binding.recyclerView) {
                layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                setHasFixedSize(true)
                adapter = this@ViewHolder.adapter

                addItemDecoration(
                    DividerItemDecoration(
                        context,
                        DividerItemDecoration.HORIZONTAL
                    ).apply { setDrawable(context.drawable(R.drawable.divider_horizontal_list_10dp)!!) })
            }
            // Fills the new row from the data isForViewType stored last, so the row has content
            // even before bind runs.
            adapter.setCategories(categories)
            adapter.showAdditionalItems(filters, name)
        }

        fun bind(item: ListItem.CategoriesItem) {
            // Rewrites the shared delegate fields with the bound item's data.
            categories.clear()
            item.categories.let(categories::addAll)
            // setCategories must come first because showAdditionalItems appends to and prunes the
            // list that setCategories has just rebuilt.
            adapter.setCategories(categories)
            name = item.name
            filters = item.quickFilters
            adapter.showAdditionalItems(filters, name)
        }


    }

}

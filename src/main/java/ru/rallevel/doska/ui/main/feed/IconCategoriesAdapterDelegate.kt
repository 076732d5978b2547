/*
 * Adapter delegate for a feed header row that shows a horizontal, nested list of category icons.
 * Whenever isForViewType matches a categories row, it also copies that row's categories into the
 * shared items field. The ViewHolder fills its nested adapter from that copy when it is created.
 * onBindViewHolder then replaces the nested data with the bound row's own categories. Icon taps go
 * through IconCategoryAdapterDelegate and reach the clickListener passed to this delegate.
 */
package ru.rallevel.doska.ui.main.feed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemHeaderIconCategoriesBinding
import ru.rallevel.doska.extension.drawable
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.ui.global.list.ListItem

class IconCategoriesAdapterDelegate(private val clickListener: (ListItem.CategoryIconItem) -> Unit) :
    AdapterDelegate<MutableList<Any>>() {

    /**
     * Shared by every holder of this delegate; it holds the categories of whichever categories row
     * was last checked by isForViewType.
     */
    private val items: MutableList<ListItem.CategoryIconItem> = mutableListOf()

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        // Checking a row is not side-effect free: a match clears the shared list and refills it
        // with that row's categories.
        return if (items[position] is ListItem.CategoriesIconItem) {
            this.items.clear()
            this.items.addAll((items[position] as ListItem.CategoriesIconItem).categories)
            true
        } else {
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_header_icon_categories))
    }

    override fun onBindViewHolder(
        items: MutableList<Any>, position: Int, viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Categories of the bound row are handed to the nested adapter on every bind
        (viewHolder as ViewHolder).bind((items[position] as ListItem.CategoriesIconItem).categories.toList())
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The binding is created lazily, but the init block reads it at once, so it exists as soon
         * as the holder is constructed.
         */
        private val binding by lazy { itemView.bind(ItemHeaderIconCategoriesBinding::class) }
        private val adapter by lazy { CategoryIconsAdapter() }

        fun bind(categories: List<ListItem.CategoryIconItem>) {
            adapter.setData(items = categories)
        }

        init {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // The outer row keeps a fixed size, so changes to the nested data do not force a
                // relayout of the parent.
                setHasFixedSize(true)
                adapter = this@ViewHolder.adapter

                val deviderDecorator = DividerItemDecoration(
                    context, RecyclerView.HORIZONTAL
                ).apply {
                    setDrawable(context.drawable(R.drawable.divider_horizontal_list_5dp)!!)
                }
                // The divider drawable spaces the horizontal icons, and it is added once per
                // holder in init, so it does not stack up on rebinds.
                addItemDecoration(deviderDecorator)

                // Here items means the outer delegate's shared field, so a new holder first shows
                // the last matched categories until its first bind.
                this@ViewHolder.adapter.setData(items = items)
            }
        }

        private inner class CategoryIconsAdapter: ListDelegationAdapter<MutableList<Any>>() {

            /**
             * Clears and refills this adapter's own list, then redraws every cell; there is no
             * diffing.
             */
            fun setData(items: List<ListItem.CategoryIconItem>) {
                this.items.clear()
                this.items.addAll(items)
                notifyDataSetChanged()
            }

            init {
                // The list is assigned before any setData call, so setData always has a list to
                // clear.
                items = mutableListOf()
                with(delegatesManager) {
                    // The lambda forwards each nested icon tap to the clickListener given to the
                    // outer delegate.
                    addDelegate(IconCategoryAdapterDelegate { clickListener.invoke(it) })
                }
            }
        }
    }
}

/*
 * Adapter delegate that claims category entries in a mixed item list, inflates item_category rows
 * and fills them from the item's name, priority, chosen flag and optional count. The view holder
 * keeps the item it bound last. Its click listener is set once, when the holder is created, and
 * reports that item.
 */
package ru.rallevel.doska.ui.global.list

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemCategoryBinding
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.visible

/**
 * clickListener receives the category bound to the tapped row.
 */
class CategoryAdapterDelegate(private val clickListener: (ListItem.CategoryItem) -> Unit) :
    AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is ListItem.CategoryItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_category))
    }

    override fun onBindViewHolder(items: MutableList<Any>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (viewHolder as ViewHolder).bind(items[position] as ListItem.CategoryItem)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var category: ListItem.CategoryItem
        /**
         * Built lazily on first access, which happens in bind, and then reused by this holder.
         */
        private val binding: ItemCategoryBinding by lazy { bind(ItemCategoryBinding::class, itemView) }

        init {
            // The category field is read at click time, so a recycled holder reports whatever item
            // it was bound to last. The lateinit field is filled by bind.
            view.setOnClickListener { clickListener.invoke(category) }
        }

        fun bind(category: ListItem.CategoryItem) {
            this.category = category
            binding.nameTextView.text = category.name
            // priority is nullable and compared with true, so both null and false give normal
            // weight.
            binding.nameTextView.setTypeface(
                null,
                if (category.priority == true) Typeface.BOLD else Typeface.NORMAL
            )
            // Both text views are recoloured on every bind, because a recycled holder may still
            // carry the colours of an earlier item.
            if (category.chosen) {
                binding.nameTextView.setTextColor(binding.root.context.color(R.color.pink))
                binding.countTextView.setTextColor(binding.root.context.color(R.color.pink))
            } else {
                binding.nameTextView.setTextColor(binding.root.context.color(R.color.black))
                binding.countTextView.setTextColor(binding.root.context.color(R.color.black))
            }
            // The count view is shown only when count is non-null. The text below is still set, so
            // a null count writes "null" into a hidden view.
            binding.countTextView.visible(category.count != null)
            binding.countTextView.text = category.count.toString()
            // This runs after the branch above, so a chosen item ends with colorPrimary on both
            // views instead of pink.
            if (category.chosen) {
                binding.nameTextView.setTextColor(
                    binding.nameTextView.context.color(
                        R.color.colorPrimary
                    )
                )
                binding.countTextView.setTextColor(
                    binding.countTextView.context.color(
                        R.color.colorPrimary
                    )
                )
            }
        }
    }
}

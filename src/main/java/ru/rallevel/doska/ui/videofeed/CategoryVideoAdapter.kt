/*
 * Shows video categories as rows with white names and a selection marker. The adapter keeps its
 * own list, which setCategories replaces in full. Each holder remembers the item it was last bound
 * to, so a tap sends that item to the click callback, shows the marker and sets the item's checked
 * flag.
 */
package ru.rallevel.doska.ui.videofeed

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemHeaderCategoryVideoBinding
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.ui.global.list.ListItem

class CategoryVideoAdapter (private val clickListener: (ListItem.CategoryVideoItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ListItem.CategoryVideoItem>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        CategoryViewHolder(parent.inflate(R.layout.item_header_category_video), clickListener)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as CategoryViewHolder).bind(items[position])
    }

    private class CategoryViewHolder(
        val view: View,
        clickListener: (ListItem.CategoryVideoItem) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Created on first use, from bind or a click, using the holder's itemView.
         */
        private val binding: ItemHeaderCategoryVideoBinding by lazy {
            bind(ItemHeaderCategoryVideoBinding::class, itemView)
        }

        /**
         * The click handler reads this field, so bind must run before the row can be tapped.
         */
        private lateinit var category: ListItem.CategoryVideoItem

        init {
            // Other rows' markers are not cleared here; they change only when those rows are bound
            // again, for example after setCategories.
            view.setOnClickListener {
                clickListener.invoke(category)
                binding.viewSelectedCategory.visible(true)
                category.checked = true
            }
        }

        fun bind(category: ListItem.CategoryVideoItem) {
            this.category = category
            with(binding) {
                nameTextView.text = category.name
                nameTextView.setTextColor(Color.WHITE)
                // Only a value of true shows the marker, and every other value hides it, so a
                // recycled holder never keeps a marker from a previous item.
                if (category.checked == true) {
                    viewSelectedCategory.visible(true)
                } else {
                    viewSelectedCategory.visible(false)
                }
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row, so checked flags set by clicks show only
     * through the items passed in.
     */
    fun setCategories(categories: List<ListItem.CategoryVideoItem>) {
        items.clear()
        items.addAll(categories)
        notifyDataSetChanged()
    }
}

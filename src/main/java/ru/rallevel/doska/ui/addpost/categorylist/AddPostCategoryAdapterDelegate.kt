/*
 * Renders category rows in a delegate-based RecyclerView adapter and reports taps: it claims the
 * positions that hold a CategoryItem, inflates one row per holder and fills that row in bind.
 */
package ru.rallevel.doska.ui.addpost.categorylist

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemAddPostCategoryBinding
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.ui.global.list.ListItem

class AddPostCategoryAdapterDelegate(
    private val clickListener: (ListItem.CategoryItem) -> Unit
) : AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean =
        items[position] is ListItem.CategoryItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_add_post_category))

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as ListItem.CategoryItem)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding by lazy { ItemAddPostCategoryBinding::class.bind(itemView) }
        private lateinit var category: ListItem.CategoryItem

        init {
            // The listener is set once and reads the category field at click time, so a recycled
            // holder reports the item it was last bound to.
            view.setOnClickListener { clickListener(category) }
        }

        fun bind(category: ListItem.CategoryItem) {
            this.category = category
            val root = binding.root as TextView
            root.text = category.name
            // The style is set on every bind: priority true gives bold, and false or null gives
            // normal, so a recycled row never keeps an earlier bold style.
            root.setTypeface(null, if (category.priority == true) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}

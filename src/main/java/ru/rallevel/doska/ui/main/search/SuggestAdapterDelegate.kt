/*
 * Displays Suggest items in the search list. isForViewType claims only the positions that hold a
 * Suggest; holders inflate item_suggest, and bind shows the query with the non-empty category
 * names joined below it. Tapping a row passes the bound Suggest to the listener given by
 * SearchFragment.
 */
package ru.rallevel.doska.ui.main.search

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemSuggestBinding
import ru.rallevel.doska.entity.Suggest
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.visible

class SuggestAdapterDelegate(private val clickListener: (Suggest) -> Unit) :
    AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        // Positions holding other types are left to the other delegates in the same manager.
        return items[position] is Suggest
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_suggest))
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as Suggest)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The binding is created lazily on first access and then reused for each later bind of
         * this holder.
         */
        private val binding by lazy {
            ItemSuggestBinding::class.bind(itemView)
        }

        private lateinit var suggest: Suggest

        init {
            // The listener is set once per holder and reads the suggest field at tap time, so a
            // recycled row reports the item bound to it most recently.
            itemView.setOnClickListener { clickListener.invoke(suggest) }
        }

        fun bind(suggest: Suggest) {
            this.suggest = suggest
            binding.apply {
                queryTextView.text = suggest.query
                // Null and empty names are dropped: category "Auto", a null subcategory and an
                // empty rubric give the text "Auto". If all three are empty, the list is empty and
                // false is passed to visible.
                val typeArray = listOf(
                    suggest.categoryName,
                    suggest.subcategoryName,
                    suggest.rubricName
                ).filterNot { it.isNullOrEmpty() }

                categoryTextView.text = typeArray.joinToString(", ")
                categoryTextView.visible(typeArray.isNotEmpty())
            }
        }
    }
}

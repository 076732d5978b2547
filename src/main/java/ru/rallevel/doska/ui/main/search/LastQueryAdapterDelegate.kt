/*
 * Draws one recent-search entry in a RecyclerView. isForViewType claims the positions that hold a
 * LastQuery, onCreateViewHolder inflates item_last_query, and onBindViewHolder hands the entry to
 * the holder. The holder keeps the bound LastQuery so that its single click listener reports the
 * entry it currently shows.
 */
package ru.rallevel.doska.ui.main.search

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind as bindViewBinding

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemLastQueryBinding
import ru.rallevel.doska.entity.LastQuery
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.visible

class LastQueryAdapterDelegate(
    private val clickListener: (LastQuery) -> Unit
) : AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is LastQuery
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_last_query))
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as LastQuery)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The binding is created lazily on the first bind and then reused as the holder is
         * recycled.
         */
        private val binding by lazy { bindViewBinding(ItemLastQueryBinding::class, itemView) }
        private lateinit var lastQuery: LastQuery

        init {
            // lastQuery is read when the click happens, not when the listener is set, so a
            // recycled holder reports its latest entry.
            view.setOnClickListener { clickListener.invoke(lastQuery) }
        }

        fun bind(lastQuery: LastQuery) {
            this.lastQuery = lastQuery
            with(binding) {
                val query = lastQuery.query
                // Null names become empty strings and are then dropped; for example category
                // "Cars", subcategory null and rubric "Sedan" give [Cars, Sedan].
                val breadCrumbs = mutableListOf(lastQuery.categoryName ?: "",
                    lastQuery.subcategoryName ?: "", lastQuery.rubricName ?: "")
                    .filter { it.isNotEmpty() }
                // An option counts only when its value is not null.
                val options = mutableListOf<String?>()
                lastQuery.options?.forEach {
                    it.value?.let { value -> options.add(value) }
                }
                // With query "bmw", crumbs [Cars] and options [red], the main line shows "bmw" and
                // the second line shows "Cars, red"; the second line is hidden only when both
                // lists are empty.
                if (!query.isNullOrEmpty()) {
                    queryTextView.text = query
                    categoryTextView.visible(breadCrumbs.isNotEmpty() || options.isNotEmpty())
                    categoryTextView.text = breadCrumbs.toMutableList<String?>()
                        .apply { addAll(options) }.joinToString(", ")
                } else {
                    // Without a query the category path takes the main line
                    queryTextView.text = breadCrumbs.joinToString(", ")
                    // For example, with no query, crumbs [Cars] and no options, the main line
                    // reads "Cars" and the second line is hidden.
                    categoryTextView.visible(options.isNotEmpty())
                    categoryTextView.text = options.joinToString(", ")
                }
            }
        }
    }
}

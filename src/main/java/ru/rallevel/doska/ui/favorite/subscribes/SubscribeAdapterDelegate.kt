/*
 * Renders each Subscribe in a RecyclerView list through an AdapterDelegate: the delegate claims
 * positions holding a Subscribe, inflates item_subscribe and hands the item to ViewHolder.bind.
 * The ViewHolder registers its row and checkbox click listeners once, in init, and each listener
 * reads the Subscribe stored by the latest bind, so a recycled holder reports the item it shows
 * now. bind turns category names and search filters into a title line and a comma-joined subtitle.
 */
package ru.rallevel.doska.ui.favorite.subscribes

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemSubscribeBinding
import ru.rallevel.doska.entity.subscribe.Subscribe
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.visible

class SubscribeAdapterDelegate constructor(
    private val clickListener: (Subscribe) -> Unit,
    private val unsubscribeListener: (Subscribe) -> Unit
) : AdapterDelegate<MutableList<Any>>() {
    /**
     * Only positions whose item is a Subscribe are claimed, so the shared MutableList<Any> may
     * hold other types for other delegates.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is Subscribe
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_subscribe))
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as Subscribe)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Assigned in bind before the row can be clicked; the listeners read it at click time
         * rather than capturing an item.
         */
        private lateinit var subscribe: Subscribe
        private val binding: ItemSubscribeBinding by lazy { ItemSubscribeBinding::class.bind(itemView) }

        init {
            view.setOnClickListener { clickListener.invoke(subscribe) }
            binding.favoriteCheckBox.setOnClickListener { unsubscribeListener.invoke(subscribe) }
        }

        fun bind(subscribe: Subscribe) {
            this.subscribe = subscribe
            binding.run {
                // Null names become "" and are then filtered out, so joining never yields gaps
                // such as "Авто, , Седан".
                val categories = listOf(
                    subscribe.categoryName ?: "",
                    subscribe.subcategoryName ?: "",
                    subscribe.rubricName ?: ""
                ).filter { it.isNotEmpty() }

                val searchOptions = mutableListOf<String>()

                // Year options are shown separately as the year range below
                subscribe.options?.map {
                    // Options whose value equals yearFrom or yearTo as text are skipped; with
                    // yearFrom 2010 an option "2010" is dropped because "от 2010 года" is added
                    // later.
                    if (it.value != subscribe.yearFrom.toString() && it.value != subscribe.yearTo.toString()) {
                        searchOptions.add(it.value)
                    }
                }

                // Order of the subtitle: remaining options, then price, space, years and the photo
                // flag, each added only when set.
                subscribe.minPrice?.let { minPrice -> searchOptions.add("от $minPrice руб.") }
                subscribe.maxPrice?.let { maxPrice -> searchOptions.add("до $maxPrice руб.") }
                subscribe.minFullSpace?.let { minSpace -> searchOptions.add("от $minSpace м²") }
                subscribe.maxFullSpace?.let { maxSpace -> searchOptions.add("до $maxSpace м²") }
                subscribe.yearFrom?.let { yearFrom -> searchOptions.add("от $yearFrom года") }
                subscribe.yearTo?.let { yearTo -> searchOptions.add("до $yearTo года") }
                if (subscribe.hasMedia) searchOptions.add("с фото")

                // Without a query, categories form the title and filters the subtitle; e.g.
                // categories [Авто, Легковые] and minPrice 100000 give title "Авто, Легковые" and
                // subtitle "от 100000 руб.".
                if (subscribe.query.isNullOrEmpty()) {
                    queryTextView.text = categories.joinToString(", ")
                    categoryTextView.visible(searchOptions.isNotEmpty())
                    categoryTextView.text = searchOptions.joinToString(", ")

                } else {
                    // With a query, categories move into the subtitle ahead of the filters, so the
                    // subtitle's visibility depends on both.
                    queryTextView.text = subscribe.query
                    categoryTextView.visible(categories.isNotEmpty() || searchOptions.isNotEmpty())
                    categoryTextView.text = (categories + searchOptions).joinToString(", ")
                }
            }
        }

    }

}

/*
 * Draws the header row of the service pack list, with the account's rubles and bonuses. The
 * delegate accepts only ListItem.ServicePackHeaderItem positions, inflates the header layout and
 * passes the item to its holder. The holder builds one line of text from cash and bonus. The row
 * has no click handling.
 */
package ru.rallevel.doska.ui.post.servicepackage

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemServicePackHeaderBinding
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.ui.global.list.ListItem

class ServicePackHeaderAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is ListItem.ServicePackHeaderItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_service_pack_header))
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val holder = viewHolder as ViewHolder
        val item = items[position] as ListItem.ServicePackHeaderItem
        holder.bind(item)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Lazy, so the binding is made from itemView on the first bind and reused afterwards.
         */
        private val binding by lazy { bind(ItemServicePackHeaderBinding::class, itemView) }

        fun bind(item: ListItem.ServicePackHeaderItem) {
            val context = binding.root.context
            // Picks the text by which amounts are non-zero. For cash 150 and bonus 3 it shows "150
            // руб. и " plus the plural bonus string for 3, then " на счету". For cash 150 and
            // bonus 0 it shows "150 руб. на счету". When cash is 0, only the bonus part is shown,
            // even if bonus is also 0, in which case the plural is chosen for quantity 0.
            binding.bonusTextView.text = when {
                item.cash != 0 && item.bonus != 0 -> "${item.cash} руб. и " +
                    context.resources.getQuantityString(
                        R.plurals.bonus,
                        item.bonus,
                        item.bonus
                    ) + " на счету"
                item.cash != 0 && item.bonus == 0 -> "${item.cash} руб. на счету"
                else -> context.resources.getQuantityString(
                    R.plurals.bonus,
                    item.bonus,
                    item.bonus
                ) + " на счету"
            }
        }
    }
}

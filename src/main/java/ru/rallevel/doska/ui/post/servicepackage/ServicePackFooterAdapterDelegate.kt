/*
 * Draws the clickable footer row of a delegate-based RecyclerView list. The delegate accepts only
 * positions that hold a ListItem.ServicePackFooterItem, inflates the footer layout for them and
 * hands binding to its holder. The holder shows the item's text parsed as HTML and keeps the last
 * bound item, so a tap sends that item to the callback passed to the constructor.
 */
package ru.rallevel.doska.ui.post.servicepackage

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemServicePackFooterBinding
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.parseAsHtml
import ru.rallevel.doska.ui.global.list.ListItem

class ServicePackFooterAdapterDelegate(
    private val clickListener: ((ListItem.ServicePackFooterItem) -> Unit)
) : AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is ListItem.ServicePackFooterItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_service_pack_footer))
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The casts work only because the delegate manager routes here just the positions that
        // isForViewType accepted; any other type would throw ClassCastException.
        val holder = viewHolder as ViewHolder
        val item = items[position] as ListItem.ServicePackFooterItem
        holder.bind(item)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding by lazy { bind(ItemServicePackFooterBinding::class, itemView) }
        /**
         * Set in bind before the row is shown; a tap before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var item: ListItem.ServicePackFooterItem

        init {
            // The listener is attached once per holder and reads item at tap time, so a recycled
            // holder reports the item it currently shows.
            view.setOnClickListener { clickListener.invoke(item) }
        }

        fun bind(item: ListItem.ServicePackFooterItem) {
            this.item = item
            binding.footerTextView.text = item.text.parseAsHtml()
        }
    }
}

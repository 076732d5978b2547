/*
 * Adapter delegate for a header row with a subtitle and three radio buttons that choose the feed
 * layout. Each button reports a fixed code to clickListener: 100, 101 or 102. The checked button
 * comes from the mutable viewType property, not from the bound item, so the owner must update
 * viewType and rebind the row to move the check.
 */
package ru.rallevel.doska.ui.main.feed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemHeaderSwitchBinding
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.ui.global.list.ListItem

class SwitchAdapterDelegate(
    private val clickListener: (Int) -> Unit,
    var viewType: Int
) : AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean =
        items[position] is ListItem.SwitchItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_header_switch))
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as ListItem.SwitchItem)
    }


    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding by lazy { itemView.bind(ItemHeaderSwitchBinding::class) }
        lateinit var item: ListItem.SwitchItem

        init {
            // These codes are the same values that bind compares against viewType.
            binding.gridRadioButton.setOnClickListener { clickListener(100) }
            binding.cardRadioButton.setOnClickListener { clickListener(101) }
            binding.linearRadioButton.setOnClickListener { clickListener(102) }
        }

        fun bind(item: ListItem.SwitchItem) {
            this.item = item

            binding.subtitleTextView.setText(item.subtitle)

            // Any other value checks no button, and this code never unchecks a button.
            when (viewType) {
                100 -> binding.gridRadioButton.isChecked = true
                101 -> binding.cardRadioButton.isChecked = true
                102 -> binding.linearRadioButton.isChecked = true
            }
        }
    }
}

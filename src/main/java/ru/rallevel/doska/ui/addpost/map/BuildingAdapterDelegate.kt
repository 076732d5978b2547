/*
 * Shows DoubleGisItem entries in a RecyclerView list of mixed items. The delegate claims positions
 * that hold that type, creates holders from item_building, and binds each item into two text
 * lines. A tap on a row passes the item currently bound to that row to the click callback given at
 * construction.
 */
package ru.rallevel.doska.ui.addpost.map

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemBuildingBinding
import ru.rallevel.doska.entity.dgis.DoubleGisItem
import ru.rallevel.doska.extension.inflate

class BuildingAdapterDelegate(private val clickListener: (DoubleGisItem) -> Unit) :
    AdapterDelegate<MutableList<Any>>() {

    /**
     * This type check decides which positions the delegate handles, and the unchecked casts in
     * onBindViewHolder rely on it.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is DoubleGisItem
    }

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(
            parent.inflate(
                R.layout.item_building
            )
        )

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val holder = viewHolder as ViewHolder
        val item = items[position]
        val doubleGisItem = item as DoubleGisItem
        holder.bind(doubleGisItem)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Holders are reused, so the listener set once in init reads this field, which bind
         * overwrites on every rebind; bind must run before the first click.
         */
        private lateinit var item: DoubleGisItem

        private val binding by lazy { ItemBuildingBinding::class.bind(itemView) }

        init {
            view.setOnClickListener { clickListener(item) }
        }

        fun bind(item: DoubleGisItem) {
            this.item = item
            with(binding) {
                // For type "building" the top line shows address_name, and for any other type it
                // shows name; full_name goes on the bottom line in both cases.
                if (item.type == "building") {
                    topTextView.text = item.address_name
                    bottomTextView.text = item.full_name
                } else {
                    topTextView.text = item.name
                    bottomTextView.text = item.full_name
                }
            }
        }
    }
}

/*
 * Renders the ListItem.BottomSheetItem entries of a mixed list as rows that show a name. A tap
 * reports only the row's adapter position, so the caller must look the item up itself.
 * isForViewType claims only BottomSheetItem positions, which is what makes the casts in
 * onBindViewHolder hold.
 */
package ru.rallevel.doska.ui.global.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemBottomSheetBinding
import ru.rallevel.doska.extension.inflate

class BottomDialogAdapterDelegate(
        private val clickListener: (Int) -> Unit
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<MutableList<ListItem>>() {

    override fun isForViewType(items: MutableList<ListItem>, position: Int): Boolean {
        return items[position] is ListItem.BottomSheetItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BottomSheetViewHolder(parent.inflate(R.layout.item_bottom_sheet))
    }

    override fun onBindViewHolder(items: MutableList<ListItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (viewHolder as BottomSheetViewHolder).bind(items[position] as ListItem.BottomSheetItem)
    }

    /**
     * The holder is inner so it can reach the delegate's clickListener.
     */
    inner class BottomSheetViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The binding is created lazily from itemView on first use.
         */
        private val binding: ItemBottomSheetBinding by lazy { itemView.bind() }

        init {
            view.setOnClickListener {
                // The callback gets the holder's current adapter position unchanged. During layout
                // changes this can be RecyclerView.NO_POSITION, which is -1.
                clickListener(adapterPosition)
            }
        }

        fun bind(item: ListItem.BottomSheetItem) {
            binding.bottomSheetNameTextView.setText(item.name)
        }
    }

}

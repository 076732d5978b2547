/*
 * Shows a ListItem.ZeroItem from a mixed MutableList<Any> list as a row with a title and an image.
 * The delegate claims only positions holding that type, and bind copies the item's title and
 * imageResId into the inflated item_zero views.
 */
package ru.rallevel.doska.ui.global.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.viewBinding
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemZeroBinding
import ru.rallevel.doska.extension.inflate

class ZeroAdapterDelegate :
    AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int) = items[position] is ListItem.ZeroItem

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_zero))

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as ListItem.ZeroItem)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding: ItemZeroBinding by viewBinding()

        fun bind(item: ListItem.ZeroItem) {
            binding.zeroTitleTextView.text = item.title
            binding.zeroImageView.setImageResource(item.imageResId)
        }
    }
}

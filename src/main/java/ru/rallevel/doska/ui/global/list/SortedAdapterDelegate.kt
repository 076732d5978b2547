/*
 * Shows Sorted entries as tappable rows. The chosen entry is drawn in the primary colour with a
 * visible marker, and all others are drawn in black. A tap passes the entry bound to that row to
 * the click callback.
 */
package ru.rallevel.doska.ui.global.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.viewBinding
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemSortedBinding
import ru.rallevel.doska.entity.Sorted
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.visible

class SortedAdapterDelegate(
    private val clickListener: (Sorted) -> Unit
) : AdapterDelegate<MutableList<Any>>() {
    override fun isForViewType(
        items: MutableList<Any>,
        position: Int
    ): Boolean = items[position] is Sorted

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ViewHolder(
        parent.inflate(R.layout.item_sorted)
    )

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (viewHolder as ViewHolder).bind(items[position] as Sorted)

    inner class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        // Assigned in bind, so the listener set once in init reports whichever entry the recycled
        // row currently shows.
        private lateinit var sorted: Sorted

        private val binding: ItemSortedBinding by viewBinding()

        init {
            view.setOnClickListener { clickListener(sorted) }
        }

        fun bind(sorted: Sorted) {
            this.sorted = sorted
            binding.nameTextView.setText(sorted.name)
            // Both branches set a colour because a recycled row may still carry the colour of an
            // entry bound earlier.
            if (sorted.chosen) {
                binding.nameTextView.setTextColor(binding.nameTextView.context.color(R.color.colorPrimary))
            } else {
                binding.nameTextView.setTextColor(binding.nameTextView.context.color(R.color.black))
            }
            // The marker follows the same chosen flag as the colour, so only the chosen entry
            // shows it.
            binding.chosenSorted.visible(sorted.chosen)
        }
    }
}

/*
 * Shows each ListItem.CategoryVideoItem as a named row with a checkbox. Each holder keeps the item
 * it was last bound to. Both click paths write the new checked state back into that item and
 * report it to clickListener, so bind can restore the state after recycling. The nullable disabled
 * and checked flags decide whether the checkbox is enabled and whether a row tap toggles it.
 */
package ru.rallevel.doska.ui.global.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemOptionsListBinding
import ru.rallevel.doska.extension.inflate

class CategoriesOptionValueAdapterDelegate(
    private val clickListener: (ListItem.CategoryVideoItem, Boolean) -> Unit
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<MutableList<ListItem.CategoryVideoItem>>() {

    override fun isForViewType(items: MutableList<ListItem.CategoryVideoItem>, position: Int): Boolean {
        // The list's element type already guarantees this check, so this delegate accepts every
        // position.
        return items[position] is ListItem.CategoryVideoItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OptionValueViewHolder(parent.inflate(R.layout.item_options_list), clickListener)
    }

    override fun onBindViewHolder(items: MutableList<ListItem.CategoryVideoItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (viewHolder as OptionValueViewHolder).bind(items[position])
    }

    private class OptionValueViewHolder(
        val view: View,
        clickListener: (ListItem.CategoryVideoItem, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val binding: ItemOptionsListBinding by lazy { itemView.bind() }
        /**
         * Set by bind. The click handlers in init assume bind has run before any click.
         */
        private lateinit var item: ListItem.CategoryVideoItem

        init {
            // A click on the row toggles the checkbox only for items explicitly marked as not disabled
            binding.root.setOnClickListener {
                // A null disabled also blocks the row toggle, because only false passes this
                // check.
                if (item.disabled == false) {
                    binding.valueCheckBox.isChecked = !binding.valueCheckBox.isChecked
                    clickListener(item, binding.valueCheckBox.isChecked)
                    // Unlike the checkbox handler, this path stores the state after the listener
                    // runs, so the listener still sees the old item.checked.
                    item.checked = binding.valueCheckBox.isChecked
                }
            }
            // By the time this runs the checkbox has already flipped itself, so its state is only
            // copied, not toggled.
            binding.valueCheckBox.setOnClickListener {
                item.checked = binding.valueCheckBox.isChecked
                clickListener(item, binding.valueCheckBox.isChecked)
            }
        }

        fun bind(item: ListItem.CategoryVideoItem) {
            this.item = item
            binding.nameTextView.setText(item.name)
            // The checkbox stays enabled unless the item is disabled and unchecked. For example,
            // disabled=true with checked=true gives enabled, so it can still be unticked.
            // disabled=true with checked=false gives disabled. disabled=true with checked=null
            // gives enabled, because null != false.
            binding.valueCheckBox.isEnabled = item.disabled != true || item.checked != false
            // A null checked state shows as unticked.
            binding.valueCheckBox.isChecked = item.checked ?: false
        }
    }

}

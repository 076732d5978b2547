/*
 * Shows option values as list rows in one of two modes: single choice, where a tap sends the
 * option to the click callback, or multiselect, where taps toggle a checkbox and store the result
 * in the item's checked flag. Each view holder fixes its click handling from the mode in effect
 * when the holder is created. Each bind then re-applies the checkbox and chosen-marker visibility
 * from the mode current at that time.
 */
package ru.rallevel.doska.ui.global.list

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.viewBinding
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemOptionsListBinding
import ru.rallevel.doska.entity.category.OptionValue
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.visible

class OptionValueAdapterDelegate(
    private val clickListener: (OptionValue) -> Unit,
    private var multiselect: Boolean = false
) : AdapterDelegate<MutableList<Any>>() {
    override fun isForViewType(
        items: MutableList<Any>,
        position: Int
    ): Boolean = items[position] is ListItem.OptionValueItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        OptionValueViewHolder(parent.inflate(R.layout.item_options_list), clickListener, multiselect)

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) = (viewHolder as OptionValueViewHolder).bind(items[position] as ListItem.OptionValueItem, multiselect)

    private class OptionValueViewHolder(
        val view: View,
        clickListener: (OptionValue) -> Unit,
        multiselect: Boolean
    ) : RecyclerView.ViewHolder(view) {

        // Set by bind before the row can be tapped, so the click handlers in init always act on
        // the item this recycled row now shows.
        private lateinit var item: ListItem.OptionValueItem

        private val binding: ItemOptionsListBinding by viewBinding()

        init {
            if (multiselect) {
                binding.root.setOnClickListener {
                    // The checkbox is set before the flag flips, so view and item stay in step;
                    // for example, an unchecked item ends up checked in both.
                    binding.valueCheckBox.isChecked = !item.checked
                    item.checked = !item.checked
                }
            } else {
                view.setOnClickListener { clickListener(item.value) }
            }
            binding.valueCheckBox.visible(multiselect)
            // Taps that land on the checkbox itself come here instead of the row, and the
            // checkbox's new state is copied into the item.
            binding.valueCheckBox.setOnClickListener {
                item.checked = binding.valueCheckBox.isChecked
            }
        }

        fun bind(item: ListItem.OptionValueItem, multiselect: Boolean) {
            this.item = item
            val option = item.value
            binding.valueCheckBox.visible(multiselect)
            // The chosen marker appears only in single-choice mode and only for an item whose
            // checked flag is true.
            binding.chosenOption.visible(!multiselect && item.checked)

            binding.valueCheckBox.visible(multiselect)
            binding.chosenOption.visible(!multiselect && item.checked)
            binding.nameTextView.text = option.name
            binding.nameTextView.setTypeface(null, if (option.priority) Typeface.BOLD else Typeface.NORMAL)
            binding.valueCheckBox.isChecked = item.checked
        }
    }

    /**
     * Holders created before this call keep their click handling; only holders made later and the
     * visibility set by later binds follow the new mode.
     */
    fun setMultiselect(isMultiselect: Boolean) {
        this.multiselect = isMultiselect
    }
}

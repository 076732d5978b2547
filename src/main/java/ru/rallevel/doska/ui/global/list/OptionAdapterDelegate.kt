/*
 * Adapter delegate that turns OptionItem entries into DoskaTextView rows. Each row shows the
 * option name as a hint, the chosen value, a multiselect count and a required-field error. The
 * addPost flag switches between two modes: without it, year options get a range suffix, and with
 * it, required options get a star. Taps report the Option bound most recently.
 */
package ru.rallevel.doska.ui.global.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.rallevel.doska.R
import ru.rallevel.doska.entity.category.Option
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.ui.global.views.DoskaTextView

/**
 * Unlike the other delegates here, it is typed on MutableList<ListItem>, so it fits only an
 * adapter over that list type.
 */
class OptionAdapterDelegate(
    private val clickListener: (Option) -> Unit,
    private val addPost: Boolean = false
) :
    AdapterDelegate<MutableList<ListItem>>() {

    override fun isForViewType(items: MutableList<ListItem>, position: Int): Boolean {
        return items[position] is ListItem.OptionItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_option))
    }

    override fun onBindViewHolder(
        items: MutableList<ListItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind((items[position] as ListItem.OptionItem))
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var option: Option

        init {
            view.setOnClickListener { clickListener.invoke(option) }
        }

        fun bind(item: ListItem.OptionItem) {
            option = item.option
            // Example: a select-year option named Year with id -3 and addPost false gets the hint
            // "Year [до]". A non-negative id gets " [от]" instead.
            val optionName = if (option.type == "select-year" && !addPost) {
                if (option.id < 0) " [до]" else " [от]"
            } else {
                ""
            }
            // Example: with addPost true, a required option named Price gets the hint "Price *".
            val required = if (option.required && addPost) " *" else ""
            (itemView as DoskaTextView).setHint("${option.name}$optionName$required")
            // When there is a value, the badge is shown only if multiselectCount is non-null, and
            // 0 is passed otherwise. When there is no value, the hint is reapplied and the badge
            // is hidden.
            if (option.multiselect) {
                val value = item.value
                val multiselectCount = item.multiselectCount
                if (value != null) {
                    (itemView as DoskaTextView).setText(value)
                    (itemView as DoskaTextView).setMultiselectCount(multiselectCount != null, multiselectCount ?: 0)
                } else {
                    (itemView as DoskaTextView).setHint("${option.name}$optionName$required")
                    (itemView as DoskaTextView).setMultiselectCount(false, 0)
                }
            } else {
                val value = item.value
                // For single-select rows, a null value leaves the view's text as it was.
                if (value != null) {
                    (itemView as DoskaTextView).setText(value)
                }
            }
            // The error is shown only when the item is flagged, the option is required and no
            // value is set.
            if (item.error) {
                if (option.required && item.value == null) {
                    (itemView as DoskaTextView).setError()
                }
            }
        }
    }
}

/*
 * Adapter delegate for Message items. Each view holder binds the title, the body and the time
 * rendered by humanTime, and colours the row by the message's show flag. The whole row is
 * clickable and reports the message bound last to clickListener.
 */
package ru.rallevel.doska.ui.message

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.viewBinding
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemMessageBinding
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.humanTime
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.model.data.database.entity.Message

/**
 * One notification: title, text and how long ago it came. Unread ones sit on a gray background.
 */
class MessageAdapterDelegate(private val clickListener: (Message) -> Unit) :
    AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is Message

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.item_message))

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as Message)
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The click listener set in init reads this field, so bind must run before the row can be
         * clicked.
         */
        private lateinit var message: Message

        private val binding: ItemMessageBinding by viewBinding()

        init {
            view.setOnClickListener { clickListener(message) }
        }

        fun bind(message: Message) {
            this.message = message
            with(binding) {
                titleTextView.text = message.title
                bodyTextView.text = message.body
                dateTextView.text = message.time.humanTime(root.resources)
                // show true gives a white row; false gives default_bg, the gray used for unread
                // messages.
                layout.setBackgroundColor(root.context.color(if (message.show) R.color.white else R.color.default_bg))
            }
        }
    }
}

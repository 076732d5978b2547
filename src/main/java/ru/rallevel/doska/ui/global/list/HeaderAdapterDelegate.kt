/*
 * Adapter delegate for HeaderItem entries. It inflates a layout chosen by the caller, shows the
 * header text in that layout's title view and forwards row taps to a callback that takes no
 * arguments.
 */
package ru.rallevel.doska.ui.global.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.rallevel.doska.R
import ru.rallevel.doska.extension.inflate

/**
 * layoutId must name a layout containing a view with id title_text_view. clickListener defaults to
 * an empty lambda, so taps do nothing unless a callback is given.
 */
class HeaderAdapterDelegate(
    private val layoutId: Int,
    private val clickListener: () -> Unit = {},
) :
    AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is ListItem.HeaderItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(layoutId))
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (viewHolder as ViewHolder).bind((items[position] as ListItem.HeaderItem).text)
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleTextView: TextView

        init {
            // The view is looked up once per holder and reused on every bind.
            titleTextView = view.findViewById(R.id.title_text_view)
            view.setOnClickListener { clickListener.invoke() }
        }

        fun bind(text: String) {
            titleTextView.text = text
        }
    }
}

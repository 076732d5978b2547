/*
 * Renders the CustomFeed header row of the feed list. It claims any position whose item is a
 * CustomFeed and inflates item_custom_feed_info. It fills in the image, the HTML-parsed title and
 * subtitle, and the description. Share button taps go to the callback given at construction, which
 * the fragment wires to the presenter's onShareClicked.
 */
package ru.rallevel.doska.ui.customfeed

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind

import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemCustomFeedInfoBinding
import ru.rallevel.doska.entity.CustomFeed
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.loadImage
import ru.rallevel.doska.extension.parseAsHtml
import ru.rallevel.doska.extension.showTextOrHide

class CustomFeedInfoAdapterDelegate(private val clickListener: () -> Unit) : AdapterDelegate<MutableList<Any>>() {
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is CustomFeed
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_custom_feed_info))
    }

    /**
     * Payloads are ignored, so every bind redraws the whole header.
     */
    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as ViewHolder).bind(items[position] as CustomFeed)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding by lazy { itemView.bind<ItemCustomFeedInfoBinding>() }
        init {
            // The listener is set once per holder rather than on each bind, because the callback
            // takes no item and needs nothing from the bound row.
            binding.shareButton.setOnClickListener {
                clickListener.invoke()
            }
        }

        fun bind(item: CustomFeed) {
            with(binding) {
                imageView.loadImage(item.normalUrl)
                titleTextView.text = item.title.parseAsHtml()
                subtitleTextView.text = item.subtitle.parseAsHtml()
                descriptionTextView.showTextOrHide(item.text, true)
            }
        }
    }
}

/*
 * Renders CustomFeed entries as item_custom_feed_collection cards, loading the image from
 * normalUrl and passing the title and subtitle through parseAsHtml before showing them. Unlike the
 * company delegate, positions index the list directly, with no wrapping. A tap reports the
 * holder's adapter position rather than the feed itself, so the listener must look the feed up in
 * the same list this adapter shows.
 */
package ru.rallevel.doska.ui.main.feed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.viewBinding
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemCustomFeedCollectionBinding
import ru.rallevel.doska.entity.CustomFeed
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.loadImage
import ru.rallevel.doska.extension.parseAsHtml

class CustomFeedAdapterDelegate(
    private val clickListener: (Int) -> Unit
) : AdapterDelegate<List<Any>>() {

    inner class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        private val binding: ItemCustomFeedCollectionBinding by viewBinding()

        private lateinit var item: CustomFeed

        init {
            view.setOnClickListener {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
                // detached or its position awaits an update, and that value is passed on
                // unchanged.
                clickListener(adapterPosition)
            }
        }

        fun bind(item: CustomFeed) {
            this.item = item
            with(binding) {
                imageView.loadImage(item.normalUrl)
                titleTextView.text = item.title.parseAsHtml()
                subtitleTextView.text = item.subtitle.parseAsHtml()
            }
        }

    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is CustomFeed
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_custom_feed_collection))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as CustomFeed)
    }

}

/*
 * Shows ReviewTag items inside a RecyclerView list of mixed items. A tap flips the tag's activated
 * flag and passes the tag to the click listener. isForViewType claims every ReviewTag position,
 * and onBindViewHolder hands that tag to the holder. The holder styles the tag by its activated
 * flag unless the delegate-wide error flag is set, in which case every tag bound gets a blank box
 * with red text. The error flag is read only at bind time, so changing it affects only holders
 * bound afterwards.
 */
package ru.rallevel.doska.ui.videofeed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemReviewTagBinding
import ru.rallevel.doska.entity.videofeed.ReviewTag
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.drawable
import ru.rallevel.doska.extension.inflate

class ReviewTagsAdapterDelegate(private val clickListener: (item: ReviewTag) -> Unit) :
    AdapterDelegate<List<Any>>() {

    /**
     * Shared by all holders: while it is true, tags are drawn with the red style when bound.
     */
    var error = false

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is ReviewTag

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_review_tag))
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as ReviewTag)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding by lazy { ItemReviewTagBinding::class.bind(itemView) }
        /**
         * Assigned in bind and read by the click handler, so a holder must be bound before its
         * view can be tapped.
         */
        private lateinit var item: ReviewTag

        init {
            binding.root.setOnClickListener {
                // Mutates the shared ReviewTag object before notifying, so the listener sees the
                // new state; this holder does not restyle itself, so the view changes only when it
                // is rebound.
                item.activated = !item.activated
                clickListener.invoke(item)
            }
        }

        fun bind(tag: ReviewTag) {
            item = tag
            binding.apply {
                root.apply {
                    binding.reviewTagText.text = item.text
                    // Error wins over activation: a tag with activated = true still gets the blank
                    // box and red text while error is true.
                    if (error) {
                        tagBg.background = context.drawable(R.drawable.vector_ic_rectangle_blank_box)
                        binding.reviewTagText.setTextColor(context.color(R.color.red))
                    } else {
                        tagBg.background =
                            if (item.activated) context.drawable(R.drawable.vector_ic_rectangle_green_box)
                            else context.drawable(R.drawable.vector_ic_rectangle_blank_box)
                        binding.reviewTagText.setTextColor(
                            context.color(
                                if (item.activated) R.color.white else R.color.gray_border
                            )
                        )
                    }
                }
            }
        }
    }
}

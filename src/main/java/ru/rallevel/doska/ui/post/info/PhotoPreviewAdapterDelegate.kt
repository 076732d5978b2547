/*
 * Builds and binds the thumbnail rows for PhotoPreviewAdapter. Each MediaData item gets an
 * item_preview_photo view with a Glide-loaded image and a play icon for videos. Its background
 * depends on whether the item is selected. Taps pass the holder's current adapter position to the
 * listener supplied by the owning adapter.
 */
package ru.rallevel.doska.ui.post.info

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemPreviewPhotoBinding
import ru.rallevel.doska.entity.MediaData
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.visible

class PhotoPreviewAdapterDelegate(
    private val clickListener: (Int) -> Unit
) : AdapterDelegate<MutableList<Any>>() {

    /**
     * This delegate claims only MediaData entries of the shared list.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is MediaData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_preview_photo, false))
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
       // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
       val holder = viewHolder as ViewHolder
       holder.bind(items[position] as MediaData)
    }

    inner class ViewHolder(view: View) :  RecyclerView.ViewHolder(view) {

        /**
         * The binding is created from itemView on first use and kept for the holder's lifetime, so
         * recycled rows reuse it.
         */
        private val binding: ItemPreviewPhotoBinding by lazy { bind(ItemPreviewPhotoBinding::class, itemView) }

        init {
            // adapterPosition is read at tap time, not at creation, so it follows the row as items
            // change. RecyclerView gives NO_POSITION (-1) while the row is being laid out or
            // removed.
            view.setOnClickListener {
                clickListener.invoke(adapterPosition)
            }
        }

        fun bind(item: MediaData) {
            with(itemView) {
                binding.playImageView.visible(item.isVideo)

                Glide.with(itemView.context)
                    .load(item.url2)
                    .centerCrop()
                    .placeholder(getPlaceholder(item.isVideo))
                    .error(getPlaceholder(item.isVideo))
                    .into(binding.imageView)

                // The background is set on every bind, so a recycled holder never keeps the
                // highlight of the item it showed before.
                binding.imageView.setBackgroundResource(
                    when (item.isSelected) {
                        true -> R.drawable.bg_preview_photo_selected
                        else -> R.drawable.bg_preview_photo_unselected
                    }
                )

            }
        }

        /**
         * Uses the same placeholder choice as PhotoPagerAdapter, so thumbnails and pages look
         * alike while loading.
         */
        @DrawableRes
        private fun getPlaceholder(isVideo: Boolean): Int =
            if (isVideo) R.drawable.bg_placeholder_black else R.drawable.bg_placeholder
    }

}

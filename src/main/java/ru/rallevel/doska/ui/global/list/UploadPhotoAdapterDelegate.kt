/*
 * Renders UploadPhoto entries of a mixed MutableList<Any> list as photo tiles whose look follows
 * the upload state. The delegate claims positions holding an UploadPhoto, inflates
 * item_upload_photo and passes the item to ViewHolder.bind, which stores it for the click listener
 * set once in init. During START or LOADING the tile shows a progress view over a placeholder and
 * is disabled. READY loads the item's uri with Glide and enables the tile, and ERROR enables it
 * over the placeholder.
 */
package ru.rallevel.doska.ui.global.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.viewBinding
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemUploadPhotoBinding
import ru.rallevel.doska.entity.UploadPhoto
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.visible
import timber.log.Timber

class UploadPhotoAdapterDelegate(
    private val clickListener: (UploadPhoto) -> Unit
) :
    AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int) = items[position] is UploadPhoto

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.item_upload_photo))

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as UploadPhoto)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Set on each bind and read by the click listener, so a click reports whichever photo the
         * recycled holder shows now.
         */
        private lateinit var item: UploadPhoto

        private val binding: ItemUploadPhotoBinding by viewBinding()

        init {
            view.setOnClickListener { clickListener(item) }
        }

        fun bind(item: UploadPhoto) {
            this.item = item
            val b = binding
            val v = b.root

            Timber.i("bind")
            // Cancels any Glide load still pending from this holder's previous item, so it cannot
            // overwrite the placeholder or the new photo.
            Glide.with(v.context).clear(b.imageView)

            when (item.state) {
                UploadPhoto.State.START -> {
                    b.progressView.visible(true)
                    // A disabled root does not fire its click listener, so photos still uploading
                    // ignore taps.
                    v.isEnabled = false
                    b.imageView.setImageResource(R.drawable.bg_placeholder)
                }

                UploadPhoto.State.LOADING -> {
                    b.progressView.visible(true)
                    v.isEnabled = false
                    b.imageView.setImageResource(R.drawable.bg_placeholder)
                }

                UploadPhoto.State.READY -> {
                    b.progressView.visible(false)
                    v.isEnabled = true
                    Glide.with(v.context).load(item.uri).into(b.imageView)
                }

                UploadPhoto.State.ERROR -> {
                    b.progressView.visible(false)
                    v.isEnabled = true
                    b.imageView.setImageResource(R.drawable.bg_placeholder)
                }
            }
        }
    }
}

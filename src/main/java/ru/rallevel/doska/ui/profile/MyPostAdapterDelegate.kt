/*
 * Renders the PostData items of a mixed list as cards and passes each tap to the given listener.
 * At construction the delegate injects AppInteractor from the "server_scope" Toothpick scope, so
 * that scope must be open and provide it before the delegate is created. isForViewType claims the
 * PostData positions, onCreateViewHolder inflates the card and onBindViewHolder hands the item to
 * the holder, which fills in the texts, colours, image and sticker. isActive chooses between
 * showing the view and favourite counts and showing the status.
 */
package ru.rallevel.doska.ui.profile

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import javax.inject.Inject
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemMyPostBinding
import ru.rallevel.doska.entity.params.Placeholder
import ru.rallevel.doska.entity.post.PostData
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.drawable
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.loadImage
import ru.rallevel.doska.extension.parseAsHtml
import ru.rallevel.doska.extension.showTextOrHide
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.model.interactor.global.AppInteractor
import toothpick.Toothpick

/**
 * Адаптер для "моих" объявлений
 * @param isActive Указывает является ли список активных объявлений
 */

class MyPostAdapterDelegate(
    private val clickListener: (PostData) -> Unit,
    private val isActive: Boolean = false
) : AdapterDelegate<MutableList<Any>>() {

    @Inject
    lateinit var appInteractor: AppInteractor

    /**
     * Injection must finish before placeholders is first read; reading the lateinit appInteractor
     * earlier throws UninitializedPropertyAccessException.
     */
    init {
        Toothpick.inject(this, Toothpick.openScope("server_scope"))
    }

    /**
     * A getter with no backing field, so every read calls getPlaceholdres again; one bind may read
     * it up to three times.
     */
    private val placeholders: List<Placeholder> get() = appInteractor.getPlaceholdres()

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is PostData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            parent.inflate(
                R.layout.item_my_post,
                false
            )
        )
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (viewHolder as ViewHolder).bind(items[position] as PostData)
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var post: PostData
        /**
         * Lazy, so the binding is created from itemView on first use and reused on every later
         * bind of this holder.
         */
        private val binding by lazy { ItemMyPostBinding::class.bind(itemView) }

        init {
            // The lambda reads post when the click happens, so it reports the item bound last; a
            // click before any bind would throw because post is lateinit.
            view.setOnClickListener { clickListener.invoke(post) }
        }

        fun bind(post: PostData) {
            this.post = post
            with(binding) {
                titleTextView.text = post.title.parseAsHtml()
                priceTextView.showTextOrHide(post.price)
                viewsTextView.visible(isActive)
                viewsTextView.text = post.views.toString()
                favsTextView.visible(isActive)
                // This assignment overrides the visibility set from isActive just above: a
                // non-zero favsCount shows the view even in the inactive list, and zero always
                // hides it.
                if (post.favsCount != 0) {
                    favsTextView.visibility = View.VISIBLE
                    favsTextView.text = post.favsCount.toString()
                } else favsTextView.visibility = View.GONE
                statusTextView.visible(!isActive)
                val root = root as CardView
                // A null bgColor falls back to white; Color.parseColor throws
                // IllegalArgumentException on a malformed string.
                root.setCardBackgroundColor(Color.parseColor(post.bgColor ?: "#FFFFFF"))
                titleTextView.setTextColor(root.context.color(getTextColor(post)))
                val photos = post.urls
                // The image is chosen in this order: the first photo's preview, then a play icon
                // for video-only posts, then a category placeholder, then the local placeholder
                // drawable.
                if (!photos.isNullOrEmpty() && photos.first().previewUrl.isNotEmpty()) {
                    photoImageView.loadImage(photos.first().previewUrl)
                } else if (!post.videos.isNullOrEmpty()) {
                    // Clearing cancels any Glide load still pending for this recycled view, so it
                    // cannot later replace the drawable set here.
                    Glide.with(root.context).clear(photoImageView)
                    photoImageView.setImageDrawable(root.context.drawable(R.drawable.ic_play_48dp))
                } else if (placeholders.isNotEmpty()) {
                    // Заглушка по категории объявления, иначе первая из списка
                    photoImageView.loadImage(placeholders.firstOrNull { it.id == post.categoryId }?.url
                        ?: placeholders.first().url)
                } else {
                    Glide.with(root.context).clear(photoImageView)
                    photoImageView.setImageResource(R.drawable.bg_placeholder)
                }
                titleTextView.setTypeface(null, getTextStyle(post))

                // Only the first sticker is shown; its colour string goes through parseColor and
                // throws if malformed.
                val sticker = post.stickers?.firstOrNull()
                if (sticker != null) {
                    stickerTextView.setTextColor(Color.parseColor(sticker.color))
                    stickerTextView.text = sticker.titleCompact
                    stickerTextView.visible(true)
                } else stickerTextView.visible(false)
            }
        }

        /**
         * Returns a colour resource id, not a colour; bind resolves it with context.color.
         */
        private fun getTextColor(post: PostData): Int {
            return if (post.vip) R.color.vip_text else R.color.black
        }

        private fun getTextStyle(post: PostData): Int {
            return if (post.vip) Typeface.BOLD else Typeface.NORMAL
        }
    }
}

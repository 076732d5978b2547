/*
 * Adapter delegate that draws a single category cell: the category name, shortened to fit, above
 * an icon. It loads the icon from the category URL with Glide as a PictureDrawable and applies
 * SvgSoftwareLayerSetter as a listener. When there is no URL, it shows a placeholder instead. A
 * tap on the cell passes the last bound item to clickListener.
 */
package ru.rallevel.doska.ui.main.feed

import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.redmadrobot.extensions.viewbinding.bind
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemIconCategoryBinding
import ru.rallevel.doska.extension.GlideSVG.GlideApp
import ru.rallevel.doska.extension.GlideSVG.SvgSoftwareLayerSetter
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.extension.visible
import ru.rallevel.doska.ui.global.list.ListItem

class IconCategoryAdapterDelegate(private val clickListener: (ListItem.CategoryIconItem) -> Unit) :
    AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean =
        items[position] is ListItem.CategoryIconItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_icon_category))
    }

    override fun onBindViewHolder(
        items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as IconCategoryAdapterDelegate.ViewHolder).bind(
            (items[position] as ListItem.CategoryIconItem)
        )
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding by lazy { itemView.bind(ItemIconCategoryBinding::class) }
        /**
         * Set in bind; the click listener reads it, so a tap before the first bind would throw on
         * the uninitialized lateinit property.
         */
        private lateinit var item: ListItem.CategoryIconItem
        /**
         * Built once per holder and reused for each load. Reading binding here forces the lazy
         * binding during construction.
         */
        private var requestBuilder: RequestBuilder<PictureDrawable> =
            GlideApp.with(binding.categoryIcon.context)
                .`as`(PictureDrawable::class.java)
                .placeholder(R.drawable.bg_placeholder)
                .error(R.drawable.bg_placeholder)
                .listener(SvgSoftwareLayerSetter())

        init {
            itemView.setOnClickListener {
                clickListener.invoke(item)
            }
        }

        fun bind(item: ListItem.CategoryIconItem) = with(binding) {
            this@ViewHolder.item = item
            visible(true)

            categoryName.text = setName(item.name)

            // Null and empty URLs both fall through to the placeholder branch.
            if (!item.url.isNullOrEmpty()) {
                val uri = Uri.parse(item.url)
                requestBuilder.load(uri).into(categoryIcon)
            } else {
                // Cancels any earlier request on this recycled view, so a late image from a
                // previous category cannot replace the placeholder.
                GlideApp.with(categoryIcon.context).clear(categoryIcon)
                categoryIcon.setImageResource(R.drawable.bg_placeholder)
            }
        }

        // Shortens long category names so they fit under the icon
        private fun setName(name: String): String {
            // Rule one is tested first: a name of at least 16 characters whose last 16 contain no
            // space loses its last 4 characters and gets "...". A 20-character single word becomes
            // 16 characters plus "...". Otherwise, a name longer than 34 characters is cut to its
            // first 30 plus "...", so a 40-character name with spaces becomes 33 characters.
            return if (
                name.length >= MAX_WORD_LENGTH &&
                !name.takeLast(MAX_WORD_LENGTH).contains(' ')
            ) {
                name.dropLast(4) + DOTS
            } else if (name.length > MAX_TEXT_LENGTH) {
                name.subSequence(0, MAX_SYMBOLS).toString() + DOTS
            } else {
                name
            }
        }
    }

    /**
     * These length limits count characters, not rendered width.
     */
    companion object {
        private const val MAX_TEXT_LENGTH = 34
        private const val MAX_SYMBOLS = 30
        private const val MAX_WORD_LENGTH = 16
        private const val DOTS = "..."
    }
}

/*
 * Shows post stickers as text rows and tints each row's compound drawables with the colour string
 * that the sticker carries. A compact delegate shows the compact title instead of the full title.
 * A tap passes the bound sticker to the click callback, which does nothing unless one is supplied.
 */
package ru.rallevel.doska.ui.global.list

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.rallevel.doska.R
import ru.rallevel.doska.entity.post.PostSticker
import ru.rallevel.doska.extension.color
import ru.rallevel.doska.extension.inflate

class StickerAdapterDelegate(
    private val isCompact: Boolean = false,
    private val clickListener: (PostSticker) -> Unit = {},
) : AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is PostSticker

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_sticker))
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        (holder as ViewHolder).bind(items[position] as PostSticker)
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Assigned in bind, so the listener set in init always reports the sticker this row
         * currently shows.
         */
        private lateinit var sticker: PostSticker

        init {
            view.setOnClickListener {
                clickListener(sticker)
            }
        }

        fun bind(sticker: PostSticker) {
            this.sticker = sticker
            (itemView as TextView).apply {
                setTextColor(context.color(R.color.black))
                text = if (isCompact) sticker.titleCompact else sticker.title
                compoundDrawables.forEach { drawable ->
                    drawable?.let {
                        // Wrapping and mutating gives this view its own drawable state, so the
                        // tint does not spread to other views that share the same drawable.
                        DrawableCompat.wrap(it).mutate().apply {
                            // Color.parseColor throws IllegalArgumentException when the sticker's
                            // colour string is not a format it recognises.
                            DrawableCompat.setTint(this, Color.parseColor(sticker.color))
                            invalidateSelf()
                        }
                    }
                }
            }
        }
    }
}

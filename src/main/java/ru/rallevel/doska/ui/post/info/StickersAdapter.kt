/*
 * Lists a post's stickers through the shared StickerAdapterDelegate, which gets the click listener
 * directly.
 */
package ru.rallevel.doska.ui.post.info

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.rallevel.doska.entity.post.PostSticker
import ru.rallevel.doska.ui.global.list.StickerAdapterDelegate

class StickersAdapter(clickListener: (PostSticker) -> Unit) : ListDelegationAdapter<MutableList<Any>>() {

    init {
        items = mutableListOf()
        delegatesManager.addDelegate(StickerAdapterDelegate(clickListener = clickListener))
    }

    /**
     * Replaces all items and redraws the whole list. Only items the sticker delegate accepts can
     * be shown.
     */
    fun setData(data: List<Any>) {
        this.items?.clear()
        this.items?.addAll(data)

        notifyDataSetChanged()
    }
}

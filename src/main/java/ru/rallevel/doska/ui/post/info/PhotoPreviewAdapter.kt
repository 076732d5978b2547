/*
 * Backs the thumbnail strip drawn by PhotoPreviewAdapterDelegate and marks one item selected
 * through MediaData.isSelected. The selected index outlives setData, which reapplies it to the new
 * items.
 */
package ru.rallevel.doska.ui.post.info

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.rallevel.doska.entity.MediaData

class PhotoPreviewAdapter(
    private val clickListener: (position: Int) -> Unit,
) : ListDelegationAdapter<MutableList<Any>>() {

    /**
     * Starts at 0, so the first item is selected after the first setData.
     */
    private var currentSelectedPosition = 0

    private val photoPreviewAdapterDelegate = PhotoPreviewAdapterDelegate(clickListener)

    init {
        items = mutableListOf()
        delegatesManager.addDelegate(photoPreviewAdapterDelegate)
    }

    fun setData(data: List<MediaData>) {


        items?.clear()
        items?.addAll(data)
        setSelectedPosition(currentSelectedPosition)

        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        // With no items the stored index is left unchanged and nothing is redrawn.
        if (items.isEmpty()) return
        (0..items.lastIndex).forEach {
            (items[it] as MediaData).isSelected = position == it
        }

        currentSelectedPosition = position

        notifyDataSetChanged()
    }
}

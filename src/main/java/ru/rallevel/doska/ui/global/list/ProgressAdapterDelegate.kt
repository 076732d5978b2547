/*
 * Shows a loading row wherever a ProgressItem sits in the list. The layout is static, so the
 * holder keeps no state and binding sets nothing.
 */
package ru.rallevel.doska.ui.global.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.rallevel.doska.R
import ru.rallevel.doska.extension.inflate

class ProgressAdapterDelegate : AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(
        items: MutableList<Any>,
        position: Int
    ): Boolean = items[position] is ProgressItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ViewHolder(
        parent.inflate(R.layout.item_progress)
    )

    /**
     * Left empty on purpose: the inflated progress layout needs no per-item data.
     */
    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {

    }

    private inner class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view)
}

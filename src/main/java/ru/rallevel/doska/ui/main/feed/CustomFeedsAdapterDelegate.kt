/*
 * Shows a ListItem.CustomFeedItem row as a horizontal, divider-separated RecyclerView of its
 * CustomFeed cards, each drawn by CustomFeedAdapterDelegate, and forwards card taps as positions
 * inside that nested list. As a side effect, isForViewType copies the matched row's feeds into the
 * shared items buffer. A new ViewHolder seeds its nested adapter from that buffer, and
 * onBindViewHolder then replaces that data with the feeds of the row actually bound.
 * onBindViewHolder reaches the nested adapter again through the row's RecyclerView, so that
 * RecyclerView must keep the adapter installed in init.
 */
package ru.rallevel.doska.ui.main.feed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.redmadrobot.extensions.viewbinding.viewBinding
import ru.rallevel.doska.R
import ru.rallevel.doska.databinding.ItemCustomFeedBinding
import ru.rallevel.doska.entity.CustomFeed
import ru.rallevel.doska.extension.drawable
import ru.rallevel.doska.extension.inflate
import ru.rallevel.doska.ui.global.list.ListItem

class CustomFeedsAdapterDelegate(val clickListener: (Int) -> Unit) :
    AdapterDelegate<MutableList<Any>>() {

    /**
     * One buffer serves the whole delegate and is overwritten on every match, so it holds only the
     * feeds of the most recently checked row.
     */
    private val items = ArrayList<CustomFeed>()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding: ItemCustomFeedBinding by viewBinding()

        private val adapter by lazy { CustomFeedsAdapter() }

        inner class CustomFeedsAdapter : ListDelegationAdapter<List<Any>>() {

            init {
                // Gives ListDelegationAdapter's items an ArrayList, which lets setData cast it to
                // MutableList and edit it in place.
                items = ArrayList()
                delegatesManager.addDelegate(
                    CustomFeedAdapterDelegate {
                        // Receives the position within this row's horizontal list, not the row's
                        // position in the outer list.
                        clickListener(it)
                    }
                )
            }

            fun setData(items: List<CustomFeed>) {
                (this.items as MutableList<Any>).clear()
                (this.items as MutableList<Any>).addAll(items)
                // Redraws every nested card, because no per-item change is computed.
                notifyDataSetChanged()
            }

        }

        init {
            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                setHasFixedSize(true)
                adapter = this@ViewHolder.adapter

                addItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).apply {
                        setDrawable(context.drawable(R.drawable.divider_horizontal_list_10dp)!!)
                    }
                )
            }

            // Copies the feeds captured by the last isForViewType match; onBindViewHolder then
            // loads the feeds of the bound row.
            adapter.setData(items)
        }

    }

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        val item = items[position]
        if (item is ListItem.CustomFeedItem) {
            this.items.clear()
            this.items.addAll(item.customFeeds)
            return true
        }
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_custom_feed))
    }

    override fun onBindViewHolder(
        items: MutableList<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Fill the nested list with the feeds of the row at this position
        val feeds = (items[position] as ListItem.CustomFeedItem).customFeeds
        (ItemCustomFeedBinding.bind(holder.itemView).recyclerView.adapter as ViewHolder.CustomFeedsAdapter)
            .setData(feeds)
    }

}
